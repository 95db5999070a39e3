// Stand-in for the game itself, the host that runs the mod: it launches it, builds the Combat group, and
// lets one server player on a stone floor act, one command a line. Not the game's code.
package net.minecraft;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.loader.FabricLoader;

public class Game {
    private static final class_2960 DAGGER = class_2960.method_60655("voices-of-the-ice-dagger-yb7lxlzc", "cytavel");
    private static final String USAGE = "commands: give [main|off|SLOT], tick N, block X Y Z NAME, blocks, hit, kill, use, sleep, tooltip [advanced], quit";

    public final class_1937 world = new class_1937(false);
    public final class_3222 player = new class_3222(world, 0.5, 64, 0.5);

    public Game() {
        for (int x = -3; x <= 3; x++) {
            for (int z = -3; z <= 3; z++) world.blocks.put(new class_2338(x, 63, z), class_2246.field_10340.method_9564());
        }
    }

    /** Launches the mods and loads their en_us.json; returns the entry points it called. */
    public static List<Object> start() throws Exception {
        List<JsonObject> mods = FabricLoader.mods();
        List<Object> entrypoints = FabricLoader.launch(mods);
        for (JsonObject mod : mods) {
            String file = "assets/" + mod.get("id").getAsString() + "/lang/en_us.json";
            InputStream in = ClassLoader.getSystemResourceAsStream(file);
            if (in == null) continue;
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                new Gson().fromJson(reader, JsonObject.class).entrySet().forEach(e -> class_2561.LANGUAGE.put(e.getKey(), e.getValue().getAsString()));
            }
        }
        return entrypoints;
    }

    /** Builds the Combat group, as the creative inventory does. */
    public static List<class_1792> combatGroup() {
        List<class_1792> items = new ArrayList<>();
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202).listeners().forEach(listener -> listener.modifyEntries(items::add));
        return items;
    }

    public static void main(String[] args) throws Exception {
        start();
        combatGroup().forEach(item -> System.out.println("Combat group: " + item.key().value()));
        Game game = new Game();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("quit"); line = in.readLine()) game.run(line);
    }

    public void run(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            switch (words[0]) {
                case "give" -> give(words.length > 1 ? words[1] : "main");
                case "tick" -> {
                    // Only the player's tick runs per step; the game's server tick also ticks the
                    // world, its blocks and the other entities.
                    for (int i = Integer.parseInt(words[1]); i > 0; i--) player.tick();
                }
                case "block" -> world.method_8501(new class_2338(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3])),
                        class_2246.byName(words[4]).method_9564());
                case "blocks" -> blocks();
                case "hit" -> hit();
                case "kill" -> {
                    // The mob is never added to the world or damaged; its death is called directly
                    // with the player as attacker, while the game runs death handling once damage
                    // brings health to zero.
                    new class_1309(world, 2.5, 64, 0.5).onDeath(new class_1282(player));
                    world.show("the mob dies");
                }
                case "use" -> {
                    class_1799 stack = player.method_6047();
                    if (!stack.method_7960()) stack.method_7909().method_7836(world, player, class_1268.field_5808);
                }
                case "sleep" -> world.show(player.trySleep(player.method_24515()).left()
                        .map(reason -> "you may not sleep: " + reason).orElse("you fall asleep"));
                case "tooltip" -> tooltip(words.length > 1 && words[1].equals("advanced"));
                default -> world.show(USAGE);
            }
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            world.show(USAGE);
        }
    }

    private void give(String where) {
        class_1799 dagger = class_7923.field_41178.get(DAGGER).method_7854();
        switch (where) {
            // Overwrites slot 0 outright, where the game's give command inserts the stack into a
            // free inventory slot.
            case "main" -> player.method_31548().set(0, dagger);
            case "off" -> player.offHand = dagger;
            default -> player.method_31548().set(Integer.parseInt(where), dagger);
        }
        world.show("you get the dagger (" + where + ")");
    }

    private void blocks() {
        class_2338 feet = player.method_24515();
        for (int dy = -1; dy <= 0; dy++) {
            for (int dz = -1; dz <= 1; dz++) {
                StringBuilder row = new StringBuilder("y " + (feet.y() + dy) + ", z " + (feet.z() + dz) + ":");
                for (int dx = -1; dx <= 1; dx++) row.append(' ').append(world.method_8320(feet.method_10069(dx, dy, dz)).method_26204());
                world.show(row.toString());
            }
        }
    }

    private void hit() {
        class_1309 mob = new class_1309(world, 1.5, 64, 0.5);
        class_1799 stack = player.method_6047();
        if (!stack.method_7960()) stack.method_7909().method_7873(stack, mob, player);
        world.show("mob: effects " + mob.effects.values() + ", frozen ticks " + mob.frozenTicks);
        world.show("you: effects " + player.effects.values() + ", " + (stack.method_7960() ? "empty main hand" : "stack damage " + stack.damage()));
    }

    private void tooltip(boolean advanced) {
        List<class_1799> stacks = new ArrayList<>(List.of(player.method_6047(), player.method_6079()));
        for (int i = 0; i < player.method_31548().method_5439(); i++) stacks.add(player.method_31548().method_5438(i));
        class_1799 stack = stacks.stream().filter(s -> !s.method_7960()).findFirst().orElse(null);
        if (stack == null) {
            world.show("you carry nothing");
            return;
        }
        class_2960 id = stack.method_7909().key().value();
        world.show(class_2561.method_43471("item." + id.namespace() + "." + id.path()).getString());
        // Context and tooltip display are passed as null, where the game supplies both when it
        // builds a tooltip.
        stack.method_7909().method_67187(stack, null, null, text -> world.show("  " + text.getString()), () -> advanced);
    }
}
