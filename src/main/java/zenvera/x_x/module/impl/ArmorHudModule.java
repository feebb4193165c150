/*
 * Draws the player's four armor slots each HUD frame in one of two layouts and serves as a
 * draggable HUD element in the custom layout. render checks the player, world and option state. It
 * pushes the UI stretch, plus the hotbar scale in vanilla mode, around the chosen renderer and
 * pops only what it pushed in a finally block. The custom renderer records its on-screen box
 * through setBounds, which getHudBounds hands to the drag interface. Frames that skip drawing mark
 * the bounds invalid, and the element reports itself hidden in vanilla mode.
 */
package zenvera.x_x.module.impl;

import zenvera.x_x.module.Category;
import zenvera.x_x.module.setting.BooleanSetting;
import zenvera.x_x.module.setting.NumberSetting;
import zenvera.x_x.util.DraggableHudElement;
import zenvera.x_x.util.GuiScaleUtil;
import zenvera.x_x.util.HudBounds;

import net.minecraft.class_1304;
import net.minecraft.class_1306;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_332;

/**
 * Armor HUD. Two modes, picked by the {@code Vanilla} toggle:
 *
 * <p><b>Vanilla</b> — draws a strip built from the hotbar texture to the
 * left of the hotbar (and of the offhand slot when it sits on the left),
 * sized to the number of shown armor pieces.</p>
 *
 * <p><b>Custom</b> — draws a row of armor icons at a draggable position.
 * {@code Icon Scale} / {@code Icon Spacing} edit the icon row;
 * {@code Show Durability} and {@code Show Empty Slots} apply in both modes.</p>
 */
public final class ArmorHudModule extends zenvera.x_x.module.Module implements DraggableHudElement {
    private static final class_2960 HOTBAR_TEXTURE = class_2960.method_60656("hud/hotbar");
    private static final int HOTBAR_TEX_WIDTH = 182;
    private static final int HOTBAR_TEX_HEIGHT = 22;

    /** Width of the offhand slot widget beside the hotbar. */
    private static final int OFFHAND_WIDGET_WIDTH = 29;
    /** Px gap between the armor bar's right edge and the hotbar or offhand widget. */
    private static final int OFFHAND_HOTBAR_GAP = 7;

    /**
     * The order of this array is the left-to-right drawing order in both modes.
     */
    private static final class_1304[] ARMOR_SLOTS = {
            class_1304.field_6169,
            class_1304.field_6174,
            class_1304.field_6172,
            class_1304.field_6166
    };

    /** Bar width in pixels, indexed by the number of shown slots. */
    private static final int[] BAR_WIDTH_BY_COUNT = {0, 22, 42, 62, 82};

    /** Pixels taken from each end of the hotbar texture, indexed by slot count. */
    private static final int[] END_CAP_BY_COUNT = {0, 7, 12, 12, 12};

    private static volatile boolean runtimeEnabled;
    private static ArmorHudModule instance;

    private final BooleanSetting vanilla = new BooleanSetting("Vanilla", false);
    private final NumberSetting x = new NumberSetting("X", 6.0, 0.0, 10000.0, 0, () -> false);
    private final NumberSetting y = new NumberSetting("Y", 80.0, 0.0, 10000.0, 0, () -> false);
    /**
     * A percent value; custom mode divides it by 100, and the HUD scale methods expose the same
     * 40–150 range.
     */
    private final NumberSetting scale = new NumberSetting("Icon Scale", 80.0, 40.0, 150.0, 0, () -> !vanilla.getValue());
    private final NumberSetting spacing = new NumberSetting("Icon Spacing", 2.0, 0.0, 20.0, 0, () -> !vanilla.getValue());
    private final BooleanSetting showDurability = new BooleanSetting("Show Durability", true);
    private final BooleanSetting showEmptySlots = new BooleanSetting("Show Empty Slots", true);

    /**
     * Reused buffer for vanilla mode; only the first count entries filled by fillVanillaStacks are
     * current, and later entries may hold stacks from an earlier frame.
     */
    private final class_1799[] vanillaStacks = new class_1799[ARMOR_SLOTS.length];
    private final HudBounds bounds = new HudBounds(0, 0, 0, 0);
    private boolean boundsValid;
    /**
     * MIN_VALUE never equals a real box, and boundsValid starting false also forces the first
     * setBounds call to write.
     */
    private int cachedBoundsX = Integer.MIN_VALUE;
    private int cachedBoundsY = Integer.MIN_VALUE;
    private int cachedBoundsW = Integer.MIN_VALUE;
    private int cachedBoundsH = Integer.MIN_VALUE;

    public ArmorHudModule() {
        super("ArmorHUD", Category.HUD, KEY_NONE);
        instance = this;
        collectSettings();
    }

    public static ArmorHudModule get() {
        return instance;
    }

    public static boolean isRuntimeEnabled() {
        if (runtimeEnabled) return true;
        ArmorHudModule module = instance;
        return module != null && module.isEnabled();
    }

