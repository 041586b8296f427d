// Stand-in for Minecraft's GenericContainerScreenHandler (class_1707): rows of 9 container slots,
// then the player's 27 main and 9 hotbar slots.
package net.minecraft;

public class class_1707 extends class_1703 {
    private final int rows;

    public class_1707(int syncId, class_1661 playerInventory, class_1263 inventory, int rows) {
        super(syncId);
        this.rows = rows;
        for (int i = 0; i < rows * 9; i++) addSlot(new class_1735(inventory, i, 8 + (i % 9) * 18, 18 + (i / 9) * 18));
        int invY = 18 + rows * 18 + 13;
        for (int i = 0; i < 27; i++) addSlot(new class_1735(playerInventory, 9 + i, 8 + (i % 9) * 18, invY + (i / 9) * 18));
        for (int i = 0; i < 9; i++) addSlot(new class_1735(playerInventory, i, 8 + i * 18, invY + 58));
    }

    /** getRows */
    public int method_17388() { return rows; }
}
