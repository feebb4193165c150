// Stand-in for the game's ItemEntityRenderer (intermediary class_916).
package net.minecraft;

public class class_916 extends class_897<class_1542> {
    public class_5819 field_4725; // random
    public class_918 field_4726; // itemRenderer
    public void method_3996(class_1542 arg0, float arg1, float arg2, class_4587 arg3, class_4597 arg4, int arg5) { } // render (override)
    public static int method_56855(int arg0) { return 0; } // getRenderedAmount
    public static int method_56856(class_1799 arg0) { return 0; } // getSeed
}
