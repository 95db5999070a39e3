// Stand-in for Minecraft's player inventory: 36 slots, slot 0 being the main hand; not the game's code.
package net.minecraft;

import java.util.Arrays;

public class class_1661 {
    private final class_1799[] slots = new class_1799[36];

    public class_1661() { Arrays.fill(slots, class_1799.field_8037); }

    public int method_5439() { return slots.length; }

    public class_1799 method_5438(int slot) { return slots[slot]; }

    public void set(int slot, class_1799 stack) { slots[slot] = stack; }
}
