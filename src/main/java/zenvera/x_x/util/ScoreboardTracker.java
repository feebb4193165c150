package zenvera.x_x.util;

import net.minecraft.class_156;

/**
 * Sidebar geometry recorded by ScoreboardMixin from the sidebar's background fills, read by
 * ScoreboardModule for the HUD editor. Coordinates are before the module's offset and scale.
 */
public final class ScoreboardTracker {
    /**
     * reset() only runs while a sidebar renders, so a sidebar that went away would keep its last
     * bounds forever; bounds not refreshed for this long count as gone.
     */
    private static final long STALE_MS = 1000L;

    private static int scoreboardX;
    private static int scoreboardWidth;
    private static int minY;
    private static int maxY;
    private static boolean recorded;
    private static long recordedAtMs;

    private ScoreboardTracker() {
    }

    public static void reset() {
        recorded = false;
    }

    public static boolean hasBounds() {
        return recorded && class_156.method_658() - recordedAtMs < STALE_MS;
    }

    /**
     * ScoreboardMixin writes the first fill's y and the widest fill's width here as well, but the
     * bounds come from the topmost fill (setMinY, setScoreboardWidth), so these two are not kept.
     */
    public static void setTopY(int y) {
    }

    public static void setTrackedWidth(int width) {
    }

    public static void setScoreboardX(int x) {
        scoreboardX = x;
    }

    public static void setScoreboardWidth(int width) {
        scoreboardWidth = width;
    }

    /**
     * The first fill of every render lands here, so this marks the bounds as recorded.
     */
    public static void setMinY(int y) {
        minY = y;
        recorded = true;
        recordedAtMs = class_156.method_658();
    }

    public static void setMaxY(int y) {
        maxY = y;
    }

    public static int getScoreboardX() {
        return scoreboardX;
    }

    public static int getScoreboardWidth() {
        return scoreboardWidth;
    }

    public static int getMinY() {
        return minY;
    }

    public static int getMaxY() {
        return maxY;
    }
}
