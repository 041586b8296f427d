// Stand-in for Minecraft's TextInputControl (class_11444): label and initial text.
package net.minecraft;

public record class_11444(class_2561 comp_4352, String comp_4354) implements class_11438 {}
