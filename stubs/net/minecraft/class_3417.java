// Stand-in for Minecraft's sound events, the ones the mod plays, shown by their names; not the game's code.
package net.minecraft;

public enum class_3417 { field_14843, field_15081, field_15163, field_15195, field_49044 }
