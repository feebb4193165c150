// Stand-in for the game's BlockState (intermediary class_2680).
package net.minecraft;

public class class_2680 extends class_4970.class_4971 {
    public boolean method_26215() { return false; } // isAir
    public class_265 method_26218(class_1922 arg0, class_2338 arg1) { return null; } // getOutlineShape
}
