// Stand-in for Minecraft's Slot (class_1735): one inventory index at a position on its screen.
package net.minecraft;

public class class_1735 {
    private final class_1263 inventory;
    private final int index;
    /** x, y: not final here, as the mod moves slots */
    public int field_7873;
    public int field_7872;

    public class_1735(class_1263 inventory, int index, int x, int y) {
        this.inventory = inventory;
        this.index = index;
        this.field_7873 = x;
        this.field_7872 = y;
    }

    /** getStack */
    public class_1799 method_7677() { return inventory.method_5438(index); }

    public void setStack(class_1799 stack) { inventory.setStack(index, stack); }
}
