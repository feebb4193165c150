// Stand-in for the game's DrawContext (intermediary class_332).
package net.minecraft;

public class class_332 {
    public void method_25291(class_2960 arg0, int arg1, int arg2, int arg3, float arg4, float arg5, int arg6, int arg7, int arg8, int arg9) { } // drawTexture
    public void method_25294(int arg0, int arg1, int arg2, int arg3, int arg4) { } // fill
    public void method_25298(int arg0, int arg1, int arg2, int arg3, int arg4, class_1058 arg5) { } // drawSprite
    public void method_27534(class_327 arg0, class_2561 arg1, int arg2, int arg3, int arg4) { } // drawCenteredTextWithShadow
    public void method_49601(int arg0, int arg1, int arg2, int arg3, int arg4) { } // drawBorder
    public int method_51421() { return 0; } // getScaledWindowWidth
    public void method_51422(float arg0, float arg1, float arg2, float arg3) { } // setShaderColor
    public void method_51427(class_1799 arg0, int arg1, int arg2) { } // drawItem
    public void method_51431(class_327 arg0, class_1799 arg1, int arg2, int arg3) { } // drawItemInSlot
    public int method_51433(class_327 arg0, String arg1, int arg2, int arg3, int arg4, boolean arg5) { return 0; } // drawText
    public int method_51439(class_327 arg0, class_2561 arg1, int arg2, int arg3, int arg4, boolean arg5) { return 0; } // drawText
    public int method_51443() { return 0; } // getScaledWindowHeight
    public class_4587 method_51448() { return null; } // getMatrices
    public void method_51739(class_1921 arg0, int arg1, int arg2, int arg3, int arg4, int arg5) { } // fill
    public void method_52706(class_2960 arg0, int arg1, int arg2, int arg3, int arg4) { } // drawGuiTexture
    public void method_52708(class_2960 arg0, int arg1, int arg2, int arg3, int arg4, int arg5, int arg6, int arg7, int arg8) { } // drawGuiTexture
}
