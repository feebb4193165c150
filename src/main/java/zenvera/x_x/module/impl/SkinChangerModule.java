package zenvera.x_x.module.impl;

import zenvera.x_x.module.Category;
import zenvera.x_x.module.setting.StringSetting;
import zenvera.x_x.util.CustomSkins;

import java.nio.file.Files;
import java.nio.file.Path;

public final class SkinChangerModule extends zenvera.x_x.module.Module {

    /**
     * Selecting this id, or storing an empty or null id, means no skin override.
     */
    public static final String DEFAULT_SKIN_ID = "default";

    private static volatile boolean runtimeEnabled = false;

    private static SkinChangerModule instance;

    /** Signature of the skin pack state last applied by {@link #applySkinOverride()}. */
    private transient String lastSkinPackSignature = null;

    private final StringSetting selectedSkinId =
            new StringSetting("selectedSkinId", DEFAULT_SKIN_ID, 64, () -> false);

    public SkinChangerModule() {
        super("SkinChanger", Category.PLAYER, KEY_NONE);
        instance = this;
        collectSettings();
    }

    public static SkinChangerModule get() {
        return instance;
    }

    public static boolean isRuntimeEnabled() {
        return runtimeEnabled || (instance != null && instance.isEnabled());
    }

    /** Forgets the applied state so the next {@link #applySkinOverride()} applies again. */
    public void invalidateAppliedSkinPackState() {
        lastSkinPackSignature = null;
    }

    public String getSelectedSkinId() {
        String id = selectedSkinId.getValue();
        // Null or empty stored values read as the default id.
        return id == null || id.isEmpty() ? DEFAULT_SKIN_ID : id;
    }

    public void setSelectedSkinId(String skinId) {
        selectedSkinId.setValue(skinId == null || skinId.isEmpty() ? DEFAULT_SKIN_ID : skinId);
        applySkinOverride();
    }

    /**
     * Pushes enable + selection into {@link CustomSkins} and reloads the client resources
     * when the effective skin pack actually changes.
     */
    public void applySkinOverride() {
        String sig = computeSkinPackSignature();
        // An unchanged signature means nothing changed since the last apply, so there is no
        // override change and no reload.
        if (sig.equals(lastSkinPackSignature)) {
            return;
        }
        // The override is set or cleared before the reload below, so the reload picks up the new
        // state.
        if (isEnabled() && !DEFAULT_SKIN_ID.equals(getSelectedSkinId())) {
            CustomSkins.applyOverride(getSelectedSkinId());
        } else {
            CustomSkins.clearOverride();
        }
        if (!isEnabled() || DEFAULT_SKIN_ID.equals(getSelectedSkinId())) {
            // Any exception from this file check is swallowed, and the method falls through to the
            // reload.
            try {
                if (!Files.isRegularFile(CustomSkins.getActivePackSkinPath())) {
                    // No active pack file: skip the reload unless a custom skin was applied before.
                    boolean droppingCustomSkin =
                            lastSkinPackSignature != null && lastSkinPackSignature.startsWith("1|");
                    if (!droppingCustomSkin) {
                        lastSkinPackSignature = sig;
                        return;
                    }
                }
            } catch (Exception ignored) {
            }
        }
        CustomSkins.reloadClientResources();
        // Recorded only after the reload, so a reload that throws keeps the old signature, and the
        // next call tries again.
        lastSkinPackSignature = sig;
    }

    /**
     * Fingerprint for active/inactive skin pack. Includes the file mtime of the selected PNG so
     * replacing {@code <id>.png} in place still counts as a change — skinId alone would be
     * seen as "unchanged".
     */
    private String computeSkinPackSignature() {
        String sel = getSelectedSkinId();
        if (!isEnabled() || DEFAULT_SKIN_ID.equals(sel)) {
            // Inactive states use the "0|" prefix with mtime −1. Active states use "1|" with the
            // file mtime, −1 when the file is missing or −2 when reading it failed.
            return "0|" + sel + "|-1";
        }
        long mtime = -1L;
        try {
            Path p = CustomSkins.getVariantsDir().resolve(sel + ".png");
            if (Files.isRegularFile(p)) {
                mtime = Files.getLastModifiedTime(p).toMillis();
            }
        } catch (Exception ignored) {
            mtime = -2L;
        }
        return "1|" + sel + "|" + mtime;
    }

    @Override
    protected void onEnable() {
        runtimeEnabled = true;
        applySkinOverride();
    }

    @Override
    protected void onDisable() {
        runtimeEnabled = false;
        lastSkinPackSignature = null;
        CustomSkins.clearOverride();
        // The reload here runs unconditionally. The signature stored afterwards makes a following
        // applySkinOverride in the same state return early.
        CustomSkins.reloadClientResources();
        lastSkinPackSignature = computeSkinPackSignature();
    }
}
