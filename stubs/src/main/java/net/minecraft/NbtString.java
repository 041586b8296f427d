// Stand-in for Minecraft's NbtString: a string NBT value, the payload of a custom click action.
package net.minecraft;

public record NbtString(String value) implements class_2520 {}
