// Stand-in for Minecraft's ScreenHandler (class_1703): the slots of an open container.
package net.minecraft;

public abstract class class_1703 {
    /** slots */
    public final class_2371<class_1735> field_7761 = new class_2371<>();
    public final int syncId;

    protected class_1703(int syncId) { this.syncId = syncId; }

    protected void addSlot(class_1735 slot) { field_7761.add(slot); }

    /** setStackInSlot */
    public void method_7619(int slot, int revision, class_1799 stack) { field_7761.get(slot).setStack(stack); }
}
