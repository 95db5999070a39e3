// Stand-in for Minecraft's equipment slots (main hand, off hand), written from what the mod calls; not the game's code.
package net.minecraft;

public enum class_1304 { field_6173, field_6171 }
