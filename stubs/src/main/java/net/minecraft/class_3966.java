// Stand-in for the game's EntityHitResult (intermediary class_3966).
package net.minecraft;

public class class_3966 extends class_239 {
    public class_1297 method_17782() { return null; } // getEntity
}
