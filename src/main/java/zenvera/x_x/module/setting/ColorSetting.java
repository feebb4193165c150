package zenvera.x_x.module.setting;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.util.function.BooleanSupplier;

/**
 * A colour with alpha, held as HSB plus alpha so the picker keeps its hue when brightness or
 * saturation reach zero. The ARGB value is cached because callers poll it every tick.
 */
public class ColorSetting extends Setting {
    private float hue;
    private float saturation;
    private float brightness;
    private int alpha;
    private int argb;

    public ColorSetting(String name, Color color) {
        this(name, color, null);
    }

    public ColorSetting(String name, Color color, BooleanSupplier visibility) {
        super(name, visibility);
        setColor(color);
    }

    public Color getColor() {
        return new Color(argb, true);
    }

    public int getArgb() {
        return argb;
    }

    public int getAlpha() {
        return alpha;
    }

    public float getHue() {
        return hue;
    }

    public float getSaturation() {
        return saturation;
    }

    public float getBrightness() {
        return brightness;
    }

    public void setColor(Color color) {
        float[] hsb = Color.RGBtoHSB(color.getRed(), color.getGreen(), color.getBlue(), null);
        setHsb(hsb[0], hsb[1], hsb[2], color.getAlpha());
    }

    /** Callers pass in-range values: the GUI sliders stop at 0..1 and 0..255. */
    public void setHsb(float hue, float saturation, float brightness, int alpha) {
        this.hue = hue;
        this.saturation = saturation;
        this.brightness = brightness;
        this.alpha = alpha;
        argb = (alpha << 24) | (Color.HSBtoRGB(hue, saturation, brightness) & 0xFFFFFF);
    }

    @Override
    public JsonElement toJson() {
        return new JsonPrimitive(String.format("#%08X", argb));
    }

    @Override
    public void fromJson(JsonElement json) {
        String text = json.getAsString();
        if (!text.startsWith("#") || text.length() != 9)
            throw new IllegalArgumentException("not #AARRGGBB: " + text);
        setColor(new Color((int) Long.parseLong(text.substring(1), 16), true));
    }
}
