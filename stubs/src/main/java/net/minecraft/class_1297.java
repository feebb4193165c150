// Stand-in for the game's Entity (intermediary class_1297).
package net.minecraft;

public abstract class class_1297 implements class_5568, class_1275 {
    public double field_5969; // prevZ
    public double field_6014; // prevX
    public class_2561 method_5477() { return null; } // getName
    public int method_5628() { return 0; } // getId
    public boolean method_5643(class_1282 arg0, float arg1) { return false; } // damage
    public java.util.UUID method_5667() { return null; } // getUuid
    public float method_5705(float arg0) { return 0f; } // getYaw
    public void method_5711(byte arg0) { } // handleStatus
    public boolean method_5765() { return false; } // hasVehicle
    public void method_5773() { } // tick
    public boolean method_5805() { return false; } // isAlive
    public class_243 method_5828(float arg0) { return null; } // getRotationVec
    public class_238 method_5829() { return null; } // getBoundingBox
    public void method_5838(int arg0) { } // setId
    public boolean method_7325() { return false; } // isSpectator
    public float method_17681() { return 0f; } // getWidth
    public float method_17682() { return 0f; } // getHeight
    public class_4050 method_18376() { return null; } // getPose
    public class_243 method_18798() { return null; } // getVelocity
    public class_243 method_19538() { return null; } // getPos
    public boolean method_21751() { return false; } // isSneaky
    public double method_23317() { return 0.0; } // getX
    public double method_23318() { return 0.0; } // getY
    public double method_23321() { return 0.0; } // getZ
    public double method_23323(double arg0) { return 0.0; } // getBodyY
    public boolean method_24828() { return false; } // isOnGround
    public boolean method_31481() { return false; } // isRemoved
    public class_243 method_33571() { return null; } // getEyePos
    public float method_36454() { return 0f; } // getYaw
    public class_1937 method_37908() { return null; } // getWorld
    public class_9066 method_56072() { return null; } // getAttachments
    public class_5455 method_56673() { return null; } // getRegistryManager
    public class_5819 method_59922() { return null; } // getRandom
    // entity/Entity$RemovalReason
  public enum class_5529 {
        field_26999;
    }
}
