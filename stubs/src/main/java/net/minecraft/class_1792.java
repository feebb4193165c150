// Stand-in for the game's Item (intermediary class_1792).
package net.minecraft;

public class class_1792 implements class_1935 {
    public static int method_7880(class_1792 arg0) { return 0; } // getRawId
}
