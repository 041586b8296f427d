// Stand-in for Minecraft's DialogInput (class_11424): a key and its control.
package net.minecraft;

public record class_11424(String comp_4312, class_11438 comp_4313) {}
