/*
 * Lets the user choose a hit sound mode, maps it to a pack id, and passes that id to
 * HitSoundsResources before reloading client resources. The apply and reload run only when a
 * signature built from the enabled state and the pack id differs from the last applied one.
 * Enabling and disabling both attempt a sync. invalidateAppliedResourceState clears the stored
 * signature so that the next sync applies again.
 */
package zenvera.x_x.module.impl;

import zenvera.x_x.module.Category;
import zenvera.x_x.module.setting.ModeSetting;

public final class HitSoundsModule extends zenvera.x_x.module.Module {
    private static volatile boolean runtimeEnabled;
    private static HitSoundsModule instance;

    private final ModeSetting sound = new ModeSetting("Sound", "Default",
        "Flop", "Clap");
    private String lastResourceApplySignature = "";

    public HitSoundsModule() {
        super("HitSounds", Category.MISC, KEY_NONE);
        instance = this;
        collectSettings();
    }

    public static HitSoundsModule get() { return instance; }
    public static boolean isRuntimeEnabled() {
        if (runtimeEnabled) return true;
        HitSoundsModule module = instance;
        return module != null && module.isEnabled();
    }

    public String getSoundMode() {
        return sound.getMode();
    }

    public String getActivePackId() {
        // A disabled module gives null; Default and any mode not listed below also give null,
        // which the signature records as default.
        if (!isEnabled()) return null;
        return switch (sound.getMode()) {
            case "Flop", "Thud", "Bonk", "Sound 1" -> "sound1";
            case "Clap", "Sound 2" -> "sound2";
            default -> null;
        };
    }

    public void syncHitSoundResourcesIfNeeded() {
        String sig = computeResourceSignature();
        if (sig.equals(lastResourceApplySignature)) return;
        zenvera.x_x.util.HitSoundsResources.apply(getActivePackId());
        zenvera.x_x.util.HitSoundsResources.reloadClientResources();
        // The signature is stored only after apply and reload both return, so an exception from
        // either keeps the old value and the next call tries again.
        lastResourceApplySignature = sig;
    }

    public void invalidateAppliedResourceState() {
        lastResourceApplySignature = "";
    }

    private String computeResourceSignature() {
        String pack = getActivePackId();
        // Enabled with Clap gives v5|1|sound2, and disabled gives v5|0|default.
        return "v5|" + (isEnabled() ? "1" : "0") + "|" + (pack == null ? "default" : pack);
    }

    @Override protected void onEnable() {
        runtimeEnabled = true;
        syncHitSoundResourcesIfNeeded();
    }

    @Override protected void onDisable() {
        runtimeEnabled = false;
        syncHitSoundResourcesIfNeeded();
    }
}
