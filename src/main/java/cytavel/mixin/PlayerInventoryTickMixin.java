/*
 * Adds server-side logic at the start of each player tick while the player carries the dagger in a
 * hand or inventory slot. Three counters kept on the player pace it. One places ice and snow under
 * the player every 60 carried ticks. One measures continuous carry time. Once carry time passes
 * 600, the third times whispers, quest starts and reminders. Quest state itself lives on the
 * dagger stack and is reached only through the item's static helpers.
 */
package cytavel.mixin;

import java.util.Random;

import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import cytavel.VoicesOfTheIceDagger;
import cytavel.item.VoicesOfTheIceDaggerItem;

@Mixin(class_1657.class)
public class PlayerInventoryTickMixin {

    /**
     * Counts carried ticks since the last spread. It is kept when the dagger is dropped, so after
     * picking it up again the next spread can come sooner than 60 ticks.
     */
    private int voicesOfTheIceDagger$iceTicks = 0;
    /**
     * Starts counting only after the carry threshold. It serves as the quest-start timer and, by
     * modulo, as the message clock, and it is kept when the dagger is dropped.
     */
    private int voicesOfTheIceDagger$voiceTicks = 0;
    /**
     * Consecutive carried ticks. Any tick without a dagger resets it to 0, so even a brief drop
     * restarts the 600-tick wait.
     */
    private int voicesOfTheIceDagger$holdTime = 0;

    /**
     * One generator per player, shared by quest timing, kill counts, message choice and the sound
     * chance.
     */
    private final Random voicesOfTheIceDagger$random = new Random();

    /**
     * sendVoiceMessage picks an entry by uniform index over the array length, so entries can be
     * added or removed freely.
     */
    private static final String[] VOICE_MESSAGES = {
            "The cold calls to you...",
            "Freeze them all...",
            "Let the ice consume everything...",
            "Show them the power of winter...",
            "The frost demands sacrifice...",
            "Your enemies must know the chill of death...",
            "Spread the eternal winter...",
            "They must all fall before the ice..."
    };

    /**
     * Injects at the head of the player's tick method, so this runs before the rest of that method
     * on every tick.
     */
    @Inject(method = "tick", at = @At("HEAD"))
    private void voicesOfTheIceDagger$onPlayerTick(CallbackInfo ci) {
        class_1657 player = (class_1657) (Object)this;

        // Client-side ticks stop here, so the counters only advance on the server.
        if (player.method_37908().field_9236) return;

        // Find the ice dagger in player's inventory
        class_1799 iceDagger = findIceDaggerInInventory(player);
        // Only carry time resets here. iceTicks and voiceTicks keep their values.
        if (iceDagger.method_7960()) {
            voicesOfTheIceDagger$holdTime = 0;
            return;
        }

        voicesOfTheIceDagger$holdTime++;
        voicesOfTheIceDagger$iceTicks++;

        // 🧊 ICE SPREADING ABILITY (always active when carrying)
        if (voicesOfTheIceDagger$iceTicks >= 60) { // Every 3 seconds
            voicesOfTheIceDagger$iceTicks = 0;
            spreadIceAroundPlayer(player);
        }

        // 🗡️ MURDER QUEST VOICE SYSTEM
        if (voicesOfTheIceDagger$holdTime > 600) { // After 30 seconds of carrying
            // First runs on the 601st consecutive carried tick, because holdTime must exceed 600.
            voicesOfTheIceDagger$voiceTicks++;

            // Both branches share voiceTicks. When a quest ends, the start timer carries on from
            // wherever the reminders left it rather than from 0.
            if (!VoicesOfTheIceDaggerItem.hasActiveQuest(iceDagger)) {
                // Start a new quest after at least 2 minutes
                if (voicesOfTheIceDagger$voiceTicks >= 2400 + voicesOfTheIceDagger$random.nextInt(2400)) {
                    // The threshold is drawn again every tick, from 2400 to 4799. For example, at
                    // voiceTicks 3000 a quest starts if nextInt returns 600 or less.
                    startNewQuest(player, iceDagger);
                    // Resetting here puts the first reminder 600 ticks after the quest starts.
                    voicesOfTheIceDagger$voiceTicks = 0;
                }
                // Random messages while carrying (every 20 seconds)
                else if (voicesOfTheIceDagger$voiceTicks % 400 == 0) {
                    // Only reached when the start check fails, so on a tick that is a multiple of
                    // 400 a quest start replaces the whisper.
                    sendVoiceMessage(player);
                }
            } else {
                // Quest reminder every 30 seconds if quest active
                if (voicesOfTheIceDagger$voiceTicks % 600 == 0) {
                    // Reminders stop at 0 remaining even while the flag is still set.
                    int remaining = VoicesOfTheIceDaggerItem.getRemainingKills(iceDagger);
                    if (remaining > 0) {
                        sendQuestReminder(player, remaining);
                    }
                }
            }
        }
    }

