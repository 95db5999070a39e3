package cytavel.mixin;

import net.minecraft.class_124;
import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import cytavel.VoicesOfTheIceDagger;
import cytavel.item.VoicesOfTheIceDaggerItem;

/**
 * Injected at the head of onDeath for every living entity, before the death is processed.
 */
@Mixin(class_1309.class)
public class QuestProgressMixin {

    @Inject(method = "onDeath", at = @At("HEAD"))
    private void voicesOfTheIceDagger$onEntityDeath(class_1282 damageSource, CallbackInfo ci) {
        class_1309 entity = (class_1309) (Object)this;

        // Only process on server side
        if (entity.method_37908().field_9236) return;

        // Check if killed by player with ice dagger
        if (damageSource.method_5529() instanceof class_1657 player) {

            // Find the ice dagger in player's inventory
            class_1799 iceDagger = findIceDaggerInInventory(player);
            // Once the weapon check below passes, the main hand holds a dagger. The search checks
            // the main hand first, so progress always lands on the killing weapon.
            if (iceDagger.method_7960()) return;

            // Check if this kill was made with the ice dagger
            class_1799 weapon = player.method_6047();
            // Only main-hand kills count. A dagger in the off hand or inventory never advances the
            // quest.
            if (weapon.method_7909() != VoicesOfTheIceDagger.VoicesOfTheIceDagger_ITEM) return;

            // Check if there's an active quest
            if (!VoicesOfTheIceDaggerItem.hasActiveQuest(iceDagger)) return;

            // Kill was made with ice dagger - update quest progress
            VoicesOfTheIceDaggerItem.decrementQuestKills(iceDagger);
            // After the decrement, reaching 0 leaves the flag true. The completion branch below
            // clears it.
            int remaining = VoicesOfTheIceDaggerItem.getRemainingKills(iceDagger);

            // Send progress messages
            if (player instanceof class_3222 serverPlayer) {
                if (remaining > 0) {
                    // Quest in progress
                    serverPlayer.method_7353(class_2561.method_43470("The voices whisper approvingly... ")
                            .method_27692(class_124.field_1062)
                            .method_10852(class_2561.method_43470(remaining + " more to go...")
                                    .method_27692(class_124.field_1075)), false);
                } else {
                    // Quest completed!
                    VoicesOfTheIceDaggerItem.setQuestData(iceDagger, false, 0);

                    serverPlayer.method_7353(class_2561.method_43470("THE VOICES ARE SATISFIED... FOR NOW.")
                            .method_27695(class_124.field_1077, class_124.field_1067), false);

                    serverPlayer.method_7353(class_2561.method_43470("You may rest, but they will return...")
                            .method_27695(class_124.field_1060, class_124.field_1056), false);

                    // Quest completion sound
                    entity.method_37908().method_43128(
                            null,
                            player.method_23317(), player.method_23318(), player.method_23321(),
                            class_3417.field_15195,
                            class_3419.field_15248,
                            1.0f, 0.8f
                    );
                }
            }

            // Ice dagger death sound
            entity.method_37908().method_43128(
                    null,
                    entity.method_23317(), entity.method_23318(), entity.method_23321(),
                    class_3417.field_15081,
                    class_3419.field_15251,
                    0.8f, 1.2f
            );
        }
    }

    /**
     * Keep this search order identical to the other two mixins. Otherwise quest state could be
     * read from one dagger and written to another.
     */
    private class_1799 findIceDaggerInInventory(class_1657 player) {
        // Check main hand
        class_1799 mainHand = player.method_6047();
        if (mainHand.method_7909() == VoicesOfTheIceDagger.VoicesOfTheIceDagger_ITEM) return mainHand;

        // Check off hand
        class_1799 offHand = player.method_6079();
        if (offHand.method_7909() == VoicesOfTheIceDagger.VoicesOfTheIceDagger_ITEM) return offHand;

        // Check inventory
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            if (stack.method_7909() == VoicesOfTheIceDagger.VoicesOfTheIceDagger_ITEM) return stack;
        }

        return class_1799.field_8037;
    }
}
