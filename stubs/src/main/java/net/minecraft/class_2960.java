// Stand-in for the game's Identifier (intermediary class_2960).
package net.minecraft;

import java.util.Objects;

/**
 * The of factory and the two-part factory accept any characters here, where the game throws on
 * invalid ones. compareTo orders by the whole "namespace:path" string, while the game compares
 * paths first.
 */
public final class class_2960 implements Comparable<class_2960> {
    private final String namespace;
    private final String path;

    private class_2960(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    // of("ns:path"); no namespace = "minecraft"
    public static class_2960 method_60654(String id) {
        int i = id.indexOf(':');
        return i < 0 ? new class_2960("minecraft", id) : new class_2960(i == 0 ? "minecraft" : id.substring(0, i), id.substring(i + 1));
    }

    // tryParse("ns:path"): null when either part holds a character identifiers may not have
    public static class_2960 method_12829(String id) {
        class_2960 parsed = method_60654(id);
        return parsed.namespace.matches("[a-z0-9_.-]+") && parsed.path.matches("[a-z0-9/._-]+") ? parsed : null;
    }

    // of(namespace, path)
    public static class_2960 method_60655(String namespace, String path) {
        return new class_2960(namespace, path);
    }

    // ofVanilla(path)
    public static class_2960 method_60656(String path) {
        return new class_2960("minecraft", path);
    }

    // getPath
    public String method_12832() { return path; }

    // getNamespace
    public String method_12836() { return namespace; }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2960 id && id.namespace.equals(namespace) && id.path.equals(path);
    }

    @Override
    public int hashCode() { return Objects.hash(namespace, path); }

    @Override
    public String toString() { return namespace + ":" + path; }

    @Override
    public int compareTo(class_2960 o) { return toString().compareTo(o.toString()); }
}
