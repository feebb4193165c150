/*
 * Replaces the time of day with a phase chosen by a slider while keeping the world's day count,
 * through the static adjustVisibleTime. Enabling applies it once on the client thread.
 */
package zenvera.x_x.module.impl;

import zenvera.x_x.module.Category;
import zenvera.x_x.module.setting.NumberSetting;

import net.minecraft.class_310;

public final class TimeChangerModule extends zenvera.x_x.module.Module {

    public static final int SLIDER_MAX = 1000;

    private static final long TICK_NIGHT = 18_000L;

    private static final long TICK_DAY = 6_000L;

    /**
     * Set by onEnable and cleared by onDisable; isRuntimeEnabled also accepts the registered
     * instance's enabled state.
     */
    private static volatile boolean runtimeEnabled;

    private static TimeChangerModule instance;

    private final NumberSetting timeSlider = new NumberSetting("Time", SLIDER_MAX, 0, SLIDER_MAX, 0);

    public TimeChangerModule() {
        super("TimeChanger", Category.MISC, KEY_NONE);
        instance = this;
        collectSettings();
    }

    public static TimeChangerModule get() {
        return instance;
    }

    public static boolean isRuntimeEnabled() {
        if (runtimeEnabled) {
            return true;
        }
        TimeChangerModule m = instance;
        return m != null && m.isEnabled();
    }

    public int getTimeSlider() {
        int v = timeSlider.getValueInt();
        if (v < 0) {
            return 0;
        }
        if (v > SLIDER_MAX) {
            return SLIDER_MAX;
        }
        return v;
    }

    @Override
    protected void onEnable() {
        runtimeEnabled = true;
        class_310 mc = class_310.method_1551();
        // Queued on the client thread; does nothing when no world is loaded.
        mc.execute(() -> {
            if (mc.field_1687 == null) {
                return;
            }
            long real = mc.field_1687.method_8532();
            mc.field_1687.method_8435(adjustVisibleTime(real));
        });
    }

    @Override
    protected void onDisable() {
        runtimeEnabled = false;
    }

    public static long adjustVisibleTime(long realTimeOfDay) {
        if (!isRuntimeEnabled()) {
            return realTimeOfDay;
        }
        TimeChangerModule m = instance;
        if (m == null) {
            return realTimeOfDay;
        }
        // floorMod keeps the within-day offset in 0..23999 even for negative times, so base is a
        // multiple of 24000: real 50500 gives base 48000.
        long withinDay = Math.floorMod(realTimeOfDay, 24000L);
        long base = realTimeOfDay - withinDay;
        double u = m.getTimeSlider() / (double) SLIDER_MAX;

        // Slider 1000 maps to 6000 and 0 to 18000, linearly in between: slider 500 gives 12000, so
        // 50500 becomes 60000.
        long phase = Math.round(TICK_NIGHT + (TICK_DAY - TICK_NIGHT) * u);
        return base + phase;
    }
}
