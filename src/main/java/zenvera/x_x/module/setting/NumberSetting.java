package zenvera.x_x.module.setting;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.function.BooleanSupplier;

/**
 * A slider value. The step defaults to one unit of the last decimal place.
 */
public class NumberSetting extends Setting {
    private final double min;
    private final double max;
    private final int decimals;
    private final double step;
    private double value;
    private Runnable changeCallback;

    public NumberSetting(String name, double value, double min, double max, int decimals) {
        this(name, value, min, max, decimals, Math.pow(10, -decimals), null);
    }

    public NumberSetting(String name, double value, double min, double max, int decimals, BooleanSupplier visibility) {
        this(name, value, min, max, decimals, Math.pow(10, -decimals), visibility);
    }

    public NumberSetting(String name, double value, double min, double max, int decimals, double step) {
        this(name, value, min, max, decimals, step, null);
    }

    public NumberSetting(String name, double value, double min, double max, int decimals, double step, BooleanSupplier visibility) {
        super(name, visibility);
        this.min = min;
        this.max = max;
        this.decimals = decimals;
        this.step = step;
        this.value = value;
    }

    public double getValue() {
        return value;
    }

    public float getValueFloat() {
        return (float) value;
    }

    public int getValueInt() {
        return (int) Math.round(value);
    }

    /**
     * Clamps, snaps to the step and rounds to the decimals (so 0.1 steps never show 0.30000000000000004).
     * The change callback fires only when the stored value actually changes.
     */
    public void setValue(double value) {
        if (Double.isNaN(value))
            return;
        double snapped = step > 0 ? Math.round(value / step) * step : value;
        snapped = Math.max(min, Math.min(max, snapped));
        snapped = BigDecimal.valueOf(snapped).setScale(Math.max(decimals, 0), RoundingMode.HALF_UP).doubleValue();
        if (snapped == this.value)
            return;
        this.value = snapped;
        if (changeCallback != null)
            changeCallback.run();
    }

    public double getMin() {
        return min;
    }

    public double getMax() {
        return max;
    }

    public int getDecimals() {
        return decimals;
    }

    public void setChangeCallback(Runnable changeCallback) {
        this.changeCallback = changeCallback;
    }

    @Override
    public JsonElement toJson() {
        return new JsonPrimitive(value);
    }

    @Override
    public void fromJson(JsonElement json) {
        // Through setValue so a loaded value is clamped and fires the change callback like a GUI edit
        setValue(json.getAsJsonPrimitive().getAsDouble());
    }
}
