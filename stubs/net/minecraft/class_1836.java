// Stand-in for Minecraft's tooltip type: whether advanced tooltips are on; not the game's code.
package net.minecraft;

public interface class_1836 {
    boolean method_8035();
}
