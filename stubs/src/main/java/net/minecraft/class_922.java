// Stand-in for the game's LivingEntityRenderer (intermediary class_922).
package net.minecraft;

public abstract class class_922<T extends class_1309, M> extends class_897<T> {
    public void method_4054(class_1309 arg0, float arg1, float arg2, class_4587 arg3, class_4597 arg4, int arg5) { } // render (override)
    public boolean method_4055(class_1309 arg0) { return false; } // hasLabel (override)
}
