// Stand-in for the game's Items (intermediary class_1802).
package net.minecraft;

public class class_1802 {
    public static class_1792 field_8288; // TOTEM_OF_UNDYING*
}
