// Stand-in for Minecraft's status effect instance: an effect, its duration in ticks and its amplifier; not the game's code.
package net.minecraft;

public record class_1293(class_1294 effect, int duration, int amplifier) {
    @Override
    public String toString() { return effect + " for " + duration + " ticks, amplifier " + amplifier; }
}
