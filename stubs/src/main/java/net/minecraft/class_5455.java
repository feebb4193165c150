// Stand-in for the game's DynamicRegistryManager (intermediary class_5455): the enchantment registry only.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public interface class_5455 extends class_7225.class_7874 {
    static class_5455 standin() {
        Map<class_5321<?>, class_6880.class_6883<?>> entries = new HashMap<>();
        entries.put(class_1893.field_9118, new class_6880.class_6883<>(class_1893.field_9118, new class_1887(class_1893.field_9118.method_29177())));
        return new class_5455() {
            @SuppressWarnings("unchecked")
            public <T> class_7225.class_7226<T> method_46762(class_5321<? extends class_2378<? extends T>> registryRef) {
                // Unlike the game, no registry counts as missing: any reference gets a lookup, and
                // unknown keys give empty.
                return key -> {
                    if (!key.method_41185().equals(registryRef.method_29177())) return Optional.empty();
                    return Optional.ofNullable((class_6880.class_6883<T>) entries.get(key));
                };
            }
        };
    }
}
