// Stand-in for the game's EntityType (intermediary class_1299). Only the types the mod names.
package net.minecraft;

public final class class_1299<T extends class_1297> {
    public static final class_1299<class_1540> field_6089 = new class_1299<>(); // FALLING_BLOCK
}
