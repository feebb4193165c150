// Stand-in for the game's World (intermediary class_1937).
package net.minecraft;

public abstract class class_1937 implements class_1936 {
    public class_5819 field_9229; // random
    public class_2680 method_8320(class_2338 arg0) { return null; } // getBlockState
    public void method_8406(class_2394 arg0, double arg1, double arg2, double arg3, double arg4, double arg5, double arg6) { } // addParticle
    public class_1297 method_8469(int arg0) { return null; } // getEntityById
    public void method_8486(double arg0, double arg1, double arg2, class_3414 arg3, class_3419 arg4, float arg5, float arg6, boolean arg7) { } // playSound
    public long method_8510() { return 0; } // getTime
    public long method_8532() { return 0; } // getTimeOfDay
    public boolean method_8608() { return false; } // isClient
    public class_8921 method_54719() { return null; } // getTickManager
}
