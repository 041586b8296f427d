// Stand-in for Minecraft's BlockPos (class_2338).
package net.minecraft;

public record class_2338(int x, int y, int z) {
    /** ORIGIN */
    public static final class_2338 field_10980 = new class_2338(0, 0, 0);
}
