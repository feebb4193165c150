/*
 * Computes a horizontal stretch factor, window aspect divided by target aspect, so the window
 * looks like a chosen ratio. getHudStretchX uses sizes the caller passes, while getUiStretchX
 * reads the window's scaled size and also needs the UI toggle. pushUiStretch applies the factor to
 * a matrix stack about the screen centre and popUiStretch undoes it, paired by a per-thread depth
 * counter. The target comes from a preset or from the parsed Custom resolution text.
 */
package zenvera.x_x.module.impl;

import zenvera.x_x.module.Category;
import zenvera.x_x.module.setting.BooleanSetting;
import zenvera.x_x.module.setting.ModeSetting;
import zenvera.x_x.module.setting.StringSetting;

import net.minecraft.class_310;
import net.minecraft.class_4587;

public final class VisualRatioModule extends zenvera.x_x.module.Module {

    /**
     * Used for the 4:3 preset and whenever a custom resolution cannot be parsed.
     */
    private static final float DEFAULT_ASPECT = 4f / 3f;

    private static volatile boolean runtimeEnabled;

    private static VisualRatioModule instance;

    /**
     * Count of pushes still open on this thread; popUiStretch does nothing while it is zero.
     */
    private static final ThreadLocal<Integer> UI_STRETCH_DEPTH = ThreadLocal.withInitial(() -> 0);

    private final ModeSetting ratio = new ModeSetting(
            "Ratio",
            "4:3",
            "5:4", "16:10", "16:9", "21:9", "1:1", "Custom");

    private final StringSetting resolution = new StringSetting(
            "Resolution",
            "1440x1080",
            32,
            () -> "Custom".equals(ratio.getMode()));

    private final BooleanSetting ui = new BooleanSetting("UI", false);

    public VisualRatioModule() {
        super("VisualRatio", Category.MISC, KEY_NONE);
        instance = this;
        collectSettings();
    }

    public static VisualRatioModule get() {
        return instance;
    }

    public static boolean isRuntimeEnabled() {
        if (runtimeEnabled) {
            return true;
        }
        VisualRatioModule m = instance;
        return m != null && m.isEnabled();
    }

    @Override
    protected void onEnable() {
        runtimeEnabled = true;
    }

    @Override
    protected void onDisable() {
        runtimeEnabled = false;
    }

    public boolean isUiStretchEnabled() {
        return isRuntimeEnabled() && ui.getValue();
    }

    public float getAspectRatio() {
        return switch (ratio.getMode()) {
            case "5:4" -> 5f / 4f;
            case "16:10" -> 16f / 10f;
            case "16:9" -> 16f / 9f;
            case "21:9" -> 21f / 9f;
            case "1:1" -> 1f;
            case "Custom" -> parseResolutionAspect(resolution.getValue());
            // Covers the 4:3 default and any mode name not listed above.
            default -> DEFAULT_ASPECT;
        };
    }

    public static float getHudStretchX(int scaledWidth, int scaledHeight) {
        if (!isRuntimeEnabled() || scaledWidth <= 0 || scaledHeight <= 0) {
            return 1f;
        }
        VisualRatioModule m = get();
        if (m == null) {
            return 1f;
        }
        return computeStretchX(scaledWidth, scaledHeight, m);
    }

    public static float getUiStretchX() {
        if (!isRuntimeEnabled()) {
            return 1f;
        }
        VisualRatioModule m = get();
        if (m == null || !m.isUiStretchEnabled()) {
            return 1f;
        }
        class_310 mc = class_310.method_1551();
        if (mc == null || mc.method_22683() == null) {
            return 1f;
        }
        return computeStretchX(
                mc.method_22683().method_4486(),
                mc.method_22683().method_4502(),
                m);
    }

    public static boolean pushUiStretch(class_4587 matrices) {
        float fx = getUiStretchX();
        // A null stack, or a factor within 0.0001 of 1, skips the push and returns false.
        if (matrices == null || Math.abs(fx - 1f) <= 0.0001f) {
            return false;
        }
        class_310 mc = class_310.method_1551();
        if (mc == null || mc.method_22683() == null) {
            return false;
        }
        // Translating to the centre, scaling X and translating back keeps the screen's middle
        // fixed while both edges move by the same amount.
        float pivotX = mc.method_22683().method_4486() / 2f;
        float pivotY = mc.method_22683().method_4502() / 2f;
        matrices.method_22903();
        matrices.method_46416(pivotX, pivotY, 0f);
        matrices.method_22905(fx, 1f, 1f);
        matrices.method_46416(-pivotX, -pivotY, 0f);
        UI_STRETCH_DEPTH.set(UI_STRETCH_DEPTH.get() + 1);
        return true;
    }

    public static void popUiStretch(class_4587 matrices) {
        int depth = UI_STRETCH_DEPTH.get();
        if (depth <= 0 || matrices == null) {
            return;
        }
        matrices.method_22909();
        UI_STRETCH_DEPTH.set(depth - 1);
    }

    private static float computeStretchX(int scaledWidth, int scaledHeight, VisualRatioModule m) {
        if (scaledWidth <= 0 || scaledHeight <= 0) {
            return 1f;
        }
        float targetAspect = m.getAspectRatio();
        if (!(targetAspect > 0f) || !Float.isFinite(targetAspect)) {
            return 1f;
        }
        float windowAspect = (float) scaledWidth / scaledHeight;
        if (!Float.isFinite(windowAspect) || windowAspect <= 0f) {
            return 1f;
        }
        // A 1920x1080 window (1.778) with a 4:3 target (1.333) gives 1.333; a target wider than
        // the window gives a factor below 1.
        float fx = windowAspect / targetAspect;
        return (Float.isFinite(fx) && fx > 0f) ? fx : 1f;
    }

    private static float parseResolutionAspect(String raw) {
        if (raw == null) {
            return DEFAULT_ASPECT;
        }
        // Spaces are removed and case lowered, then the text splits once at the first x, colon or
        // slash: "1440x1080" gives 1.333 and "16:9" gives 1.778.
        String s = raw.trim().toLowerCase().replace(" ", "");
        if (s.isEmpty()) {
            return DEFAULT_ASPECT;
        }

        String[] parts = s.split("[x:/]", 2);
        // Text with no separator yields one part and the default. With limit 2, "16:9:1" keeps
        // "9:1" as the second part, which fails parsing and also falls back.
        if (parts.length != 2) {
            return DEFAULT_ASPECT;
        }
        try {
            float w = Float.parseFloat(parts[0]);
            float h = Float.parseFloat(parts[1]);
            // Zero, negative or infinite sizes fall back to 4:3 instead of producing a zero or
            // unbounded aspect.
            if (w <= 0f || h <= 0f || !Float.isFinite(w) || !Float.isFinite(h)) {
                return DEFAULT_ASPECT;
            }
            float aspect = w / h;
            if (!Float.isFinite(aspect) || aspect <= 0f) {
                return DEFAULT_ASPECT;
            }
            return aspect;
        } catch (NumberFormatException ignored) {
            return DEFAULT_ASPECT;
        }
    }
}
