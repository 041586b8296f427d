// Stand-in for Minecraft's Identifier (class_2960): a namespace:path resource id.
package net.minecraft;

import java.util.regex.Pattern;

public final class class_2960 {
    private static final Pattern NAMESPACE = Pattern.compile("[a-z0-9_.-]+");
    private static final Pattern PATH = Pattern.compile("[a-z0-9_./-]*");
    private final String namespace;
    private final String path;

    private class_2960(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    /** of: throws on an invalid id. */
    public static class_2960 method_60655(String namespace, String path) {
        // Minecraft throws its own InvalidIdentifierException here, not IllegalArgumentException.
        if (!NAMESPACE.matcher(namespace).matches() || !PATH.matcher(path).matches())
            throw new IllegalArgumentException("Invalid identifier: " + namespace + ":" + path);
        return new class_2960(namespace, path);
    }

    /** tryParse: "ns:path" or a bare path in the minecraft namespace; null when invalid. */
    public static class_2960 method_12829(String id) {
        int colon = id.indexOf(':');
        // A leading colon leaves an empty namespace here, so ":stone" gives null, while Minecraft
        // reads it as minecraft:stone.
        String ns = colon >= 0 ? id.substring(0, colon) : "minecraft";
        String path = colon >= 0 ? id.substring(colon + 1) : id;
        if (!NAMESPACE.matcher(ns).matches() || !PATH.matcher(path).matches()) return null;
        return new class_2960(ns, path);
    }

    public String method_12832() { return path; }

    @Override public boolean equals(Object o) {
        return o instanceof class_2960 i && i.namespace.equals(namespace) && i.path.equals(path);
    }

    @Override public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }

    @Override public String toString() { return namespace + ":" + path; }
}
