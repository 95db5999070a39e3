// Stand-in for Minecraft's status effects, the ones the mod gives; not the game's code.
package net.minecraft;

public enum class_1294 {
    field_5909("slowness"), field_5924("regeneration");

    private final String name;

    class_1294(String name) { this.name = name; }

    @Override
    public String toString() { return name; }
}
