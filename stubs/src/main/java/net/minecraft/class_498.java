// Stand-in for Minecraft's SignEditScreen (class_498).
package net.minecraft;

public class class_498 extends class_7743 {
    public class_498(class_2625 sign, boolean front, boolean filtered) { super(sign, front, filtered); }
}
