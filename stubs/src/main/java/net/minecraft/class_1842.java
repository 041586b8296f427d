// Stand-in for Minecraft's Potion (class_1842); its id lives in the potion registry.
package net.minecraft;

public class class_1842 {}
