// Stand-in for the game's RegistryEntry (intermediary class_6880).
package net.minecraft;

public interface class_6880<T> {
    default T comp_349(interface method arg0) { return null; } // value
    // RegistryEntry$Reference
  public static class class_6883<T> implements class_6880<T> {
    }
}
