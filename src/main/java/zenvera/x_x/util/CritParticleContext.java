package zenvera.x_x.util;

/**
 * Marks the particle under construction as an enchanted-hit particle. The particle manager hook
 * (mixin/ParticleManagerEnchantedHitMixin) sets it around every enchanted-hit particle it builds,
 * so the crit particle mixin picks the primary colours for those and the "2" set for plain crits.
 */
public final class CritParticleContext {
    private static boolean enchantedHit;

    private CritParticleContext() {
    }

    public static boolean isEnchantedHit() {
        return enchantedHit;
    }

    public static void setEnchantedHit(boolean value) {
        enchantedHit = value;
    }
}
