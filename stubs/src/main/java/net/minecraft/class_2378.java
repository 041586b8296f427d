// Stand-in for Minecraft's Registry (class_2378): ids to values and back.
package net.minecraft;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public class class_2378<T> {
    private final Map<class_2960, class_6880.class_6883<T>> entries = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new IdentityHashMap<>();

    /**
     * Registering an id again here silently replaces the entry, while Minecraft's registries
     * reject a duplicate key.
     */
    public T register(class_2960 id, T value) {
        entries.put(id, new class_6880.class_6883<>(id, value));
        ids.put(value, id);
        return value;
    }

    /** getOptionalValue */
    public Optional<T> method_17966(class_2960 id) {
        return method_10223(id).map(class_6880.class_6883::comp_349);
    }

    /** getEntry */
    public Optional<class_6880.class_6883<T>> method_10223(class_2960 id) {
        return Optional.ofNullable(entries.get(id));
    }

    /** getId: null for an unregistered value. */
    public class_2960 method_10221(T value) { return ids.get(value); }
}
