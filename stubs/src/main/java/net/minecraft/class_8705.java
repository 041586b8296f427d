// Stand-in for Minecraft's ClientCommonPacketListener (class_8705).
package net.minecraft;

public interface class_8705 {
    /** onShowDialog */
    void method_71666(class_11407 packet);
}
