// Stand-in for Minecraft's text formatting codes, written from what the mod calls; not the game's code.
package net.minecraft;

public enum class_124 {
    field_1056, field_1060, field_1061, field_1062, field_1063, field_1064, field_1067, field_1075, field_1077, field_1078, field_1079, field_1080
}
