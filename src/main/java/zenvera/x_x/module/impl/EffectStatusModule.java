package zenvera.x_x.module.impl;

import zenvera.x_x.gui.ClickGuiScreen;
import zenvera.x_x.module.Category;
import zenvera.x_x.module.setting.BooleanSetting;
import zenvera.x_x.module.setting.ColorSetting;
import zenvera.x_x.module.setting.NumberSetting;
import zenvera.x_x.util.DraggableHudElement;
import zenvera.x_x.util.HudBounds;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.class_1058;
import net.minecraft.class_1291;
import net.minecraft.class_1292;
import net.minecraft.class_1293;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4074;
import net.minecraft.class_4081;
import net.minecraft.class_6880;

/**
 * HUD list of the player's active effects, one row per effect with icon and amplifier/duration
 * label. Rows are cached and rebuilt only when the effect set changes or a new wall-clock second
 * starts.
 */
public final class EffectStatusModule extends zenvera.x_x.module.Module implements DraggableHudElement {

	private static final int ICON_SIZE = 18;
	private static final int ROW_HEIGHT = 20;
	private static final int ROW_GAP = 2;
	private static final int TEXT_GAP = 4;
	/**
	 * 18 + 4 + 68 = 90 unscaled units; used only for the empty-list bounds while ClickGuiScreen is
	 * open, so the element can still be dragged.
	 */
	private static final int PLACEHOLDER_WIDTH = ICON_SIZE + TEXT_GAP + 68;

	/**
	 * Indexed by amplifier, so amplifier 1 maps to "II"; index 0 is never read because amplifier 0
	 * gets no label.
	 */
	private static final String[] ROMAN = {"I", "II", "III", "IV", "V", "VI", "VII", "VIII", "IX", "X"};
	// Effects of category field_18272 sort after the others, then by remaining duration.
	private static final Comparator<class_1293> EFFECT_ORDER = Comparator
			.comparingInt((class_1293 e) ->
					e.method_5579().comp_349().method_18792() == class_4081.field_18272 ? 1 : 0)
			.thenComparingInt(class_1293::method_5584);

	/**
	 * Set by onEnable/onDisable; isRuntimeEnabled falls back to isEnabled when this is false.
	 */
	private static volatile boolean runtimeEnabled;
	private static EffectStatusModule instance;

	private final NumberSetting x = new NumberSetting("X", 6, 0, 10000, 0, () -> false);
	private final NumberSetting y = new NumberSetting("Y", 70, 0, 10000, 0, () -> false);
	private final NumberSetting scale = new NumberSetting("Scale", 100, 50, 200, 0);
	private final ColorSetting textColor = new ColorSetting("Text Color", Color.WHITE);
	private final BooleanSetting textShadow = new BooleanSetting("Text Shadow", true);
	private final BooleanSetting background = new BooleanSetting("Background", false);
	private final ColorSetting backgroundColor = new ColorSetting(
			"Background Color", new Color(0, 0, 0, 128), background::getValue);
	private final BooleanSetting outline = new BooleanSetting("Outline", false);
	private final ColorSetting outlineColor = new ColorSetting(
			"Outline Color", Color.WHITE, outline::getValue);

	private final HudBounds bounds = new HudBounds(0, 0, 0, 0);
	private boolean boundsValid;

	private final List<class_1293> effectsScratch = new ArrayList<>(8);
	private final List<Row> rowsScratch = new ArrayList<>(8);
	private long lastDurationSecond = Long.MIN_VALUE;
	/**
	 * MIN_VALUE sentinels, together with the empty-row check, force a rebuild on the first render.
	 */
	private int lastEffectsSignature = Integer.MIN_VALUE;
	private int cachedMaxWidth;
	private int cachedTotalHeight;

	public EffectStatusModule() {
		super("EffectStatus", Category.HUD, KEY_NONE);
		instance = this;
		collectSettings();
	}

	public static EffectStatusModule get() {
		return instance;
	}

