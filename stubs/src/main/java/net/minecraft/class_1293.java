// Stand-in for the game's StatusEffectInstance (intermediary class_1293).
package net.minecraft;

public class class_1293 {
    public int method_5578() { return 0; } // getAmplifier
    public class_6880<class_1291> method_5579() { return null; } // getEffectType
    public int method_5584() { return 0; } // getDuration
    public boolean method_5592() { return false; } // shouldShowIcon
}
