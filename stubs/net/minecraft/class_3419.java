// Stand-in for Minecraft's sound categories, written from what the mod calls; not the game's code.
package net.minecraft;

public enum class_3419 { field_15248, field_15251 }
