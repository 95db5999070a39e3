/*
 * Exercises the ice dagger mod through the Game host. start() launches the mod's entry points once
 * for the whole class. Each test gets a fresh Game with a stone floor, a world built with false
 * and a player, and every line that world shows lands in shown. Tests act through text commands
 * given to Game.run or by calling item methods directly, then check blocks, status effects, stack
 * damage, quest data and the collected lines. JUnit builds a new instance per test method by
 * default, so shown and the world do not carry over between tests.
 */
package cytavel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.Game;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import cytavel.item.VoicesOfTheIceDaggerItem;

/** Runs under the stand-in loader, so the mixins are applied and the entry points called as the game does. */
class IceDaggerTest {
    private static List<Object> entrypoints;

    private final List<String> shown = new ArrayList<>();
    private final Game game = new Game();

    /**
     * Routes each line the world shows, including chat lines that class_1657 prefixes with "[chat]
     * ", into shown so tests can search it.
     */
    IceDaggerTest() { game.world.out = shown::add; }

    @BeforeAll
    static void start() throws Exception { entrypoints = Game.start(); }

    /**
     * Puts a fresh dagger where the give command says and returns the stack read back from that
     * hand; for a slot number such as "5" it returns the main-hand stack, not the dagger. A
     * positive questKills starts a quest with that many kills left, while 0 leaves the stack with
     * no quest data.
     */
    private class_1799 give(String where, int questKills) {
        game.run("give " + where);
        class_1799 dagger = where.equals("off") ? game.player.method_6079() : game.player.method_6047();
        if (questKills > 0) VoicesOfTheIceDaggerItem.setQuestData(dagger, true, questKills);
        return dagger;
    }

    /**
     * Gives the block's text form, e.g. "water" or "air", so several positions compare as one list
     * of strings.
     */
    private String block(int x, int y, int z) { return game.world.method_8320(new class_2338(x, y, z)).method_26204().toString(); }

    @Test
    void startRegistersTheDaggerAndItsQuestComponents() {
        String id = VoicesOfTheIceDagger.MOD_ID;
        // Each id is MOD_ID plus a path, e.g. "quest_active" for the active-quest component,
        // looked up in the matching registry.
        assertEquals(VoicesOfTheIceDagger.VoicesOfTheIceDagger_ITEM, class_7923.field_41178.get(class_2960.method_60655(id, "cytavel")));
        assertEquals(VoicesOfTheIceDagger.QUEST_ACTIVE_COMPONENT, class_7923.field_49658.get(class_2960.method_60655(id, "quest_active")));
        assertEquals(VoicesOfTheIceDagger.QUEST_KILLS_COMPONENT, class_7923.field_49658.get(class_2960.method_60655(id, "quest_kills")));
        assertEquals(List.of(VoicesOfTheIceDagger.VoicesOfTheIceDagger_ITEM), Game.combatGroup());
        // launch() runs main entry points before client ones, so the mod's main class must come
        // first in the list.
        assertEquals(List.of(VoicesOfTheIceDagger.class, VoicesOfTheIceDaggerClient.class), entrypoints.stream().map(Object::getClass).toList());
    }

    @Test
    void hitFreezesTheTargetHealsTheWielderAndWearsTheDaggerOnTheServerOnly() {
        class_1799 dagger = give("main", 0);
        class_1309 mob = new class_1309(game.world, 1, 64, 0);
        // Calls the item's post-hit hook directly with the player as attacker, so no damage step
        // runs before it.
        dagger.method_7909().method_7873(dagger, mob, game.player);
        assertEquals(new class_1293(class_1294.field_5909, 100, 4), mob.effects.get(class_1294.field_5909));
        assertEquals(200, mob.frozenTicks);
        assertEquals(List.of(new class_1293(class_1294.field_5924, 60, 1)), List.copyOf(game.player.effects.values()));
        assertEquals(1, dagger.damage());

        // A world built with true is the client side here; the same hit there must change nothing,
        // which is why it gets its own player, mob and stack.
        class_1937 client = new class_1937(true);
        class_1657 clientPlayer = new class_1657(client, 0, 64, 0);
        class_1309 clientMob = new class_1309(client, 1, 64, 0);
        class_1799 clientDagger = VoicesOfTheIceDagger.VoicesOfTheIceDagger_ITEM.method_7854();
        clientDagger.method_7909().method_7873(clientDagger, clientMob, clientPlayer);
        assertTrue(clientMob.effects.isEmpty() && clientPlayer.effects.isEmpty());
        // Both values start at 0 on fresh objects, so a zero sum means neither the freeze nor the
        // wear happened.
        assertEquals(0, clientMob.frozenTicks + clientDagger.damage());
    }

