// Stand-in for Minecraft's item stack: its item, count, data components and damage; not the game's code.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null);

    private final class_1792 item;
    private int count;
    private int damage;
    private final Map<class_9331<?>, Object> components = new HashMap<>();

    public class_1799(class_1792 item) {
        this.item = item;
        this.count = item == null ? 0 : 1;
    }

    public class_1792 method_7909() { return method_7960() ? null : item; }

    public boolean method_7960() { return count <= 0; }

    public int damage() { return damage; }

    @SuppressWarnings("unchecked")
    public <T> T method_58695(class_9331<T> type, T fallback) { return (T) components.getOrDefault(type, fallback); }

    public <T> void method_57379(class_9331<T> type, T value) { components.put(type, value); }

    /** Wears the stack down; once its damage reaches the item's durability it breaks and is empty. */
    public void method_7970(int amount, class_1309 entity, class_1304 slot) {
        damage += amount;
        if (damage >= item.maxDamage()) count = 0;
    }
}
