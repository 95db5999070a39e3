// Stand-in for Minecraft's block: a name, whether it is solid, and its one default state; not the game's code.
package net.minecraft;

public class class_2248 {
    private final String name;
    final boolean solid;
    private final class_2680 defaultState = new class_2680(this);

    public class_2248(String name, boolean solid) {
        this.name = name;
        this.solid = solid;
    }

    public class_2680 method_9564() { return defaultState; }

    @Override
    public String toString() { return name; }
}
