// Stand-in for the game's RegistryWrapper (intermediary class_7225).
package net.minecraft;

public interface class_7225<T> {
    // registry/RegistryWrapper$Impl
  public interface class_7226<T> extends class_7225<T>, class_7871<T> {
        default java.util.Optional<class_6880.class_6883<T>> method_46746(class_5321<T> arg0) { return null; } // getOptional
    }
    // registry/RegistryWrapper$WrapperLookup
  public interface class_7874 {
        default <T> class_7225.class_7226<T> method_46762(class_5321<? extends class_2378<? extends T>> arg0) { return null; } // getWrapperOrThrow
    }
}
