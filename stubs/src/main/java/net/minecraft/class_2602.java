// Stand-in for Minecraft's ClientPlayPacketListener (class_2602).
package net.minecraft;

public interface class_2602 extends class_8705 {
    /** onOpenScreen */
    void method_17587(class_3944 packet);

    /** onScreenHandlerSlotUpdate */
    void method_11109(class_2653 packet);
}