    /**
     * Searches the main hand, then the off hand, then each inventory slot by index. It returns the
     * first stack whose item is the registered dagger instance, and callers write quest data
     * straight into that stack.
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

        // Callers test the result with the empty check, never against null.
        return class_1799.field_8037;
    }

    private void spreadIceAroundPlayer(class_1657 player) {
        class_1937 world = player.method_37908();
        class_2338 playerPos = player.method_24515();

        // Freeze the 3x3 area below the player
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                // The y offset of -1 targets the layer the player stands on, across nine columns
                // with x and z each from -1 to 1.
                class_2338 pos = playerPos.method_10069(x, -1, z); // Ground level
                class_2680 currentState = world.method_8320(pos);

                // The checks run in order and each position takes at most one change: the first
                // two branches replace the block itself, and only otherwise is snow considered
                // above it.
                if (currentState.method_26204() == class_2246.field_10382) {
                    world.method_8501(pos, class_2246.field_10295.method_9564());
                } else if (currentState.method_26204() == class_2246.field_10164) {
                    world.method_8501(pos, class_2246.field_10540.method_9564());
                } else if (currentState.method_26212(world, pos)) {
                    // Add snow layers on top of solid blocks
                    class_2338 above = pos.method_10084();
                    class_2680 aboveState = world.method_8320(above);
                    // Snow goes above only when that state passes method_26215 or already is the
                    // same block, which is then reset to its default state.
                    if (aboveState.method_26215() || aboveState.method_26204() == class_2246.field_10477) {
                        world.method_8501(above, class_2246.field_10477.method_9564());
                    }
                }
            }
        }

        // Ice dagger ambient sound (less frequent)
        if (voicesOfTheIceDagger$random.nextFloat() < 0.3f) { // 30% chance
            world.method_43128(
                    null,
                    player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_14843,
                    class_3419.field_15248,
                    0.3f, 1.8f
            );
        }
    }

    /**
     * Murder quest management
     */
    private void startNewQuest(class_1657 player, class_1799 iceDagger) {
        // A non-server player returns without any write to the stack, so no quest starts for it.
        if (player instanceof class_3222 serverPlayer) {
            int killsNeeded = 2 + voicesOfTheIceDagger$random.nextInt(14); // 2-15 kills

            // The stack is written before the messages, so the announced count matches the stored
            // one.
            VoicesOfTheIceDaggerItem.setQuestData(iceDagger, true, killsNeeded);

            serverPlayer.method_7353(class_2561.method_43470("THE VOICES GROW LOUDER...")
                    .method_27695(class_124.field_1079, class_124.field_1067), false);

            serverPlayer.method_7353(class_2561.method_43470("\"FREEZE " + killsNeeded + " SOULS AND PROVE YOUR WORTH...\"")
                    .method_27695(class_124.field_1062, class_124.field_1056), false);

            // Quest start sound effect
            player.method_37908().method_43128(
                    null,
                    player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_15163,
                    class_3419.field_15248,
                    0.8f, 0.7f
            );
        }
    }

    private void sendVoiceMessage(class_1657 player) {
        if (player instanceof class_3222 serverPlayer) {
            // The index is drawn independently each time, so the same whisper can repeat back to
            // back.
            String message = VOICE_MESSAGES[voicesOfTheIceDagger$random.nextInt(VOICE_MESSAGES.length)];

            serverPlayer.method_7353(class_2561.method_43470("*whisper* ")
                    .method_27695(class_124.field_1063, class_124.field_1056)
                    .method_10852(class_2561.method_43470(message)
                            .method_27695(class_124.field_1075, class_124.field_1056)), false);
        }
    }

    private void sendQuestReminder(class_1657 player, int remaining) {
        if (player instanceof class_3222 serverPlayer) {
            serverPlayer.method_7353(class_2561.method_43470("The voices grow impatient... ")
                    .method_27692(class_124.field_1062)
                    .method_10852(class_2561.method_43470(remaining + " more must freeze...")
                            .method_27692(class_124.field_1075)), false);
        }
    }
}
