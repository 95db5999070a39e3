/*
 * Sets up the mod at startup. Two per-stack data component types, a quest flag and a kill counter,
 * are created as static fields when the class loads. onInitialize then builds the single dagger
 * item under the mod's namespace with path "cytavel", stores it in a public static field and adds
 * it to one creative tab's entries. The item class and the mixins compare stacks against that
 * static item field and read the two component fields, so lookups can only match after
 * onInitialize has run.
 */
package cytavel;

import com.mojang.serialization.Codec;

import java.util.function.Function;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9331;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import cytavel.item.VoicesOfTheIceDaggerItem;

public class VoicesOfTheIceDagger implements ModInitializer {
    public static final String MOD_ID = "voices-of-the-ice-dagger-yb7lxlzc";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Stays null until onInitialize assigns it. The checks elsewhere compare a stack's item to
     * this field by identity, so only this one built instance counts as the dagger.
     */
    public static class_1792 VoicesOfTheIceDagger_ITEM;

    // 🗡️ MURDER QUEST DATA COMPONENTS
    public static final class_9331<Boolean> QUEST_ACTIVE_COMPONENT = class_2378.method_10230(
            class_7923.field_49658,
            class_2960.method_60655(MOD_ID, "quest_active"),
            class_9331.<Boolean>method_57873().method_57881(Codec.BOOL).method_57880()
    );

    public static final class_9331<Integer> QUEST_KILLS_COMPONENT = class_2378.method_10230(
            class_7923.field_49658,
            class_2960.method_60655(MOD_ID, "quest_kills"),
            class_9331.<Integer>method_57873().method_57881(Codec.INT).method_57880()
    );

    @Override
    public void onInitialize() {
        LOGGER.info("Initializing Voices Of The Ice Dagger Mod!");

        // Create the ID
        class_2960 itemId = class_2960.method_60655(MOD_ID, "cytavel");
        // The same key goes into the settings here and again inside registerItem, so the settings
        // already carry it when the factory builds the item.
        class_5321<class_1792> itemKey = class_5321.method_29179(class_7924.field_41197, itemId);

        // Register the item with the RegistryKey
        VoicesOfTheIceDagger_ITEM = registerItem(
                itemKey,
                settings -> new VoicesOfTheIceDaggerItem(settings.method_7889(1)),
                new class_1792.class_1793().method_63686(itemKey).method_7889(1)
        );

        // Add to combat tab (happens after the item is registered)
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202).register(entries -> entries.method_45421(VoicesOfTheIceDagger_ITEM));
    }

    /**
     * Applies the key to the settings and hands them to the factory, so the item is built with its
     * key in place. It then stores the item in the item registry under that key and returns the
     * same instance typed as T, so callers keep the subclass type.
     */
    private static <T extends class_1792> T registerItem(class_5321<class_1792> key, Function<class_1792.class_1793, T> factory, class_1792.class_1793 settings) {
        // The settings carry the registry key before the item is built
        class_1792.class_1793 idSettings = settings.method_63686(key);
        T item = factory.apply(idSettings);
        return class_2378.method_39197(class_7923.field_41178, key, item);
    }
}
