// Stand-in for Minecraft's OpenScreenS2CPacket (class_3944): a generic 9-column container of some rows.
package net.minecraft;

public record class_3944(int syncId, int rows, class_2561 name) {
    /** getName */
    public class_2561 method_17594() { return name; }
}
