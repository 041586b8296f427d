// Stand-in for Minecraft's PlayerInventory (class_1661): hotbar 0-8, main inventory 9-35.
package net.minecraft;

public class class_1661 extends SimpleInventory {
    public class_1661() { super(36); }
}
