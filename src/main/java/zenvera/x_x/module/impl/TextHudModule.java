/*
 * Draws one line of text from a subclass as a draggable, scalable HUD element, optionally inside a
 * filled and/or outlined box. Each frame onRender measures the text, builds the padded box and
 * draws it under a pushed, translated and scaled matrix. It then stores the drawn box as bounds
 * for getHudBounds. setHudPosition and the scale methods write back into the same settings that
 * onRender reads.
 */
package zenvera.x_x.module.impl;

import zenvera.x_x.module.Category;
import zenvera.x_x.module.setting.BooleanSetting;
import zenvera.x_x.module.setting.ColorSetting;
import zenvera.x_x.module.setting.NumberSetting;
import zenvera.x_x.util.DraggableHudElement;
import zenvera.x_x.util.HudBounds;

import java.awt.Color;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_332;

abstract class TextHudModule extends zenvera.x_x.module.Module implements DraggableHudElement {

    /**
     * Pixels added on each side of the text when a background or outline is on; the box starts
     * this far up and left of the text origin.
     */
    private static final int BOX_PADDING = 2;

    private final NumberSetting x;
    private final NumberSetting y;
    private final NumberSetting scale = new NumberSetting("Scale", 100, 50, 200, 0);
    private final ColorSetting color = new ColorSetting("Color", Color.WHITE);
    private final BooleanSetting shadow = new BooleanSetting("Text Shadow", true);
    private final BooleanSetting background = new BooleanSetting("Background", false);
    private final ColorSetting backgroundColor = new ColorSetting("Background Color", new Color(0, 0, 0, 128), background::getValue);
    private final BooleanSetting outline = new BooleanSetting("Outline", false);
    private final ColorSetting outlineColor = new ColorSetting("Outline Color", Color.WHITE, outline::getValue);

    private final HudBounds bounds = new HudBounds(0, 0, 0, 0);
    /**
     * False until a frame has drawn the element, and reset whenever a frame skips it, so
     * getHudBounds reports no box while nothing is drawn.
     */
    private boolean boundsValid;

    private String cachedDisplayText;
    private int cachedTextWidth = -1;
    private boolean cachedBold;

    protected TextHudModule(String name, int defaultX, int defaultY) {
        super(name, Category.HUD, KEY_NONE);
        x = new NumberSetting("X", defaultX, 0, 10000, 0, () -> false);
        y = new NumberSetting("Y", defaultY, 0, 10000, 0, () -> false);
        addSetting(x);
        addSetting(y);
        addSetting(scale);
        addSetting(color);
        addSetting(shadow);
        addSetting(background);
        addSetting(backgroundColor);
        addSetting(outline);
        addSetting(outlineColor);
    }

    protected abstract String getDisplayText();

    protected boolean isBold() {
        return false;
    }

    @Override
    public void onRender(class_332 context, float tickDelta) {
        // Either the element is hidden or the game's hide-HUD option is on, so the bounds are
        // dropped.
        if (!isHudElementVisible() || mc.field_1690.field_1842) {
            boundsValid = false;
            return;
        }

        String text = getDisplayText();
        boolean bold = isBold();
        int drawX = x.getValueInt();
        int drawY = y.getValueInt();

        int width;
        // The width is remeasured only when the string or bold flag differs from the last frame;
        // -1 in cachedTextWidth forces the first measurement. Bold text is measured as a
        // bold-styled Text because bold glyphs are wider.
        if (text.equals(cachedDisplayText)
                && cachedTextWidth >= 0
                && cachedBold == bold) {
            width = cachedTextWidth;
        } else {
            width = bold
                    ? mc.field_1772.method_27525(class_2561.method_43470(text).method_27692(class_124.field_1067))
                    : mc.field_1772.method_1727(text);
            cachedDisplayText = text;
            cachedTextWidth = width;
            cachedBold = bold;
        }

        // Font line height
        int height = 9;
        boolean hasBox = background.getValue() || outline.getValue();
        int boxX = hasBox ? drawX - BOX_PADDING : drawX;
        int boxY = hasBox ? drawY - BOX_PADDING : drawY;
        int boxWidth = hasBox ? width + BOX_PADDING * 2 : width;
        int boxHeight = hasBox ? height + BOX_PADDING * 2 : height;
        // With a box, the text sits exactly BOX_PADDING in from the corner: width 40 gives
        // boxWidth 44 and localTextX (44 - 40) / 2 = 2.
        int localTextX = hasBox ? (boxWidth - width) / 2 : 0;
        int localTextY = hasBox ? (boxHeight - height) / 2 : 0;

        float renderScale = scale.getValueFloat() / 100f;
        context.method_51448().method_22903();
        // The translation runs before the scale, which pins the box's top-left corner, so changing
        // Scale grows or shrinks the element to the right and down.
        context.method_51448().method_46416(boxX, boxY, 0f);
        context.method_51448().method_22905(renderScale, renderScale, 1f);

        if (background.getValue()) {
            context.method_25294(0, 0, boxWidth, boxHeight, backgroundColor.getArgb());
        }
        if (outline.getValue()) {
            context.method_49601(0, 0, boxWidth, boxHeight, outlineColor.getArgb());
        }

        if (bold) {
            context.method_51439(mc.field_1772, class_2561.method_43470(text).method_27692(class_124.field_1067), localTextX, localTextY, color.getArgb(), shadow.getValue());
        } else {
            context.method_51433(mc.field_1772, text, localTextX, localTextY, color.getArgb(), shadow.getValue());
        }

        context.method_51448().method_22909();

        // Bounds keep the unscaled corner but the scaled size: a 44 by 13 box at Scale 150 gives
        // 66 by 20 (19.5 rounds up). The minimum of 1 covers empty text with no box.
        bounds.set(boxX, boxY, Math.max(1, Math.round(boxWidth * renderScale)), Math.max(1, Math.round(boxHeight * renderScale)));
        boundsValid = true;
    }

    @Override
    public boolean isHudElementVisible() {
        return isEnabled() && mc.field_1724 != null && mc.field_1687 != null;
    }

    @Override
    public HudBounds getHudBounds() {
        return boundsValid ? bounds : null;
    }

    @Override
    public void setHudPosition(int x, int y) {
        // Dragging reports the box corner; adding back the padding that onRender subtracts turns
        // it into the text origin, so the box lands where it was dropped.
        int padding = background.getValue() || outline.getValue() ? BOX_PADDING : 0;
        this.x.setValue(x + padding);
        this.y.setValue(y + padding);
    }

    @Override
    public float getHudScalePercent() {
        return scale.getValueFloat();
    }

    @Override
    public void setHudScalePercent(float percent) {
        scale.setValue(percent);
    }
}
