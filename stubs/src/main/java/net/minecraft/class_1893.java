// Stand-in for the game's Enchantments (intermediary class_1893).
package net.minecraft;

public class class_1893 {
    public static class_5321<class_1887> field_9118; // SHARPNESS*
}
