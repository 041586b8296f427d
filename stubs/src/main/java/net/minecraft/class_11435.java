// Stand-in for Minecraft's PlainMessageDialogBody (class_11435).
package net.minecraft;

public record class_11435(class_2561 comp_4330) implements class_11432 {}
