// Stand-in for the game's TotemParticle (intermediary class_734): green/yellow colours as in the game.
package net.minecraft;

public class class_734 extends class_708 {
    public class_734(class_638 world, double x, double y, double z, double vx, double vy, double vz) {
        // Unlike the game, there is no sprite animation, friction or acceleration, so the velocity
        // stays constant.
        super(world, x, y, z);
        this.field_3852 = vx; this.field_3869 = vy; this.field_3850 = vz;
        this.field_17867 *= 0.75f;
        this.field_3847 = 60 + field_3840.method_43048(12);
        if (field_3840.method_43048(4) == 0) {
            method_3084(0.6f + field_3840.method_43057() * 0.2f, 0.6f + field_3840.method_43057() * 0.3f, field_3840.method_43057() * 0.2f);
        } else {
            method_3084(0.1f + field_3840.method_43057() * 0.2f, 0.4f + field_3840.method_43057() * 0.3f, field_3840.method_43057() * 0.2f);
        }
    }
}