    @Override
    protected void onEnable() {
        runtimeEnabled = true;
    }

    @Override
    protected void onDisable() {
        runtimeEnabled = false;
    }

    public boolean isVanilla() {
        return vanilla.getValue();
    }

    @Override
    public void onRender(class_332 context, float tickDelta) {
        render(context);
    }

    public void render(class_332 context) {
        // A skipped frame clears boundsValid so getHudBounds returns null instead of a stale box.
        if (!isEnabled() || mc.field_1724 == null || mc.field_1687 == null || mc.field_1690.field_1842) {
            boundsValid = false;
            return;
        }
        if (mc.field_1724.method_7325()) {
            boundsValid = false;
            return;
        }

        // Both pushes are recorded so the finally block pops only what was pushed, in reverse
        // order, even if drawing throws.
        boolean stretched = VisualRatioModule.pushUiStretch(context.method_51448());
        boolean scaled = vanilla.getValue() && GuiScaleUtil.pushHotbar(context.method_51448());
        try {
            if (vanilla.getValue()) {
                renderVanilla(context);
            } else {
                renderCustom(context);
            }
        } finally {
            if (scaled) GuiScaleUtil.pop(context.method_51448());
            if (stretched) VisualRatioModule.popUiStretch(context.method_51448());
        }
    }

    /* ───────── Vanilla mode ───────── */

    private void renderVanilla(class_332 context) {
        int slotCount = fillVanillaStacks();
        if (slotCount == 0) return;

        int height = mc.method_22683().method_4502();
        // The hotbar texture is 182 px wide, so the screen centre minus 91 is its left edge; its
        // top is one texture height above the bottom.
        int hotbarLeft = mc.method_22683().method_4486() / 2 - 91;
        int hotbarY = height - HOTBAR_TEX_HEIGHT;
        // The offhand widget counts only when the offhand holds an item and the main arm compares
        // equal to field_6183.
        boolean offhandOnLeft = !mc.field_1724.method_6079().method_7960()
                && mc.field_1724.method_6068() == class_1306.field_6183;

        // Move past the offhand slot when it is drawn on the hotbar's left.
        int anchorLeft = offhandOnLeft ? hotbarLeft - OFFHAND_WIDGET_WIDTH : hotbarLeft;

        int barWidth = BAR_WIDTH_BY_COUNT[slotCount];
        // Example: 3 shown slots, no offhand on the left, scaled width 854 gives hotbarLeft = 427
        // - 91 = 336, barWidth 62 and armorX = 336 - 7 - 62 = 267, with items at 270, 290 and 310.
        int armorX = anchorLeft - OFFHAND_HOTBAR_GAP - barWidth;
        int armorY = hotbarY;
        // Items sit 3 px below the bar's top edge, matching the 3 px horizontal inset used for
        // itemX.
        int itemY = height - 19;
        boolean durability = showDurability.getValue();

        drawHotbarSegment(context, armorX, armorY, slotCount);

        for (int i = 0; i < slotCount; i++) {
            class_1799 stack = vanillaStacks[i];
            if (stack.method_7960()) continue;
            int itemX = armorX + 3 + i * 20;
            context.method_51427(stack, itemX, itemY);
            if (durability) {
                context.method_51431(mc.field_1772, stack, itemX, itemY);
            }
        }

    }

    private int fillVanillaStacks() {
        boolean keepEmpty = showEmptySlots.getValue();
        int count = 0;
        for (class_1304 slot : ARMOR_SLOTS) {
            class_1799 stack = mc.field_1724.method_6118(slot);
            // With Show Empty Slots on every slot is kept, so count is 4; otherwise empty stacks
            // are skipped and the rest pack to the left.
            if (!stack.method_7960() || keepEmpty) {
                vanillaStacks[count++] = stack;
            }
        }
        return count;
    }

    /**
     * Draws a bar for {@code slotCount} slots from the hotbar texture's left
     * cap, its middle section and its right cap.
     */
    private void drawHotbarSegment(class_332 context, int x, int y, int slotCount) {
        int barWidth = BAR_WIDTH_BY_COUNT[slotCount];
        int endCap = END_CAP_BY_COUNT[slotCount];
        // One slot gives 22 - 2*7 = 8 middle px; two or more give barWidth - 24, e.g. 62 - 24 = 38
        // px copied from texture column 12, and the right cap comes from column 182 - 12 = 170.
        int midW = barWidth - endCap * 2;

        drawHotbarRegion(context, 0, x, y, endCap);
        if (midW > 0) {
            drawHotbarRegion(context, endCap, x + endCap, y, midW);
        }
        drawHotbarRegion(context, HOTBAR_TEX_WIDTH - endCap, x + barWidth - endCap, y, endCap);
    }

