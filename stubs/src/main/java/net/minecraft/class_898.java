// Stand-in for the game's EntityRenderDispatcher (intermediary class_898).
package net.minecraft;

public class class_898 {
    public static void method_3956(class_4587 arg0, class_4588 arg1, class_1297 arg2, float arg3, float arg4, float arg5, float arg6) { } // renderHitbox
    public void method_23165(class_4587 arg0, class_4597 arg1, class_1297 arg2, org.joml.Quaternionf arg3) { } // renderFire
    public double method_23168(class_1297 arg0) { return 0.0; } // getSquaredDistanceToCamera
    public org.joml.Quaternionf method_24197() { return null; } // getRotation
}
