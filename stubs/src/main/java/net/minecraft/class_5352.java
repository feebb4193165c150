// Stand-in for the game's ResourcePackSource (intermediary class_5352).
package net.minecraft;

public interface class_5352 {
    class_5352 field_25347 = () -> "none"; // NONE
    class_5352 field_25348 = () -> "builtin"; // BUILTIN

    String name();
}
