// Stand-in for the game's SweepAttackParticle (intermediary class_645).
package net.minecraft;

/**
 * Sets no sprite, unlike the game's particle, which picks its sprite by age.
 */
public class class_645 extends class_703 {
    public class_645(class_638 world, double x, double y, double z, double scale) {
        super(world, x, y, z, 0, 0, 0);
        this.field_3847 = 4;
        float c = field_3840.method_43057() * 0.6f + 0.4f;
        method_3084(c, c, c);
        this.field_17867 = 1f - (float) scale * 0.5f;
    }
}
