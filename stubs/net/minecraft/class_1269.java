// Stand-in for Minecraft's action results (pass, success), written from what the mod calls; not the game's code.
package net.minecraft;

public enum class_1269 { field_5811, field_5812 }
