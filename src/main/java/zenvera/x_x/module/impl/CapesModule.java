/*
 * Stores a selected cape id and applies it through CustomCapes, reloading client resources when
 * the active override changes. applyCapeOverride builds a signature from the enabled state, the id
 * and the source file's modification time. It returns early when that signature matches the last
 * applied one and a texture is active. Otherwise it clears the override when disabled or when no
 * custom cape resolves, reloading only if a cape file existed, or applies the selected id and
 * reloads.
 */
package zenvera.x_x.module.impl;

import zenvera.x_x.config.ConfigManager;
import zenvera.x_x.module.Category;
import zenvera.x_x.module.setting.StringSetting;
import zenvera.x_x.util.CustomCapes;

import java.nio.file.Files;

public final class CapesModule extends zenvera.x_x.module.Module {
    public static final String DEFAULT_CAPE_ID = "default";
    private static volatile boolean runtimeEnabled;
    private static CapesModule instance;

    private final StringSetting selectedCapeId =
            new StringSetting("selectedCapeId", DEFAULT_CAPE_ID, 255, () -> false);

    /**
     * Null forces the next applyCapeOverride to do full work.
     */
    private transient String lastAppliedSignature;

    public CapesModule() {
        super("Capes", Category.PLAYER, KEY_NONE);
        instance = this;
        collectSettings();
    }

    public static CapesModule get() {
        return instance;
    }

    public static boolean isRuntimeEnabled() {
        return runtimeEnabled || (instance != null && instance.isEnabled());
    }

    public String getSelectedCapeId() {
        String id = selectedCapeId.getValue();
        // A null or empty value falls back to "default".
        return id == null || id.isEmpty() ? DEFAULT_CAPE_ID : id;
    }

    public void setSelectedCapeId(String capeId) {
        selectedCapeId.setValue(capeId == null || capeId.isEmpty() ? DEFAULT_CAPE_ID : capeId);
        ConfigManager.markDirty();
        invalidateAppliedCapeState();
        applyCapeOverride();
    }

    public boolean hasCustomCapeSelected() {
        String id = getSelectedCapeId();
        if (DEFAULT_CAPE_ID.equals(id)) {
            return false;
        }
        // A non-default id counts only if CustomCapes can resolve a path for it.
        return CustomCapes.resolveVariantPath(id) != null;
    }

    public void invalidateAppliedCapeState() {
        lastAppliedSignature = null;
    }

    public void applyCapeOverride() {
        String signature = computeSignature();
        if (signature.equals(lastAppliedSignature) && CustomCapes.hasActiveTexture()) {
            return;
        }

        if (!isEnabled() || !hasCustomCapeSelected()) {
            // Checked before clearing, because a reload is only needed if a cape file was present.
            boolean hadCustomCape = Files.isRegularFile(CustomCapes.getActivePackCapePath());
            CustomCapes.clearOverride();
            if (hadCustomCape) {
                CustomCapes.reloadClientResources();
            }
        } else {
            if (!CustomCapes.applyOverride(getSelectedCapeId())) {
                // The signature is left unchanged, so the next call tries again.
                return;
            }
            CustomCapes.reloadClientResources();
        }
        lastAppliedSignature = signature;
    }

    @Override
    protected void onEnable() {
        runtimeEnabled = true;
        invalidateAppliedCapeState();
        applyCapeOverride();
    }

    @Override
    protected void onDisable() {
        runtimeEnabled = false;
        lastAppliedSignature = null;
        boolean hadCustomCape = Files.isRegularFile(CustomCapes.getActivePackCapePath());
        CustomCapes.clearOverride();
        if (hadCustomCape) {
            CustomCapes.reloadClientResources();
        }
        // Records the current state, so a later call with nothing changed and an active texture
        // returns early.
        lastAppliedSignature = computeSignature();
    }

    private String computeSignature() {
        String selected = getSelectedCapeId();
        if (!isEnabled() || DEFAULT_CAPE_ID.equals(selected)) {
            // Disabled or default states skip the file lookup. Otherwise the modification time is
            // included, so editing the cape source changes the signature and forces a reapply.
            return "0|" + selected;
        }
        return "3|" + selected + "|" + CustomCapes.sourceModifiedTime(selected);
    }
}
