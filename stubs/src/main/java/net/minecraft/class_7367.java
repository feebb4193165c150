// Stand-in for the game's InputSupplier (intermediary class_7367): opens a resource's bytes.
package net.minecraft;

@FunctionalInterface
public interface class_7367<T> {
    T get() throws java.io.IOException;
}
