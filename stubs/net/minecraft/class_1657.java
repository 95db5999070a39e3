// Stand-in for Minecraft's player: hands, inventory, chat, and the tick the mod hooks; not the game's code.
package net.minecraft;

public class class_1657 extends class_1309 {
    private final class_1661 inventory = new class_1661();
    public class_1799 offHand = class_1799.field_8037;

    public class_1657(class_1937 world, double x, double y, double z) { super(world, x, y, z); }

    public class_1661 method_31548() { return inventory; }

    public class_1799 method_6047() { return inventory.method_5438(0); }

    public class_1799 method_6079() { return offHand; }

    public class_1799 method_5998(class_1268 hand) { return hand == class_1268.field_5808 ? method_6047() : method_6079(); }

    public void method_7353(class_2561 message, boolean overlay) { method_37908().show("[chat] " + message.getString()); }

    public void tick() {
    }

    /** Why a player may not sleep. */
    public enum class_1658 { field_7531 }
}
