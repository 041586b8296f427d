// Stand-in for Minecraft's ScreenHandlerSlotUpdateS2CPacket (class_2653): the server fills one slot.
package net.minecraft;

public record class_2653(int syncId, int revision, int slot, class_1799 stack) {}
