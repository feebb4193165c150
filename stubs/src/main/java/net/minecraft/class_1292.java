// Stand-in for the game's StatusEffectUtil (intermediary class_1292).
package net.minecraft;

public class class_1292 {
    // getDurationText(effect, multiplier, tickRate): "**:**" when infinite, else m:ss of duration*multiplier ticks
    public static class_2561 method_5577(class_1293 effect, float multiplier, float tickRate) {
        if (effect.method_48559()) return class_2561.method_43470("**:**");
        int seconds = class_3532.method_15357(effect.method_5584() * multiplier / tickRate);
        int h = seconds / 3600, m = seconds / 60 % 60, s = seconds % 60;
        return class_2561.method_43470(h > 0 ? String.format("%d:%02d:%02d", h, m, s) : String.format("%d:%02d", m, s));
    }
}
