// Stand-in for Minecraft's tool material: here only its durability; not the game's code.
package net.minecraft;

public record class_9886(int durability) {
    public static final class_9886 field_52588 = new class_9886(1561);
}
