// Stand-in for Minecraft's hands (main, off), written from what the mod calls; not the game's code.
package net.minecraft;

public enum class_1268 { field_5808, field_5810 }
