// Stand-in for the game's EnchantmentHelper (intermediary class_1890).
package net.minecraft;

public class class_1890 {
    public static int method_8225(class_6880<class_1887> arg0, class_1799 arg1) { return 0; } // getLevel
}
