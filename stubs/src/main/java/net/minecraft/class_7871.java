// Stand-in for the game's RegistryEntryLookup (intermediary class_7871).
package net.minecraft;

public interface class_7871<T> {
}
