// Stand-in for Minecraft's BooleanInputControl: a dialog input that is not text.
package net.minecraft;

public record BooleanInputControl(class_2561 label, boolean initial) implements class_11438 {}
