// Stand-in for Minecraft's DialogBody (class_11432).
package net.minecraft;

public interface class_11432 {}
