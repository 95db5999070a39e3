// Stand-in for Minecraft's tooltip display component; the mod takes it and reads nothing of it. Not the game's code.
package net.minecraft;

public class class_10712 {
}
