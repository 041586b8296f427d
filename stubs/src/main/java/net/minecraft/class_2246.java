// Stand-in for Minecraft's Blocks (class_2246).
package net.minecraft;

public final class class_2246 {
    /** OAK_SIGN */
    public static final class_2248 field_10121 = new class_2248();

    private class_2246() {}
}
