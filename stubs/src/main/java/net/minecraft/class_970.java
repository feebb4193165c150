// Stand-in for the game's ArmorFeatureRenderer (intermediary class_970).
package net.minecraft;

public class class_970<T, M, A> {
    public void method_4169(class_4587 arg0, class_4597 arg1, class_1309 arg2, class_1304 arg3, int arg4, class_572 arg5) { } // renderArmor
    public void method_17157(class_4587 arg0, class_4597 arg1, int arg2, class_1309 arg3, float arg4, float arg5, float arg6, float arg7, float arg8, float arg9) { } // render (override)
    public void method_23192(class_4587 arg0, class_4597 arg1, int arg2, class_572 arg3, int arg4, class_2960 arg5) { } // renderArmorParts
}
