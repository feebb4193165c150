// Stand-in for the game's RegistryWrapper (intermediary class_7225).
package net.minecraft;


public interface class_7225<T> {
    // RegistryWrapper$Impl
    interface class_7226<T> extends class_7225<T>, class_7871<T> {
    }

    // RegistryWrapper$WrapperLookup
    interface class_7874 {
        <T> class_7226<T> method_46762(class_5321<? extends class_2378<? extends T>> registryRef); // getWrapperOrThrow
    }
}
