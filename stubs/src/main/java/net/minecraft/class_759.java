// Stand-in for the game's HeldItemRenderer (intermediary class_759).
package net.minecraft;

public class class_759 {
    public float field_4043; // equipProgressMainHand
    public class_1799 field_4047; // mainHand
    public class_1799 field_4048; // offHand
    public float field_4051; // prevEquipProgressOffHand
    public float field_4052; // equipProgressOffHand
    public float field_4053; // prevEquipProgressMainHand
    public void method_3228(class_742 arg0, float arg1, float arg2, class_1268 arg3, float arg4, class_1799 arg5, float arg6, class_4587 arg7, class_4597 arg8, int arg9) { } // renderFirstPersonItem
    public void method_22976(float arg0, class_4587 arg1, class_4597.class_4598 arg2, class_746 arg3, int arg4) { } // renderItem
}
