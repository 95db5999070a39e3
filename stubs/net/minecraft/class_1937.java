// Stand-in for Minecraft's world: block states by position, its side, and what it shows the player; not the game's code.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

public class class_1937 {
    /** True on the client side. */
    public final boolean field_9236;
    final Map<class_2338, class_2680> blocks = new HashMap<>();
    /** Where the lines the player would see go: chat, sounds, changed blocks. */
    public Consumer<String> out = System.out::println;

    public class_1937(boolean client) { field_9236 = client; }

    public class_2680 method_8320(class_2338 pos) { return blocks.getOrDefault(pos, class_2246.field_10124.method_9564()); }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        blocks.put(pos, state);
        show("block at " + pos + " is now " + state.method_26204());
        return true;
    }

    public void method_43128(class_1657 source, double x, double y, double z, class_3417 sound, class_3419 category, float volume, float pitch) {
        show(String.format("sound %s (%s) at %.1f %.1f %.1f, volume %.1f, pitch %.1f", sound, category, x, y, z, volume, pitch));
    }

    public void method_60511(class_1657 source, double x, double y, double z, class_3417 sound, class_3419 category, float volume, float pitch) {
        method_43128(source, x, y, z, sound, category, volume, pitch);
    }

    public void show(String line) { out.accept(line); }
}
