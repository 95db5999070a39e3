// Stand-in for Minecraft's unit value, what a sleep attempt returns when it succeeds; not the game's code.
package net.minecraft;

public enum class_3902 { field_17274 }
