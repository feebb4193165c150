// Stand-in for the game's StatusEffectUtil (intermediary class_1292).
package net.minecraft;

public class class_1292 {
    public static class_2561 method_5577(class_1293 arg0, float arg1, float arg2) { return null; } // getDurationText
}
