// Stand-in for the game's EntityRenderer (intermediary class_897).
package net.minecraft;

public abstract class class_897<T extends class_1297> {
    public float field_4673; // shadowRadius
    public class_898 field_4676; // dispatcher
    public void method_3926(T arg0, class_2561 arg1, class_4587 arg2, class_4597 arg3, int arg4, float arg5) { } // renderLabelIfPresent
    public class_327 method_3932() { return null; } // getTextRenderer
    public void method_3936(T arg0, float arg1, float arg2, class_4587 arg3, class_4597 arg4, int arg5) { } // render
}
