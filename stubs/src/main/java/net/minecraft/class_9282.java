// Stand-in for the game's DyedColorComponent (intermediary class_9282).
package net.minecraft;

public final class class_9282 {
    public static int method_57470(class_1799 arg0, int arg1) { return 0; } // getColor
}
