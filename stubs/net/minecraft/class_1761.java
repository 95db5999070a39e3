// Stand-in for Minecraft's item group and the entries it is built from; not the game's code.
package net.minecraft;

public class class_1761 {
    public interface class_7704 {
        void method_45421(class_1792 item);
    }
}
