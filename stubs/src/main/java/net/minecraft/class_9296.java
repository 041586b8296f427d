// Stand-in for Minecraft's ProfileComponent (class_9296): the player profile of a head.
package net.minecraft;

public abstract class class_9296 {
    public abstract String getName();

    /** ofDynamic: an unresolved profile known by name alone. */
    public static class_9296 method_74889(String name) {
        return new class_9296() {
            @Override public String getName() { return name; }
        };
    }
}
