// Stand-in for the game's WorldRenderer (intermediary class_761).
package net.minecraft;

public class class_761 {
    public void method_22710(class_9779 arg0, boolean arg1, class_4184 arg2, class_757 arg3, class_765 arg4, org.joml.Matrix4f arg5, org.joml.Matrix4f arg6) { } // render
    public void method_22712(class_4587 arg0, class_4588 arg1, class_1297 arg2, double arg3, double arg4, double arg5, class_2338 arg6, class_2680 arg7) { } // drawBlockOutline
}
