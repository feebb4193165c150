// Stand-in for the game's RegistryKeys (intermediary class_7924).
package net.minecraft;

public class class_7924 {
    public static class_5321<class_2378<class_1887>> field_41265; // ENCHANTMENT*
}
