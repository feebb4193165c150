// Stand-in for the game's DamageSource (intermediary class_1282).
package net.minecraft;

public class class_1282 {
    public class_1297 method_5526() { return null; } // getSource
    public class_1297 method_5529() { return null; } // getAttacker
}
