// Stand-in for Minecraft's server player, with the sleep attempt the mod hooks; not the game's code.
package net.minecraft;

import com.mojang.datafixers.util.Either;

public class class_3222 extends class_1657 {
    public class_3222(class_1937 world, double x, double y, double z) { super(world, x, y, z); }

    /** Returns why the player may not sleep (left), or the unit when it may (right). */
    public Either<class_1657.class_1658, class_3902> trySleep(class_2338 pos) { return Either.right(class_3902.field_17274); }
}
