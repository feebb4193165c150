// Stand-in for the game's GameRenderer (intermediary class_757).
package net.minecraft;

public class class_757 {
    public class_1799 field_4006; // floatingItem
    public void method_3171(class_332 arg0, float arg1) { } // renderFloatingItem
    public void method_3189(class_1799 arg0) { } // showFloatingItem
    public org.joml.Matrix4f method_22973(double arg0) { return null; } // getBasicProjectionMatrix
    public static class_5944 method_34535() { return null; } // getRenderTypeLinesProgram
}
