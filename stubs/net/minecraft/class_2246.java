// Stand-in for Minecraft's blocks: those the mod names, with air and stone for the stand-in game; not the game's code.
package net.minecraft;

import java.util.List;

public final class class_2246 {
    public static final class_2248 field_10124 = new class_2248("air", false);
    public static final class_2248 field_10340 = new class_2248("stone", true);
    public static final class_2248 field_10382 = new class_2248("water", false);
    public static final class_2248 field_10164 = new class_2248("lava", false);
    public static final class_2248 field_10295 = new class_2248("ice", false);
    public static final class_2248 field_10540 = new class_2248("obsidian", true);
    public static final class_2248 field_10477 = new class_2248("snow", false);

    public static class_2248 byName(String name) {
        return List.of(field_10124, field_10340, field_10382, field_10164, field_10295, field_10540, field_10477).stream()
                .filter(block -> block.toString().equals(name)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException(name));
    }
}
