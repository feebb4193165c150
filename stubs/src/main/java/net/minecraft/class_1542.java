// Stand-in for the game's ItemEntity (intermediary class_1542).
package net.minecraft;

public class class_1542 extends class_1297 {
    public float field_7203; // uniqueOffset
    public class_1799 method_6983() { return null; } // getStack
    public int method_6985() { return 0; } // getItemAge
}
