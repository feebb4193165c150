/*
 * Draws a draggable, scalable HUD panel of W/A/S/D, two mouse buttons with optional click rates,
 * and a space bar, each shaded by whether its key binding is held. onRender lays the keys out in
 * unscaled units inside a pushed matrix, then stores the scaled screen rectangle in bounds for the
 * drag interface. Per-key arrays hold the previous pressed state and a short oldest-first list of
 * press start times. For each key every frame, drawKey runs updateKeyAnimation, which may start or
 * prune animations, before drawPressOval reads the same arrays.
 */
package zenvera.x_x.module.impl;

import zenvera.x_x.module.Category;
import zenvera.x_x.module.Module;
import zenvera.x_x.module.setting.BooleanSetting;
import zenvera.x_x.module.setting.ColorSetting;
import zenvera.x_x.module.setting.NumberSetting;
import zenvera.x_x.util.CpsTracker;
import zenvera.x_x.util.DraggableHudElement;
import zenvera.x_x.util.HudBounds;
import zenvera.x_x.util.OvalRenderer;

import java.awt.Color;
import java.util.Arrays;

import net.minecraft.class_156;
import net.minecraft.class_332;
import net.minecraft.class_3532;

public final class KeystrokesModule extends Module implements DraggableHudElement
{
    private static final int KEY_SIZE = 22;
    private static final int GAP = 2;
    /**
     * 22*3 + 2*2 = 70, the width of the A-S-D row including its two gaps.
     */
    private static final int WIDTH = KEY_SIZE * 3 + GAP * 2;
    /**
     * (70 - 2) / 2 = 34, so two mouse keys and one gap fill exactly the 70-wide row.
     */
    private static final int MOUSE_WIDTH = (WIDTH - GAP) / 2;
    private static final int SPACE_HEIGHT = 12;
    /**
     * Divided by Animation Speed in getAnimDurationMs; speed 5 gives 180 ms.
     */
    private static final int ANIM_DURATION_BASE_MS = 900;
    /**
     * Cap on overlapping press animations per key; past it the oldest start time is dropped.
     */
    private static final int MAX_PRESS_ANIMS = 8;
    private static final float ANIM_START_SCALE = 0.18f;
    /**
     * √2 is the scale at which an ellipse with the key's proportions, centred on it, just reaches
     * the key's corners.
     */
    private static final float ANIM_COVER_SCALE = 1.4142135f;
    private static volatile boolean runtimeEnabled;

    private static KeystrokesModule instance;

    /**
     * The visibility supplier always returns false, so X and Y are changed only through
     * setHudPosition rather than shown as settings.
     */
    private final NumberSetting x = new NumberSetting("X", 6.0, 0.0, 10000.0, 0, () -> false);
    private final NumberSetting y = new NumberSetting("Y", 54.0, 0.0, 10000.0, 0, () -> false);
    private final NumberSetting scale = new NumberSetting("Scale", 100.0, 50.0, 200.0, 0);

    private final BooleanSetting showMouse = new BooleanSetting("Show Mouse Buttons", true);
    /**
     * Shown only with mouse buttons on, since click rates are drawn only on the mouse keys.
     */
    private final BooleanSetting showCps = new BooleanSetting("Show CPS", true, showMouse::getValue);
    private final BooleanSetting showSpace = new BooleanSetting("Show Space", true);

    private final ColorSetting backgroundColor = new ColorSetting("Background Color",
            new Color(0, 0, 0, 155));
    private final ColorSetting pressedColor = new ColorSetting("Pressed Color",
            new Color(255, 255, 255, 210));
    private final ColorSetting textColor = new ColorSetting("Text Color", Color.WHITE);
    private final ColorSetting pressedTextColor = new ColorSetting("Pressed Text Color", Color.BLACK);
    private final BooleanSetting textShadow = new BooleanSetting("Text Shadow", true);
    private final BooleanSetting outline = new BooleanSetting("Outline", false);
    private final ColorSetting outlineColor = new ColorSetting("Outline Color",
            new Color(255, 255, 255, 100), outline::getValue);

    private final BooleanSetting animation = new BooleanSetting("Animation", false);
    private final NumberSetting animationSpeed = new NumberSetting("Animation Speed", 5.0, 1.0, 10.0, 0,
            animation::getValue);

