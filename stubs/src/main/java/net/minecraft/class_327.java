// Stand-in for Minecraft's TextRenderer (class_327); the stand-in draw context needs no glyphs.
package net.minecraft;

public class class_327 {}
