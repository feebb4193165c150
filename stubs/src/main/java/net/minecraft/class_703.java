// Stand-in for the game's Particle (intermediary class_703): position, velocity, colour, alpha, scale, age.
package net.minecraft;

public abstract class class_703 {
    protected double field_3874, field_3854, field_3871; // x, y, z
    protected double field_3852, field_3869, field_3850; // velocityX, velocityY, velocityZ
    protected float field_3861 = 1f, field_3842 = 1f, field_3859 = 1f; // red, green, blue
    protected float field_3841 = 1f; // alpha
    protected float field_17867; // scale (SpriteBillboardParticle in the game)
    protected int field_3866; // age
    protected int field_3847; // maxAge
    protected boolean field_3843; // dead
    protected final class_5819 field_3840 = class_5819.method_43047(); // random

    protected class_703(class_638 world, double x, double y, double z) {
        this.field_3874 = x;
        this.field_3854 = y;
        this.field_3871 = z;
        this.field_17867 = 0.1f * (field_3840.method_43057() * 0.5f + 0.5f) * 2f;
        this.field_3847 = (int) (4f / (field_3840.method_43057() * 0.9f + 0.1f));
    }

    protected class_703(class_638 world, double x, double y, double z, double vx, double vy, double vz) {
        this(world, x, y, z);
        this.field_3852 = vx;
        this.field_3869 = vy;
        this.field_3850 = vz;
    }

    public void method_3084(float r, float g, float b) { field_3861 = r; field_3842 = g; field_3859 = b; } // setColor
    public class_703 method_3087(float scale) { field_17867 *= scale; return this; } // scale
    public boolean method_3086() { return !field_3843; } // isAlive
    public void method_3085() { field_3843 = true; } // markDead

    public void method_3070() { // tick
        if (field_3866++ >= field_3847) method_3085();
        field_3874 += field_3852; field_3854 += field_3869; field_3871 += field_3850;
    }

    // one Recorder.particles line: what the particle looks like right after it was made
    public String describe(class_2394 type) {
        return String.format("particle %s %.2f,%.2f,%.2f class=%s color=%.2f,%.2f,%.2f alpha=%.2f scale=%.3f", type.method_10295(),
                field_3874, field_3854, field_3871, getClass().getSimpleName(), field_3861, field_3842, field_3859, field_3841, field_17867);
    }
}
