// Stand-in for Minecraft's block position, written from what the mod calls; not the game's code.
package net.minecraft;

public record class_2338(int x, int y, int z) {
    public class_2338 method_10069(int dx, int dy, int dz) { return new class_2338(x + dx, y + dy, z + dz); }

    public class_2338 method_10084() { return method_10069(0, 1, 0); }

    @Override
    public String toString() { return x + " " + y + " " + z; }
}
