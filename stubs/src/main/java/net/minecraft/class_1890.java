// Stand-in for the game's EnchantmentHelper (intermediary class_1890).
package net.minecraft;

public class class_1890 {
    // getLevel(enchantment, stack): the stack's level of that enchantment, 0 when absent
    public static int method_8225(class_6880<class_1887> enchantment, class_1799 stack) {
        return stack.enchantments.getOrDefault(enchantment.comp_349().id, 0);
    }
}
