// Stand-in for the game's ProjectileEntity (intermediary class_1676).
package net.minecraft;

public abstract class class_1676 extends class_1297 implements class_8046 {
    public class_1297 method_24921() { return null; } // getOwner
}
