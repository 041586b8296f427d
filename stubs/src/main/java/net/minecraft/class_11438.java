// Stand-in for Minecraft's InputControl (class_11438).
package net.minecraft;

public interface class_11438 {}
