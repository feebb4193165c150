// Stand-in for the game's DamageParticle (intermediary class_657): crit / enchanted-hit particles.
package net.minecraft;

public class class_657 extends class_703 {
    public class_657(class_638 world, double x, double y, double z, double vx, double vy, double vz) {
        super(world, x, y, z, vx, vy, vz);
        float c = field_3840.method_43057() * 0.3f + 0.6f;
        method_3084(c, c, c);
        this.field_17867 *= 0.75f;
        this.field_3847 = Math.max((int) (6.0 / (field_3840.method_43058() * 0.8 + 0.6)), 1);
    }
}
