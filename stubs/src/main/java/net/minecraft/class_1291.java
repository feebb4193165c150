// Stand-in for the game's StatusEffect (intermediary class_1291).
package net.minecraft;

public class class_1291 {
    public class_4081 method_18792() { return null; } // getCategory
}
