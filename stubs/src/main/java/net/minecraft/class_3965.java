// Stand-in for the game's BlockHitResult (intermediary class_3965).
package net.minecraft;

public class class_3965 extends class_239 {
    public class_2338 method_17777() { return null; } // getBlockPos
}
