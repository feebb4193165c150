// Stand-in for the game's MathHelper (intermediary class_3532).
package net.minecraft;

public class class_3532 {
    /**
     * Uses exact Math.sin and Math.cos, while the game reads a lookup table, so results can differ
     * slightly.
     */
    public static float method_15374(float v) { return (float) Math.sin(v); } // sin
    public static float method_15362(float v) { return (float) Math.cos(v); } // cos
    public static int method_15340(int v, int min, int max) { return Math.min(Math.max(v, min), max); } // clamp
    public static float method_15363(float v, float min, float max) { return v < min ? min : Math.min(v, max); } // clamp
    public static long method_53062(long v, long min, long max) { return Math.min(Math.max(v, min), max); } // clamp
    public static double method_15349(double y, double x) { return Math.atan2(y, x); } // atan2
    public static float method_15379(float v) { return Math.abs(v); } // abs
    public static float method_16439(float delta, float start, float end) { return start + delta * (end - start); } // lerp
    public static int method_15357(double v) { return (int) Math.floor(v); } // floor

    public static float method_15393(float degrees) { // wrapDegrees
        float f = degrees % 360f;
        if (f >= 180f) f -= 360f;
        if (f < -180f) f += 360f;
        return f;
    }
}
