package zenvera.x_x.util;

/**
 * A HUD element the click GUI's HUD editor can move (by its bounds) and scale (by scrolling).
 * Positions and scales live in the module's hidden settings, so the config saves them.
 */
public interface DraggableHudElement {
    boolean isHudElementVisible();

    /** The bounds of the last draw in scaled pixels, or null when the element is not drawn. */
    HudBounds getHudBounds();

    /** Moves the element so its bounds' top-left lands at (x, y). */
    void setHudPosition(int x, int y);

    float getHudScalePercent();

    void setHudScalePercent(float percent);

    // Most elements share the 50..200 range of their Scale settings; ArmorHUD overrides both.
    default float getMinHudScalePercent() { return 50f; }

    default float getMaxHudScalePercent() { return 200f; }
}
