// Stand-in for the game's LivingEntity (intermediary class_1309).
package net.minecraft;

public abstract class class_1309 extends class_1297 {
    public int field_6213; // deathTime
    public int field_6235; // hurtTime
    public float field_6251; // handSwingProgress
    public int field_6254; // maxHurtTime
    public void method_5673(class_1304 arg0, class_1799 arg1) { } // equipStack
    public java.util.Collection<class_1293> method_6026() { return null; } // getStatusEffects
    public int method_6028() { return 0; } // getHandSwingDuration
    public float method_6031(float arg0, float arg1) { return 0f; } // turnHead
    public float method_6032() { return 0f; } // getHealth
    public class_1799 method_6047() { return null; } // getMainHandStack
    public class_1309 method_6065() { return null; } // getAttacker
    public class_1306 method_6068() { return null; } // getMainArm
    public void method_6078(class_1282 arg0) { } // onDeath
    public class_1799 method_6079() { return null; } // getOffHandStack
    public class_1282 method_6081() { return null; } // getRecentDamageSource
    public void method_6108() { } // updatePostDeath
    public class_1799 method_6118(class_1304 arg0) { return null; } // getEquippedStack
}
