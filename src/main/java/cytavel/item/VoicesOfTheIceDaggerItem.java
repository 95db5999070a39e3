/*
 * Defines the dagger item. Its constructor adds fixed damage and speed values to the settings. Its
 * tooltip, hit and use handlers act on a quest stored in two data components on the stack. On a
 * server-side hit by a player it applies effects to the target and the attacker, plays a sound and
 * takes one durability. A server-side right-click only sends a status message and a sound. The
 * static helpers at the bottom are how this class and the mixins read and write the quest
 * components, while the mixins start, advance and check quests.
 */
package cytavel.item;

import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_9886;

import cytavel.VoicesOfTheIceDagger;

public class VoicesOfTheIceDaggerItem extends class_1792 {

    private static final float EXTRA_DAMAGE = 8.0f;
    private static final float ATTACK_SPEED = -1.8f;

    public VoicesOfTheIceDaggerItem(class_1792.class_1793 settings) {
        // The settings are extended before they reach the superclass, so every instance gets these
        // values whatever the factory passed in.
        super(settings.method_66333(class_9886.field_52588, EXTRA_DAMAGE, ATTACK_SPEED));
    }

    @Override
    public boolean method_7886(class_1799 stack) {
        // Returns true for every stack, whatever components it holds.
        return true;
    }

    @Override
    public class_1799 method_7854() {
        // Builds a plain one-item stack with no quest components set, so the helpers below read it
        // as having no quest and 0 kills.
        return new class_1799(this);
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 tooltipDisplay, Consumer<class_2561> textConsumer, class_1836 type) {
        // Lines are emitted in a fixed order: the translated title, one quest line chosen from the
        // stack's components, then groups of translated lines separated by blanks, and last an ID
        // line only when type.method_8035() is true.
        textConsumer.accept(class_2561.method_43471("item.voices-of-the-ice-dagger-yb7lxlzc.cytavel.tooltip").method_27692(class_124.field_1075));

        // Murder Quest progress
        if (hasActiveQuest(stack)) {
            // A missing counter reads as 0, so a stack flagged active without a count shows "0
            // kills remaining".
            int remaining = getRemainingKills(stack);
            textConsumer.accept(class_2561.method_43470("Quest Active: ").method_27692(class_124.field_1079)
                    .method_10852(class_2561.method_43470(remaining + " kills remaining").method_27692(class_124.field_1061)));
        } else {
            textConsumer.accept(class_2561.method_43470("The voices slumber...").method_27695(class_124.field_1063, class_124.field_1056));
        }

        // An empty literal serves as a blank spacer line between groups.
        textConsumer.accept(class_2561.method_43470(""));
        textConsumer.accept(class_2561.method_43471("item.voices-of-the-ice-dagger-yb7lxlzc.cytavel.tooltip.combat").method_27692(class_124.field_1080));
        textConsumer.accept(class_2561.method_43471("item.voices-of-the-ice-dagger-yb7lxlzc.cytavel.tooltip.healing").method_27692(class_124.field_1060));
        textConsumer.accept(class_2561.method_43471("item.voices-of-the-ice-dagger-yb7lxlzc.cytavel.tooltip.environment").method_27692(class_124.field_1078));
        textConsumer.accept(class_2561.method_43470(""));
        textConsumer.accept(class_2561.method_43471("item.voices-of-the-ice-dagger-yb7lxlzc.cytavel.tooltip.warning").method_27695(class_124.field_1079, class_124.field_1067));
        textConsumer.accept(class_2561.method_43471("item.voices-of-the-ice-dagger-yb7lxlzc.cytavel.tooltip.curse").method_27695(class_124.field_1064, class_124.field_1056));

        if (type.method_8035()) {
            textConsumer.accept(class_2561.method_43470(""));
            textConsumer.accept(class_2561.method_43470("Ice Dagger ID: ").method_10852(class_2561.method_43470("cytavel").method_27692(class_124.field_1062)));
        }
    }

    /**
     * 🗡️ ICE EFFECTS ON HIT 🗡️
     */
    @Override
    public void method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        // Effects, sound and durability loss need a player attacker in a world whose client flag
        // is false, so they run once, on the server. Other attackers go straight to the superclass
        // call.
        if (attacker instanceof class_1657 player && !player.method_37908().field_9236) {
            // Apply intense ice effects
            target.method_6092(new class_1293(class_1294.field_5909, 100, 4)); // 5 seconds, level 5
            target.method_32317(200); // 10 seconds of freeze

            // Player effect
            player.method_6092(new class_1293(class_1294.field_5924, 60, 1)); // 3 seconds

            // Ice dagger sound effect
            player.method_37908().method_43128(
                    null,
                    player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_15081,
                    class_3419.field_15248,
                    0.8f, 1.5f
            );

            // Damage the dagger
            stack.method_7970(1, attacker, class_1309.method_56079(attacker.method_6058()));
        }

        // Runs whether or not the player branch ran, so the superclass hit handling always
        // follows.
        super.method_7873(stack, target, attacker);
    }

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // Only a server player can receive the chat line, so a client-side use does nothing here
        // and just returns the result below.
        if (!world.field_9236 && user instanceof class_3222 serverPlayer) {
            class_1799 stack = user.method_5998(hand);

            // Show quest status on right-click
            if (hasActiveQuest(stack)) {
                int remaining = getRemainingKills(stack);
                serverPlayer.method_7353(class_2561.method_43470("The voices whisper: ")
                        .method_27692(class_124.field_1062)
                        .method_10852(class_2561.method_43470(remaining + " more must fall to the ice...")
                                .method_27692(class_124.field_1075)), false);
            } else {
                serverPlayer.method_7353(class_2561.method_43470("The ice dagger pulses with cold energy...")
                        .method_27692(class_124.field_1075), false);
            }

            // Ice dagger activation sound
            world.method_60511(
                    null,
                    user.method_23317(), user.method_23318(), user.method_23321(),
                    class_3417.field_49044,
                    class_3419.field_15248,
                    0.6f, 0.8f
            );
        }
        // Returned on both sides and from either branch.
        return class_1269.field_5812;
    }

    /**
     * 🗡️ MURDER QUEST DATA MANAGEMENT 🗡️
     */

    public static boolean hasActiveQuest(class_1799 stack) {
        // A stack without the flag component reads as false, so an untouched dagger has no quest.
        return stack.method_58695(VoicesOfTheIceDagger.QUEST_ACTIVE_COMPONENT, false);
    }

    public static int getRemainingKills(class_1799 stack) {
        return stack.method_58695(VoicesOfTheIceDagger.QUEST_KILLS_COMPONENT, 0);
    }

    /**
     * Both components are written on every call, so the flag and the count change together.
     * Nothing here clamps kills, so callers must pass the exact count to store.
     */
    public static void setQuestData(class_1799 stack, boolean active, int kills) {
        stack.method_57379(VoicesOfTheIceDagger.QUEST_ACTIVE_COMPONENT, active);
        stack.method_57379(VoicesOfTheIceDagger.QUEST_KILLS_COMPONENT, kills);
    }

    public static void decrementQuestKills(class_1799 stack) {
        // Example: a count of 3 becomes 2 and stays active. A count of 1 becomes 0 but still stays
        // active, so the caller must clear it on seeing 0. A count of 0 or below is cleared to
        // false and 0.
        int current = getRemainingKills(stack);
        if (current > 0) {
            setQuestData(stack, true, current - 1);
        } else {
            setQuestData(stack, false, 0);
        }
    }
}
