// Stand-in for the game's Enchantments (intermediary class_1893).
package net.minecraft;

public class class_1893 {
    public static final class_5321<class_1887> field_9118 = class_5321.method_29179(class_7924.field_41265, class_2960.method_60656("sharpness")); // SHARPNESS
}