    private enum KeySlot
    {
        /**
         * Declaration order matters: each slot's ordinal indexes the per-key arrays below.
         */
        W, A, S, D, LMB, RMB, SPACE;

        private static final int COUNT = values().length;
    }

    private final boolean[] keyWasPressed = new boolean[KeySlot.COUNT];
    /**
     * Row per slot; only the first pressAnimCounts[slot] entries are live, kept oldest first.
     */
    private final long[][] pressAnimStarts = new long[KeySlot.COUNT][MAX_PRESS_ANIMS];
    private final int[] pressAnimCounts = new int[KeySlot.COUNT];

    private final HudBounds bounds = new HudBounds(0, 0, 0, 0);
    /**
     * Cleared on a skipped frame so getHudBounds never hands out the rectangle from an earlier
     * frame.
     */
    private boolean boundsValid;

    /**
     * Integer.MIN_VALUE is a sentinel no real rate equals, so the first cpsLabel call always
     * builds the text.
     */
    private int cachedLeftCps = Integer.MIN_VALUE;
    private int cachedRightCps = Integer.MIN_VALUE;
    private String cachedLeftCpsText = "0 CPS";
    private String cachedRightCpsText = "0 CPS";

    public KeystrokesModule()
    {
        super("Keystrokes", Category.HUD, KEY_NONE);
        instance = this;
        collectSettings();
    }

    public static KeystrokesModule get() { return instance; }
    /**
     * Checks the volatile flag first and falls back to the instance's isEnabled; false if no
     * instance exists yet.
     */
    public static boolean isRuntimeEnabled()
    {
        if (runtimeEnabled) return true;
        KeystrokesModule module = instance;
        return module != null && module.isEnabled();
    }

    @Override
    protected void onEnable() { runtimeEnabled = true; }

    @Override
    protected void onDisable()
    {
        runtimeEnabled = false;
        // Clearing the edge state and counts means re-enabling shows no leftover ovals and treats
        // a held key as a fresh press.
        Arrays.fill(keyWasPressed, false);
        Arrays.fill(pressAnimCounts, 0);
    }

    @Override
    public void onRender(class_332 context, float tickDelta)
    {
        // Invalidating bounds on this early return keeps dragging from hitting a panel that was
        // not drawn.
        if (!isHudElementVisible() || mc.field_1690.field_1842)
        {
            boundsValid = false;
            return;
        }

        int drawX = x.getValueInt();
        int drawY = y.getValueInt();
        float renderScale = scale.getValueFloat() / 100.0f;
        int contentHeight = getContentHeight();

        // Translate then scale, so every key coordinate below is in unscaled units and scaling
        // pivots on the panel's top-left corner.
        context.method_51448().method_22903();
        context.method_51448().method_46416(drawX, drawY, 0.0F);
        context.method_51448().method_22905(renderScale, renderScale, 1.0F);

        // W sits above S at x = 24.
        drawKey(context, KeySlot.W, KEY_SIZE + GAP, 0, KEY_SIZE, KEY_SIZE, "W",
                mc.field_1690.field_1894.method_1434(), false);

        int movementY = KEY_SIZE + GAP;
        drawKey(context, KeySlot.A, 0, movementY, KEY_SIZE, KEY_SIZE, "A",
                mc.field_1690.field_1913.method_1434(), false);
        drawKey(context, KeySlot.S, KEY_SIZE + GAP, movementY, KEY_SIZE, KEY_SIZE, "S",
                mc.field_1690.field_1881.method_1434(), false);
        drawKey(context, KeySlot.D, (KEY_SIZE + GAP) * 2, movementY, KEY_SIZE, KEY_SIZE, "D",
                mc.field_1690.field_1849.method_1434(), false);

        // nextY = 46 is the bottom of the A-S-D row; each optional row adds a gap before itself.
        int nextY = movementY + KEY_SIZE;
        if (showMouse.getValue())
        {
            nextY += GAP;
            drawKey(context, KeySlot.LMB, 0, nextY, MOUSE_WIDTH, KEY_SIZE, "LMB",
                    mc.field_1690.field_1886.method_1434(), true);
            drawKey(context, KeySlot.RMB, MOUSE_WIDTH + GAP, nextY, MOUSE_WIDTH, KEY_SIZE, "RMB",
                    mc.field_1690.field_1904.method_1434(), true);
            nextY += KEY_SIZE;
        }

        if (showSpace.getValue())
        {
            nextY += GAP;
            drawKey(context, KeySlot.SPACE, 0, nextY, WIDTH, SPACE_HEIGHT, "",
                    mc.field_1690.field_1903.method_1434(), false);
        }

        // Pops the matrix pushed before the keys so the transform does not leak to later HUD
        // drawing.
        context.method_51448().method_22909();

        // Screen-pixel size: at scale 150 with both optional rows, 70*1.5 = 105 wide and 84*1.5 =
        // 126 tall.
        bounds.set(drawX, drawY, Math.round(WIDTH * renderScale), Math.round(contentHeight * renderScale));
        boundsValid = true;
    }

