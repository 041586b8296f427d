// Stand-in for Minecraft's Dialog (class_11419).
package net.minecraft;

public interface class_11419 {
    /** common */
    class_11417 comp_4305();
}
