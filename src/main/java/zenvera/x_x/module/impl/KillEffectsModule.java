/*
 * Holds the chosen kill effect style and TNT options for other code to query, and tick forwards to
 * KillEffectsUtil. Style checks compare the mode case-insensitively against the public constants.
 * TNT options show only when TNT is chosen, and the explosion time hides again when Sound Only is
 * on.
 */
package zenvera.x_x.module.impl;

import zenvera.x_x.module.Category;
import zenvera.x_x.module.Module;
import zenvera.x_x.module.setting.BooleanSetting;
import zenvera.x_x.module.setting.ModeSetting;
import zenvera.x_x.module.setting.NumberSetting;
import zenvera.x_x.util.KillEffectsUtil;

public final class KillEffectsModule extends Module
{
    public static final String STYLE_TOTEM = "Totem";
    public static final String STYLE_ARMOR_STAND = "Armor Stand";
    public static final String STYLE_TNT = "TNT";
    public static final String STYLE_ANVIL = "Anvil";

    private static volatile boolean runtimeEnabled;

    private static KillEffectsModule instance;

    private final ModeSetting style = new ModeSetting("Style", STYLE_TOTEM,
            STYLE_ARMOR_STAND, STYLE_TNT, STYLE_ANVIL);
    /**
     * Visible only with the TNT style.
     */
    private final BooleanSetting tntSoundOnly = new BooleanSetting("Sound Only", false,
            this::isTntKillEffect);
    /**
     * Hidden unless TNT is chosen and Sound Only is off.
     */
    private final NumberSetting tntExplosionTime = new NumberSetting("Explosion Time (Seconds)",
            4.0, 0.1, 4.0, 1, 0.1, () -> isTntKillEffect() && !isTntSoundOnly());
    private final NumberSetting tntParticleSize = new NumberSetting("Particle Size", 100.0,
            30.0, 300.0, 0, this::isTntKillEffect);

    public KillEffectsModule()
    {
        super("KillEffects", Category.MISC, KEY_NONE);
        instance = this;
        collectSettings();
    }

    public static KillEffectsModule get() { return instance; }
    public static boolean isRuntimeEnabled()
    {
        if (runtimeEnabled) return true;
        KillEffectsModule module = instance;
        return module != null && module.isEnabled();
    }

    @Override
    protected void onEnable() { runtimeEnabled = true; }

    @Override
    protected void onDisable() { runtimeEnabled = false; }

    public static void tick() { KillEffectsUtil.tick(); }

    public boolean isArmorStandKillEffect()
    {
        return STYLE_ARMOR_STAND.equalsIgnoreCase(style.getMode());
    }

    public boolean isTntKillEffect()
    {
        return STYLE_TNT.equalsIgnoreCase(style.getMode());
    }

    public boolean isTntSoundOnly()
    {
        return tntSoundOnly.getValue();
    }

    public int getTntFuseTicks()
    {
        // Seconds to ticks at 20 per second: 4.0 gives 80, 0.1 gives 2; the floor of 1 keeps the
        // fuse positive.
        return Math.max(1, Math.round(tntExplosionTime.getValueFloat() * 20.0f));
    }

    public float getTntParticleScaleFactor()
    {
        double percent = tntParticleSize.getValue();
        // A non-positive value falls back to 1.0; otherwise the percent is clamped to 30..300 and
        // divided by 100, so 150 gives 1.5.
        if (percent <= 0.0) return 1.0f;
        return (float) (Math.max(30.0, Math.min(300.0, percent)) / 100.0);
    }

    public boolean isAnvilKillEffect()
    {
        return STYLE_ANVIL.equalsIgnoreCase(style.getMode());
    }
}
