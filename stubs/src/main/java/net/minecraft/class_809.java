// Stand-in for the game's ModelTransformation (intermediary class_809).
package net.minecraft;

public class class_809 {
    public class_804 field_4303; // ground
    public class_804 method_3503(class_811 arg0) { return null; } // getTransformation
}
