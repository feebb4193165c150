/*
 * Shows the local time as HUD text in one of four formats, reformatting only when the mode changes
 * or the shown minute or second moves on.
 */
package zenvera.x_x.module.impl;

import zenvera.x_x.module.setting.ModeSetting;

public final class ClockModule extends TextHudModule {
    /**
     * Locale.ROOT keeps output, including the AM/PM marker in the 12-hour patterns, independent of
     * the system locale.
     */
    private static final java.time.format.DateTimeFormatter HOUR_24 = java.time.format.DateTimeFormatter.ofPattern("HH:mm",
            java.util.Locale.ROOT);
    private static final java.time.format.DateTimeFormatter HOUR_24_SECONDS = java.time.format.DateTimeFormatter.ofPattern("HH:mm:ss",
            java.util.Locale.ROOT);
    private static final java.time.format.DateTimeFormatter HOUR_12 = java.time.format.DateTimeFormatter.ofPattern("h:mm a",
            java.util.Locale.ROOT);
    private static final java.time.format.DateTimeFormatter HOUR_12_SECONDS = java.time.format.DateTimeFormatter.ofPattern("h:mm:ss a",
            java.util.Locale.ROOT);
    private static volatile boolean runtimeEnabled;
    private static ClockModule instance;
    private final ModeSetting format =
            new ModeSetting("Format", "24 Hour", "24 Hour + Seconds", "12 Hour", "12 Hour + Seconds");

    private String cachedMode;
    /**
     * No real bucket equals MIN_VALUE, so the first call always formats.
     */
    private int cachedSecondOfDay = Integer.MIN_VALUE;
    private String cachedText = "";

    public ClockModule() {
        super("Clock", 90, 6);
        instance = this;
        addSetting(format);
    }

    public static ClockModule get() {
        return instance;
    }

    public static boolean isRuntimeEnabled() {
        return runtimeEnabled || instance != null && instance.isEnabled();
    }

    @Override
    protected void onEnable() {
        runtimeEnabled = true;
    }

    @Override
    protected void onDisable() {
        runtimeEnabled = false;
    }

    @Override
    protected String getDisplayText() {
        java.time.LocalTime now = java.time.LocalTime.now();
        String mode = format.getMode();
        boolean withSeconds = mode.contains("Seconds");
        int secondOfDay = now.toSecondOfDay();
        // The bucket is the second of the day in seconds modes and the minute otherwise: 13:05:42
        // gives 47142, or 785 without seconds.
        int bucket = withSeconds ? secondOfDay : secondOfDay / 60;
        // The empty-text check also forces formatting before anything has been cached.
        if (mode.equals(cachedMode) && bucket == cachedSecondOfDay && !cachedText.isEmpty()) {
            return cachedText;
        }
        cachedMode = mode;
        cachedSecondOfDay = bucket;
        cachedText = switch (mode) {
            case "24 Hour + Seconds" -> HOUR_24_SECONDS.format(now);
            case "12 Hour" -> HOUR_12.format(now);
            case "12 Hour + Seconds" -> HOUR_12_SECONDS.format(now);
            // Covers "24 Hour" and any unlisted mode.
            default -> HOUR_24.format(now);
        };
        return cachedText;
    }
}
