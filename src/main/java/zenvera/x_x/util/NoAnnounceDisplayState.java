package zenvera.x_x.util;

import net.minecraft.class_156;
import net.minecraft.class_2561;

/**
 * Title and subtitle taken from the HUD while AnnouncementsModule is on. The HUD's own timers never
 * start for them, so each one expires here after the game's default title time.
 */
public final class NoAnnounceDisplayState {
    /**
     * The default fade-in, stay and fade-out add up to 100 ticks, 5 seconds.
     */
    private static final long DISPLAY_MS = 5000L;

    private static class_2561 title;
    private static long titleSetMs;
    private static class_2561 subtitle;
    private static long subtitleSetMs;

    private NoAnnounceDisplayState() {
    }

    public static void setTitle(class_2561 text) {
        title = text;
        titleSetMs = class_156.method_658();
    }

    public static void setSubtitle(class_2561 text) {
        subtitle = text;
        subtitleSetMs = class_156.method_658();
    }

    public static class_2561 getTitleIfActive() {
        return title != null && class_156.method_658() - titleSetMs < DISPLAY_MS ? title : null;
    }

    public static class_2561 getSubtitleIfActive() {
        return subtitle != null && class_156.method_658() - subtitleSetMs < DISPLAY_MS ? subtitle : null;
    }
}
