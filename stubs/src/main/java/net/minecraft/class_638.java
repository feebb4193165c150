// Stand-in for the game's ClientWorld (intermediary class_638).
package net.minecraft;

public class class_638 extends class_1937 {
    public void method_2945(int arg0, class_1297.class_5529 arg1) { } // removeEntity
    public void method_8435(long arg0) { } // setTimeOfDay
    public void method_53875(class_1297 arg0) { } // addEntity
}
