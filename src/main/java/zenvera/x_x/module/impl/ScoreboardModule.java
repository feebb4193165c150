package zenvera.x_x.module.impl;

import zenvera.x_x.module.Category;
import zenvera.x_x.module.setting.BooleanSetting;
import zenvera.x_x.module.setting.NumberSetting;
import zenvera.x_x.util.DraggableHudElement;
import zenvera.x_x.util.HudBounds;
import zenvera.x_x.util.ScoreboardTracker;

public final class ScoreboardModule extends zenvera.x_x.module.Module implements DraggableHudElement {

    private static volatile boolean runtimeEnabled = false;

    private static ScoreboardModule instance;

    private final BooleanSetting shown = new BooleanSetting("Shown", true);
    private final BooleanSetting noBackground = new BooleanSetting("No Background", false);
    /**
     * Its condition reads noBackground, which ties this option to the background being drawn.
     */
    private final BooleanSetting rounded = new BooleanSetting("Rounded", false, () -> !noBackground.getValue());
    private final BooleanSetting showNumbers = new BooleanSetting("showNumbers", false);
    private final BooleanSetting textShadow = new BooleanSetting("TextShadow", false);

    private final NumberSetting xOffset = new NumberSetting("X Offset", 0.0, -10000.0, 10000.0, 0, () -> false);
    private final NumberSetting yOffset = new NumberSetting("Y Offset", 0.0, -10000.0, 10000.0, 0, () -> false);
    private final NumberSetting scale   = new NumberSetting("Scale",     100.0,    50.0, 200.0,     0);

    /** Bounds object returned by {@link #getHudBounds()}, updated in place on each call. */
    private final HudBounds bounds = new HudBounds(0, 0, 0, 0);

    public ScoreboardModule() {
        super("Scoreboard", Category.HUD, KEY_NONE);
        instance = this;
        collectSettings();
    }

    public static ScoreboardModule get() { return instance; }

    /**
     * Reads {@link #runtimeEnabled} first, then falls back to the module's enabled state.
     */
    public static boolean isRuntimeEnabled() {
        return runtimeEnabled || (instance != null && instance.isEnabled());
    }

    @Override protected void onEnable()  { runtimeEnabled = true; }
    @Override protected void onDisable() { runtimeEnabled = false; }

    public boolean isShown()        { return shown.getValue(); }
    public boolean isNoBackground() { return noBackground.getValue(); }
    public boolean isRounded()      { return rounded.getValue(); }
    public boolean isShowNumbers()  { return showNumbers.getValue(); }
    public boolean isTextShadow()   { return textShadow.getValue(); }
    public int     getXOffset()     { return xOffset.getValueInt(); }
    public int     getYOffset()     { return yOffset.getValueInt(); }
    /**
     * The scale slider is 50–200 percent, so the factor stays within 0.5–2.0.
     */
    public float   getScaleFactor() { return scale.getValueFloat() / 100.0f; }

    /** DraggableHudElement: visible only when the module is on, toggled Shown, and the sidebar exists. */
    @Override public boolean       isHudElementVisible() { return isEnabled() && isShown() && ScoreboardTracker.hasBounds(); }
    @Override public void          setHudPosition(int x, int y) {
        // Offsets are stored relative to the tracked sidebar origin. A sidebar at x 400 dragged to
        // 380 stores −20, and getHudBounds adds it back.
        xOffset.setValue(x - ScoreboardTracker.getScoreboardX());
        yOffset.setValue(y - ScoreboardTracker.getMinY());
    }
    @Override public float         getHudScalePercent()                 { return scale.getValueFloat(); }
    @Override public void          setHudScalePercent(float percent)    { scale.setValue(percent); }

    /**
     * Returns the sidebar's on-screen bounds including the user's X/Y offset and scale, or
     * {@code null} when the sidebar has no bounds. The returned object is the same instance on
     * every call. Width/height are already scaled; x/y are post-offset.
     */
    @Override
    public HudBounds getHudBounds() {
        if (!ScoreboardTracker.hasBounds()) return null;
        float s = getScaleFactor();
        // Width and height are scaled and never fall below 1, even for an empty sidebar; for
        // example, a width of 120 at 150% gives 180. The x and y values take the offset but are
        // not scaled.
        int width  = Math.max(1, Math.round(ScoreboardTracker.getScoreboardWidth() * s));
        int height = Math.max(1, Math.round((ScoreboardTracker.getMaxY() - ScoreboardTracker.getMinY()) * s));
        // All callers share this one object, so any values kept past the next call must be copied
        // first.
        return bounds.set(
                ScoreboardTracker.getScoreboardX() + getXOffset(),
                ScoreboardTracker.getMinY()       + getYOffset(),
                width,
                height);
    }
}