	public static boolean isRuntimeEnabled() {
		if (runtimeEnabled) {
			return true;
		}
		EffectStatusModule module = instance;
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

	@Override
	public void onRender(class_332 context, float tickDelta) {
		// Clearing boundsValid makes getHudBounds return null while nothing is drawn.
		if (!isHudElementVisible() || mc.field_1690.field_1842) {
			boundsValid = false;
			return;
		}

		collectEffects();
		int drawX = x.getValueInt();
		int drawY = y.getValueInt();
		float renderScale = scale.getValueFloat() / 100f;

		if (effectsScratch.isEmpty()) {
			if (mc.field_1755 instanceof ClickGuiScreen) {
				// Bounds are in scaled screen units and never below 1; at scale 50 the placeholder
				// is 45 by 10.
				bounds.set(drawX, drawY, Math.max(1, Math.round(PLACEHOLDER_WIDTH * renderScale)),
						Math.max(1, Math.round(ROW_HEIGHT * renderScale)));
				boundsValid = true;
			} else {
				boundsValid = false;
			}
			return;
		}

		rebuildRowsIfNeeded();
		// Translate then scale, so everything below is laid out in unscaled units with the origin
		// at the HUD position; the pop further down must stay paired with this push.
		context.method_51448().method_22903();
		context.method_51448().method_46416(drawX, drawY, 0f);
		context.method_51448().method_22905(renderScale, renderScale, 1f);

		if (background.getValue() || outline.getValue()) {
			// The box extends 2 units beyond the content on every side.
			int pad = 2;
			int boxX = -pad;
			int boxY = -pad;
			int boxW = cachedMaxWidth + pad * 2;
			int boxH = cachedTotalHeight + pad * 2;
			if (background.getValue()) {
				context.method_25294(boxX, boxY, boxX + boxW, boxY + boxH, backgroundColor.getArgb());
			}
			if (outline.getValue()) {
				context.method_49601(boxX, boxY, boxW, boxH, outlineColor.getArgb());
			}
		}

		int rowY = 0;
		for (Row row : rowsScratch) {
			// Centers the icon in the row: (20 - 18) / 2 = 1.
			int iconY = rowY + (ROW_HEIGHT - ICON_SIZE) / 2;
			context.method_25298(0, iconY, 0, ICON_SIZE, ICON_SIZE, row.sprite);
			int textY = rowY + 6;
			context.method_51433(mc.field_1772, row.label, ICON_SIZE + TEXT_GAP, textY,
					textColor.getArgb(), textShadow.getValue());
			rowY += ROW_HEIGHT + ROW_GAP;
		}

		context.method_51448().method_22909();
		// Cached sizes are unscaled, so they are multiplied here; width 100 at scale 150 gives
		// 150.
		bounds.set(drawX, drawY, Math.max(1, Math.round(cachedMaxWidth * renderScale)),
				Math.max(1, Math.round(cachedTotalHeight * renderScale)));
		boundsValid = true;
	}

	private void collectEffects() {
		effectsScratch.clear();
		// field_1724 is non-null here because onRender returns early unless isHudElementVisible
		// holds.
		for (class_1293 effect : mc.field_1724.method_6026()) {
			if (effect != null && effect.method_5592()) {
				effectsScratch.add(effect);
			}
		}
		if (effectsScratch.size() > 1) {
			effectsScratch.sort(EFFECT_ORDER);
		}
	}

	private void rebuildRowsIfNeeded() {
		int signature = effectsSignature();
		long second = System.currentTimeMillis() / 1000L;
		// A rebuild is needed when the signature changes or the second rolls over, so duration
		// text refreshes about once per second; the empty check covers the very first build.
		if (signature == lastEffectsSignature && second == lastDurationSecond && !rowsScratch.isEmpty()) {
			return;
		}
		lastEffectsSignature = signature;
		lastDurationSecond = second;

		class_4074 sprites = mc.method_18505();
		// Falls back to 20 when there is no world.
		float tickRate = mc.field_1687 != null ? mc.field_1687.method_54719().method_54748() : 20f;

		// Grow or trim the reused row list to match the effect count; existing Row objects are
		// kept and overwritten.
		while (rowsScratch.size() < effectsScratch.size()) {
			rowsScratch.add(new Row());
		}
		while (rowsScratch.size() > effectsScratch.size()) {
			rowsScratch.remove(rowsScratch.size() - 1);
		}

		int maxWidth = 0;
		for (int i = 0; i < effectsScratch.size(); i++) {
			class_1293 effect = effectsScratch.get(i);
			class_6880<class_1291> type = effect.method_5579();
			class_1058 sprite = sprites.method_18663(type);
			String strength = amplifierLabel(effect.method_5578());
			class_2561 duration = class_1292.method_5577(effect, 1f, tickRate);
			String durationText = duration.getString();
			// With no amplifier text the label is just the duration, without a leading space.
			String label = strength.isEmpty() ? durationText : strength + ' ' + durationText;
			int labelWidth = mc.field_1772.method_1727(label);
			int rowWidth = ICON_SIZE + TEXT_GAP + labelWidth;
			maxWidth = Math.max(maxWidth, rowWidth);

			Row row = rowsScratch.get(i);
			row.sprite = sprite;
			row.label = label;
			row.width = rowWidth;
		}

		cachedMaxWidth = maxWidth;
		// n rows plus n - 1 gaps; 3 effects give 3 * 20 + 2 * 2 = 64.
		cachedTotalHeight = effectsScratch.size() * ROW_HEIGHT
				+ Math.max(0, effectsScratch.size() - 1) * ROW_GAP;
	}

	// Hash of effect type, amplifier and remaining seconds, used to skip rebuilding unchanged rows.
	private int effectsSignature() {
		int hash = effectsScratch.size();
		for (class_1293 effect : effectsScratch) {
			// Effect types are compared by identity, not equals.
			hash = 31 * hash + System.identityHashCode(effect.method_5579());
			hash = 31 * hash + effect.method_5578();
			// Integer division by 20, so this term changes only once per 20 units of method_5584.
			hash = 31 * hash + (effect.method_5584() / 20);
		}
		return hash;
	}

	/**
	 * 0 or negative gives "", 1 to 9 give roman numerals, 10 and above give amplifier + 1 in
	 * digits (10 becomes "11").
	 */
	private static String amplifierLabel(int amplifier) {
		if (amplifier <= 0) {
			return "";
		}
		if (amplifier < ROMAN.length) {
			return ROMAN[amplifier];
		}
		return String.valueOf(amplifier + 1);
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
		this.x.setValue(x);
		this.y.setValue(y);
	}

	@Override
	public float getHudScalePercent() {
		return scale.getValueFloat();
	}

	@Override
	public void setHudScalePercent(float percent) {
		this.scale.setValue(percent);
	}

	private static final class Row {
		private class_1058 sprite;
		private String label = "";
		private int width;
	}
}
