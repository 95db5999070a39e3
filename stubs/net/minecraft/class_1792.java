// Stand-in for Minecraft's item and its settings, written from what the mod calls; not the game's code.
package net.minecraft;

import java.util.function.Consumer;

public class class_1792 {
    private final class_1793 settings;

    public class_1792(class_1793 settings) { this.settings = settings; }

    public class_5321<class_1792> key() { return settings.key; }

    public int maxDamage() { return settings.material == null ? 0 : settings.material.durability(); }

    public boolean method_7886(class_1799 stack) { return false; }

    public class_1799 method_7854() { return new class_1799(this); }

    public void method_67187(class_1799 stack, class_9635 context, class_10712 tooltipDisplay, Consumer<class_2561> textConsumer, class_1836 type) {
    }

    public void method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
    }

    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) { return class_1269.field_5811; }

    public interface class_9635 {
    }

    public static class class_1793 {
        private class_5321<class_1792> key;
        private class_9886 material;

        /**
         * The max count is ignored in this stub; the game stores it as the item's maximum stack
         * size.
         */
        public class_1793 method_7889(int maxCount) { return this; }

        public class_1793 method_63686(class_5321<class_1792> key) {
            this.key = key;
            return this;
        }

        public class_1793 method_66333(class_9886 material, float attackDamage, float attackSpeed) {
            this.material = material;
            return this;
        }
    }
}
