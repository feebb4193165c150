// Stand-in for the game's Registry (intermediary class_2378).
package net.minecraft;

public interface class_2378<T> {
    class_2960 method_10221(T value); // getId
    T method_10223(class_2960 id); // get
    int method_10206(T value); // getRawId

    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) { // register
        ((class_2348<V>) registry).register(id, value);
        return value;
    }
}
