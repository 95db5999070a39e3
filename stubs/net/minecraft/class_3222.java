// Stand-in for Minecraft's server player, with the sleep attempt the mod hooks; not the game's code.
package net.minecraft;

public class class_3222 extends class_1657 {
    public class_3222(class_1937 world, double x, double y, double z) { super(world, x, y, z); }

    /** Returns why the player may not sleep, or null when it may. */
    public class_1657.class_1658 trySleep(class_2338 pos) { return null; }
}
