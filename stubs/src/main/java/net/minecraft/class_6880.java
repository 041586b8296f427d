// Stand-in for Minecraft's RegistryEntry (class_6880) and its Reference (class_6880$class_6883).
package net.minecraft;

public interface class_6880<T> {
    /** value */
    T comp_349();

    /** A direct entry that is in no registry. */
    static <T> class_6880<T> of(T value) { return () -> value; }

    /** Reference: a registered entry with its id. */
    record class_6883<T>(class_2960 id, T comp_349) implements class_6880<T> {}
}
