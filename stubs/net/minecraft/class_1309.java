// Stand-in for Minecraft's living entity: a world, a position, status effects, frozen ticks; not the game's code.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_1309 {
    private final class_1937 world;
    private final double x, y, z;
    public final Map<class_1294, class_1293> effects = new LinkedHashMap<>();
    public int frozenTicks;

    public class_1309(class_1937 world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public class_1937 method_37908() { return world; }

    public double method_23317() { return x; }

    public double method_23318() { return y; }

    public double method_23321() { return z; }

    public class_2338 method_24515() { return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }

    public void method_6092(class_1293 effect) { effects.put(effect.effect(), effect); }

    public void method_32317(int ticks) { frozenTicks = ticks; }

    public class_1268 method_6058() { return class_1268.field_5808; }

    public static class_1304 method_56079(class_1268 hand) { return hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171; }

    /**
     * Empty in this stub, unlike the game's, which drops the entity's loot and experience when it
     * dies.
     */
    public void onDeath(class_1282 damageSource) {
    }
}