    /**
     * Blits a {@code width}-wide strip of the hotbar texture, starting at
     * texture column {@code u}, to screen position (x, y).
     */
    private static void drawHotbarRegion(class_332 context, int u, int x, int y, int width) {
        if (width <= 0) return;
        context.method_52708(HOTBAR_TEXTURE,
                HOTBAR_TEX_WIDTH, HOTBAR_TEX_HEIGHT,
                u, 0, x, y, width, HOTBAR_TEX_HEIGHT);
    }

    /* ───────── Custom mode ───────── */

    private void renderCustom(class_332 context) {
        float iconScale = (float) (scale.getValue() / 100.0);
        int itemSpacing = spacing.getValueInt();
        int drawX = x.getValueInt();
        int drawY = y.getValueInt();
        boolean durability = showDurability.getValue();
        boolean empties = showEmptySlots.getValue();
        // Within 0.001 of 100% the icons are drawn unscaled at rounded integer positions, with no
        // matrix push per icon.
        boolean scaled = Math.abs(iconScale - 1.0f) > 0.001f;

        // Example at 80% and spacing 2: icons are 12.8 px, step is 14.8, total width is 4*12.8 +
        // 3*2 = 57.2, rounding to 57, and height 12.8 rounds to 13.
        float step = 16.0f * iconScale + itemSpacing;
        float totalWidth = (16.0f * iconScale) * ARMOR_SLOTS.length
                + itemSpacing * (ARMOR_SLOTS.length - 1);
        float totalHeight = 16.0f * iconScale;

        for (int i = 0; i < ARMOR_SLOTS.length; i++) {
            class_1799 stack = mc.field_1724.method_6118(ARMOR_SLOTS[i]);
            // Each slot keeps its position even when an empty one is skipped, so the row does not
            // shift as armor changes and the bounds always cover all four slots.
            float iconX = drawX + i * step;

            if (stack.method_7960()) {
                if (!empties) continue;
                if (scaled) {
                    context.method_51448().method_22903();
                    context.method_51448().method_46416(iconX, drawY, 0.0f);
                    context.method_51448().method_22905(iconScale, iconScale, 1.0f);
                    // An empty slot is a translucent dark square with a faint light border, both
                    // 16 units before scaling.
                    context.method_25294(0, 0, 16, 16, 0x30000000);
                    context.method_49601(0, 0, 16, 16, 0x40FFFFFF);
                    context.method_51448().method_22909();
                } else {
                    int ix = Math.round(iconX);
                    context.method_25294(ix, drawY, ix + 16, drawY + 16, 0x30000000);
                    context.method_49601(ix, drawY, 16, 16, 0x40FFFFFF);
                }
                continue;
            }

            if (scaled) {
                context.method_51448().method_22903();
                context.method_51448().method_46416(iconX, drawY, 0.0f);
                context.method_51448().method_22905(iconScale, iconScale, 1.0f);
                context.method_51427(stack, 0, 0);
                if (durability) context.method_51431(mc.field_1772, stack, 0, 0);
                context.method_51448().method_22909();
            } else {
                int ix = Math.round(iconX);
                context.method_51427(stack, ix, drawY);
                if (durability) context.method_51431(mc.field_1772, stack, ix, drawY);
            }
        }

        setBounds(drawX, drawY, Math.max(1, Math.round(totalWidth)),
                Math.max(1, Math.round(totalHeight)));
    }

    private void setBounds(int bx, int by, int bw, int bh) {
        // Rewrites bounds only when a value changed, so an unchanged frame skips bounds.set.
        if (boundsValid
                && cachedBoundsX == bx
                && cachedBoundsY == by
                && cachedBoundsW == bw
                && cachedBoundsH == bh) {
            return;
        }
        cachedBoundsX = bx;
        cachedBoundsY = by;
        cachedBoundsW = bw;
        cachedBoundsH = bh;
        bounds.set(bx, by, bw, bh);
        boundsValid = true;
    }

    /* ───────── DraggableHudElement ───────── */

    @Override
    public boolean isHudElementVisible() {
        return isEnabled() && !vanilla.getValue()
                && mc.field_1724 != null && mc.field_1687 != null
                && !mc.field_1690.field_1842
                && !mc.field_1724.method_7325();
    }

    @Override
    public HudBounds getHudBounds() {
        // Null while no box is recorded, such as before the first custom-mode frame or after a
        // skipped frame.
        return boundsValid ? bounds : null;
    }

    @Override
    public void setHudPosition(int newX, int newY) {
        // Stores the dragged position; the next custom-mode frame draws there and updates the
        // bounds.
        x.setValue(newX);
        y.setValue(newY);
    }

    @Override
    public float getHudScalePercent() {
        return scale.getValueFloat();
    }

    @Override
    public void setHudScalePercent(float percent) {
        scale.setValue(percent);
    }

    @Override
    public float getMinHudScalePercent() {
        // These limits match the 40–150 range of the Icon Scale setting.
        return 40.0f;
    }

    @Override
    public float getMaxHudScalePercent() {
        return 150.0f;
    }
}
