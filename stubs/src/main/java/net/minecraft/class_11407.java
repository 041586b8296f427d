// Stand-in for Minecraft's ShowDialogS2CPacket (class_11407).
package net.minecraft;

public record class_11407(class_6880<class_11419> comp_4281) {}
