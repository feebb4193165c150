package zenvera.x_x.util;

/**
 * True only while KillEffectTntUtil spawns its explosion particles, so the explosion particle
 * mixin scales those and leaves every other explosion alone.
 */
public final class KillEffectTntParticleContext {
    private static boolean active;

    private KillEffectTntParticleContext() {
    }

    public static boolean isActive() {
        return active;
    }

    static void setActive(boolean value) {
        active = value;
    }
}
