/*
 * Blocks a server player's sleep attempt while the first dagger they carry has an active quest
 * with kills left. The hook runs at the head of the sleep method and finds the dagger by searching
 * hands and then inventory. When it applies, it sends two chat lines and sets a return value, so
 * the rest of the method is skipped. With no dagger, no active quest or 0 remaining, the original
 * method runs as usual.
 */
package cytavel.mixin;

import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3902;

import com.mojang.datafixers.util.Either;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import cytavel.VoicesOfTheIceDagger;
import cytavel.item.VoicesOfTheIceDaggerItem;

@Mixin(class_3222.class)
public class SleepPreventionMixin {

    /**
     * cancellable = true is required for setReturnValue below to end the method early.
     */
    @Inject(method = "trySleep", at = @At("HEAD"), cancellable = true)
    private void voicesOfTheIceDagger$preventSleepDuringQuest(class_2338 pos, CallbackInfoReturnable<Either<class_1657.class_1658, class_3902>> cir) {
        class_3222 player = (class_3222) (Object)this;
        // Only the first dagger found is checked, so a quest on a later dagger does not block
        // sleep.
        class_1799 iceDagger = findIceDaggerInInventory(player);

        if (iceDagger.method_7960()) return;

        if (VoicesOfTheIceDaggerItem.hasActiveQuest(iceDagger)) {
            int remaining = VoicesOfTheIceDaggerItem.getRemainingKills(iceDagger);

            // An active flag with 0 kills left does not block sleep.
            if (remaining > 0) {
                // Send angry message
                player.method_7353(class_2561.method_43470("THE VOICES FORBID REST!")
                        .method_27695(class_124.field_1079, class_124.field_1067), false);

                // The count in this message comes from the same read as the check above, so it is
                // above 0 here.
                player.method_7353(class_2561.method_43470("\"You cannot sleep until " + remaining + " more have fallen to the ice...\"")
                        .method_27695(class_124.field_1062, class_124.field_1056), false);

                // Cancel the sleep attempt
                cir.setReturnValue(Either.left(class_1657.class_1658.field_7531));
            }
        }
    }

    /**
     * Uses the same search order as the tick mixin: main hand, off hand, then inventory slots by
     * index.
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
