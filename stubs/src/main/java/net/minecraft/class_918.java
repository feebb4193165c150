// Stand-in for the game's ItemRenderer (intermediary class_918).
package net.minecraft;

public class class_918 {
    public static class_2960 field_43086; // ENTITY_ENCHANTMENT_GLINT
    public static class_2960 field_43087; // ITEM_ENCHANTMENT_GLINT
    public class_1087 method_4019(class_1799 arg0, class_1937 arg1, class_1309 arg2, int arg3) { return null; } // getModel
    public void method_23179(class_1799 arg0, class_811 arg1, boolean arg2, class_4587 arg3, class_4597 arg4, int arg5, int arg6, class_1087 arg7) { } // renderItem
    public void method_23182(class_1087 arg0, class_1799 arg1, int arg2, int arg3, class_4587 arg4, class_4588 arg5) { } // renderBakedItemModel
}