    private void drawKey(class_332 context, KeySlot slot, int keyX, int keyY, int width, int height,
                         String label, boolean pressed, boolean mouseKey)
    {
        // Called every frame for each drawn key, pressed or not, so a release is recorded and the
        // next press counts as a new edge.
        boolean animating = updateKeyAnimation(slot, pressed);
        // While an oval is growing the key keeps its background fill and the oval paints the
        // pressed colour; solid fill returns once all its animations expire.
        boolean filled = pressed && !animating;
        int fillColor = filled ? pressedColor.getArgb() : backgroundColor.getArgb();
        int labelColor = pressed ? pressedTextColor.getArgb() : textColor.getArgb();

        context.method_25294(keyX, keyY, keyX + width, keyY + height, fillColor);
        if (animating) drawPressOval(context, slot, keyX, keyY, width, height);
        // Outline is drawn after the oval so the oval never covers it.
        if (outline.getValue()) context.method_49601(keyX, keyY, width, height, outlineColor.getArgb());

        // Mouse keys with click rates show two lines, at keyY+2 and keyY+12, instead of one
        // centred label.
        if (mouseKey && showCps.getValue())
        {
            drawCenteredText(context, label, keyX, keyY + 2, width, labelColor);
            drawCenteredText(context, cpsLabel(label), keyX, keyY + 12, width, labelColor);
        }
        else if (slot == KeySlot.SPACE)
        {
            drawSpaceLine(context, keyX, keyY, width, height, labelColor);
        }
        else
        {
            // 9 is the font line height
            int textY = keyY + (height - 9) / 2;
            drawCenteredText(context, label, keyX, textY, width, labelColor);
        }
    }

    /**
     * Only "LMB" selects the left rate; any other label reads the right rate. The string is
     * rebuilt only when the count changes.
     */
    private String cpsLabel(String mouseLabel)
    {
        if ("LMB".equals(mouseLabel))
        {
            int cps = CpsTracker.getLeftCps();
            if (cps != cachedLeftCps) { cachedLeftCps = cps; cachedLeftCpsText = cps + " CPS"; }
            return cachedLeftCpsText;
        }
        int cps = CpsTracker.getRightCps();
        if (cps != cachedRightCps) { cachedRightCps = cps; cachedRightCpsText = cps + " CPS"; }
        return cachedRightCpsText;
    }

    private void drawSpaceLine(class_332 context, int keyX, int keyY, int width, int height, int color)
    {
        // For the 70-wide bar, lineWidth = max(16, 46) = 46, placed 12 px in; with height 12,
        // lineY = keyY + 5.
        int lineWidth = Math.max(16, width * 2 / 3);
        int lineHeight = 1;
        int lineX = keyX + (width - lineWidth) / 2;
        int lineY = keyY + (height - lineHeight) / 2;
        if (textShadow.getValue())
        {
            // Masking the low two bits of each channel before shifting keeps bits from spilling
            // between channels, quartering RGB and keeping alpha: 0xFFFFFFFF becomes 0xFF3F3F3F.
            int shadowColor = ((color & 0x00FCFCFC) >> 2) | (color & 0xFF000000);
            context.method_25294(lineX + 1, lineY + 1, lineX + lineWidth + 1, lineY + lineHeight + 1, shadowColor);
        }
        context.method_25294(lineX, lineY, lineX + lineWidth, lineY + lineHeight, color);
    }

    private void drawCenteredText(class_332 context, String text, int keyX, int textY, int width, int color)
    {
        // Integer centring; an odd leftover pixel goes to the right side.
        int textX = keyX + (width - mc.field_1772.method_1727(text)) / 2;
        context.method_51433(mc.field_1772, text, textX, textY, color, textShadow.getValue());
    }

