// Stand-in for the game's RegistryEntry (intermediary class_6880).
package net.minecraft;

public interface class_6880<T> {
    T comp_349(); // value

    // RegistryEntry$Reference: a registered value with its key
    final class class_6883<T> implements class_6880<T> {
        private final class_5321<T> key;
        private final T value;

        public class_6883(class_5321<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        public T comp_349() { return value; }

        public class_5321<T> method_40237() { return key; } // registryKey
    }

    // RegistryEntry$Direct
    record class_6885<T>(T comp_349) implements class_6880<T> {
    }
}
