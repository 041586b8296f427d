// Stand-in for Minecraft's Registries (class_7923): the item and potion registries, filled with
// vanilla's ids from item-ids.txt and potion-ids.txt.
package net.minecraft;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.function.Consumer;

public final class class_7923 {
    /** ITEM, defaulted to air */
    public static final class_7922<class_1792> field_41178 = new class_7922<>(class_2960.method_60655("minecraft", "air"));
    /** POTION */
    public static final class_2378<class_1842> field_41179 = new class_2378<>();

    static {
        // Each id gets a fresh blank item or potion, unlike Minecraft's registered objects.
        load("/item-ids.txt", id -> field_41178.register(id, new class_1792()));
        load("/potion-ids.txt", id -> field_41179.register(id, new class_1842()));
    }

    private class_7923() {}

    private static void load(String resource, Consumer<class_2960> register) {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                class_7923.class.getResourceAsStream(resource), StandardCharsets.UTF_8))) {
            in.lines().map(String::trim).filter(l -> !l.isEmpty())
                    .forEach(l -> register.accept(class_2960.method_60655("minecraft", l)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