    @Test
    void useTellsTheKillsLeftDuringAQuest() {
        give("main", 0);
        // use acts on the main-hand stack in slot 0; with no quest data the expected line is the
        // pulse message.
        game.run("use");
        assertTrue(shown.contains("[chat] The ice dagger pulses with cold energy..."));
        // A second give replaces slot 0 with a new dagger holding a 3-kill quest; shown still
        // holds the earlier line, hence contains rather than a position check.
        give("main", 3);
        game.run("use");
        assertTrue(shown.contains("[chat] The voices whisper: 3 more must fall to the ice..."));
    }

    @Test
    void carryingTheDaggerFreezesWaterAndLavaBelowAndLaysSnow() {
        game.run("block 1 63 0 water");
        game.run("block 0 63 1 lava");
        // The player's feet are at block (0, 64, 0) on the floor at y 63, so water and lava sit in
        // the floor next to the block under it, and (-1, 64, -1) is an air cell on top of the
        // floor; without the dagger 60 ticks change nothing.
        game.run("tick 60");
        assertEquals(List.of("water", "lava", "air"), List.of(block(1, 63, 0), block(0, 63, 1), block(-1, 64, -1)));

        // Slot 5 is neither hand, so the change after the next 60 ticks shows that carrying the
        // dagger in a plain inventory slot is enough.
        give("5", 0);
        game.run("tick 60");
        assertEquals(List.of("ice", "obsidian", "snow"), List.of(block(1, 63, 0), block(0, 63, 1), block(-1, 64, -1)));
    }

    @Test
    void theVoicesWhisperThenStartAQuest() {
        class_1799 dagger = give("main", 0);
        game.run("tick 5401");
        assertTrue(shown.stream().anyMatch(line -> line.startsWith("[chat] *whisper* ")));
        assertTrue(shown.contains("[chat] THE VOICES GROW LOUDER..."));
        // The quest size varies between runs, so it is read back from the stack and the
        // announcement is matched against that number.
        int kills = VoicesOfTheIceDaggerItem.getRemainingKills(dagger);
        assertTrue(VoicesOfTheIceDaggerItem.hasActiveQuest(dagger) && kills >= 2 && kills <= 15, "kills " + kills);
        assertTrue(shown.contains("[chat] \"FREEZE " + kills + " SOULS AND PROVE YOUR WORTH...\""));
    }

    @Test
    void mainHandKillsCountDownAndTheLastEndsTheQuest() {
        // A kill while the dagger is only in the off hand leaves its count at 2.
        class_1799 offHand = give("off", 2);
        game.run("kill");
        assertEquals(2, VoicesOfTheIceDaggerItem.getRemainingKills(offHand));

        // The off-hand dagger stays put while the new main-hand stack counts down: 2 to 1 with the
        // approval line, then 1 to 0, which also clears the active flag.
        class_1799 dagger = give("main", 2);
        game.run("kill");
        assertTrue(shown.contains("[chat] The voices whisper approvingly... 1 more to go..."));
        game.run("kill");
        assertFalse(VoicesOfTheIceDaggerItem.hasActiveQuest(dagger));
        assertEquals(0, VoicesOfTheIceDaggerItem.getRemainingKills(dagger));
        assertTrue(shown.contains("[chat] THE VOICES ARE SATISFIED... FOR NOW."));
    }

    @Test
    void tooltipShowsTheQuestInWordsAndTheIdOnlyWhenAdvanced() {
        class_1799 dagger = give("main", 0);
        game.run("tooltip");
        assertTrue(shown.contains("Ice Dagger") && shown.contains("  The voices slumber..."));
        // Without advanced there must be no ID line and no untranslated "item." key, which relies
        // on start() having loaded en_us.json into the language table.
        assertTrue(shown.stream().noneMatch(line -> line.contains("Ice Dagger ID") || line.contains("item.")), shown.toString());

        // The quest is set on the same stack after the first tooltip, so the second tooltip must
        // read the updated components.
        VoicesOfTheIceDaggerItem.setQuestData(dagger, true, 4);
        game.run("tooltip advanced");
        assertTrue(shown.contains("  Quest Active: 4 kills remaining") && shown.contains("  Ice Dagger ID: cytavel"));
    }

    @Test
    void sleepIsRefusedOnlyWhileKillsRemain() {
        class_3222 player = game.player;
        class_1799 dagger = give("main", 0);
        // An empty left side of trySleep's result means the player may sleep; here the dagger has
        // no quest at all.
        assertTrue(player.trySleep(player.method_24515()).left().isEmpty());
        VoicesOfTheIceDaggerItem.setQuestData(dagger, true, 0);
        // An active quest with 0 kills left still allows sleep, so refusal depends on kills
        // remaining, not on the flag alone.
        assertTrue(player.trySleep(player.method_24515()).left().isEmpty());
        VoicesOfTheIceDaggerItem.setQuestData(dagger, true, 3);
        assertEquals(class_1657.class_1658.field_7531, player.trySleep(player.method_24515()).left().orElseThrow());
        assertTrue(shown.contains("[chat] \"You cannot sleep until 3 more have fallen to the ice...\""));
    }
}