    private int getContentHeight()
    {
        // Base is two key rows plus the gap between them: 22*2 + 2 = 46.
        int height = KEY_SIZE * 2 + GAP;
        if (showMouse.getValue()) height += KEY_SIZE + GAP;
        if (showSpace.getValue()) height += SPACE_HEIGHT + GAP;
        return height;
    }

    @Override
    public boolean isHudElementVisible() { return isEnabled() && mc.field_1724 != null && mc.field_1687 != null; }

    /**
     * Null until a frame has been drawn, and after any skipped frame.
     */
    @Override
    public HudBounds getHudBounds() { return boundsValid ? bounds : null; }

    @Override
    public void setHudPosition(int x, int y) { this.x.setValue(x); this.y.setValue(y); }

    @Override
    public float getHudScalePercent() { return scale.getValueFloat(); }

    @Override
    public void setHudScalePercent(float percent) { scale.setValue(percent); }

    private boolean updateKeyAnimation(KeySlot slot, boolean pressed)
    {
        int index = slot.ordinal();
        // With animation off, the pressed state is still tracked and counts zeroed, so turning it
        // on later starts with no stale ovals or false edge.
        if (!animation.getValue())
        {
            keyWasPressed[index] = pressed;
            pressAnimCounts[index] = 0;
            return false;
        }

        // Only the rising edge starts an animation; a held key does not start one each frame.
        if (pressed && !keyWasPressed[index]) startPressAnimation(index);
        keyWasPressed[index] = pressed;
        // Pruning after starting means a new animation (age 0) survives and the return value is
        // true that frame.
        pruneFinishedAnimations(index);
        return pressAnimCounts[index] > 0;
    }

    private void startPressAnimation(int index)
    {
        int count = pressAnimCounts[index];
        // When full, entries 1..7 shift to 0..6, dropping the oldest, and the new start lands at
        // index 7.
        if (count == MAX_PRESS_ANIMS)
        {
            System.arraycopy(pressAnimStarts[index], 1, pressAnimStarts[index], 0, MAX_PRESS_ANIMS - 1);
            count = MAX_PRESS_ANIMS - 1;
        }
        pressAnimStarts[index][count] = class_156.method_658();
        pressAnimCounts[index] = count + 1;
    }

    private void pruneFinishedAnimations(int index)
    {
        int duration = getAnimDurationMs();
        long now = class_156.method_658();
        long[] starts = pressAnimStarts[index];
        int count = pressAnimCounts[index];
        int write = 0;
        for (int i = 0; i < count; i++)
        {
            // Compacts surviving entries in place, keeping order; an entry expires once its age
            // reaches the duration.
            if (now - starts[i] < duration) starts[write++] = starts[i];
        }
        pressAnimCounts[index] = write;
    }

    private int getAnimDurationMs()
    {
        int speed = Math.max(1, animationSpeed.getValueInt());
        // Over the setting's 1..10 range this gives 900 down to 90 ms; the 40 ms floor would apply
        // only to speeds above 22.
        return Math.max(40, ANIM_DURATION_BASE_MS / speed);
    }

    private void drawPressOval(class_332 context, KeySlot slot, int keyX, int keyY,
                               int width, int height)
    {
        int index = slot.ordinal();
        int count = pressAnimCounts[index];
        long[] starts = pressAnimStarts[index];
        int duration = getAnimDurationMs();
        long now = class_156.method_658();
        int color = pressedColor.getArgb();

        // Every live animation draws its own oval, so rapid presses overlap, older ones larger.
        for (int i = 0; i < count; i++)
        {
            // Age as a fraction of the duration, clamped to 0..1.
            float raw = class_3532.method_15363((float) (now - starts[i]) / duration, 0.0F, 1.0F);
            // cubic ease-out
            float progress = 1.0F - (1.0F - raw) * (1.0F - raw) * (1.0F - raw);
            float ovalScale = class_3532.method_16439(progress, ANIM_START_SCALE, ANIM_COVER_SCALE);
            // The oval is centred on the key and clipped to the key's rectangle, so its overflow
            // at the cover scale is cut off.
            OvalRenderer.drawClipped(context,
                    keyX + width * 0.5f, keyY + height * 0.5f,
                    width * ovalScale, height * ovalScale,
                    keyX, keyY, keyX + width, keyY + height,
                    color);
        }
    }
}
