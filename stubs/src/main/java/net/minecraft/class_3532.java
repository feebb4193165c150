// Stand-in for the game's MathHelper (intermediary class_3532).
package net.minecraft;

public class class_3532 {
    public static int method_15340(int arg0, int arg1, int arg2) { return 0; } // clamp
    public static double method_15349(double arg0, double arg1) { return 0.0; } // atan2
    public static float method_15363(float arg0, float arg1, float arg2) { return 0f; } // clamp
    public static float method_15374(float arg0) { return 0f; } // sin
    public static float method_15379(float arg0) { return 0f; } // abs
    public static float method_15393(float arg0) { return 0f; } // wrapDegrees
    public static float method_16439(float arg0, float arg1, float arg2) { return 0f; } // lerp
    public static long method_53062(long arg0, long arg1, long arg2) { return 0; } // clamp
}
