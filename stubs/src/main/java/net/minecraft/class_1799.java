// Stand-in for the game's ItemStack (intermediary class_1799).
package net.minecraft;

public class class_1799 {
    public class_1792 method_7909() { return null; } // getItem
    public int method_7919() { return 0; } // getDamage
    public int method_7947() { return 0; } // getCount
    public boolean method_7960() { return false; } // isEmpty
    public boolean method_31574(class_1792 arg0) { return false; } // isOf
}
