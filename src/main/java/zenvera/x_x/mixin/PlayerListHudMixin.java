/*
 * Adjusts the player list in two ways. Each entry's display name is rewritten after vanilla builds
 * it. When TabPingModule is enabled, the latency column is widened and drawn as millisecond text.
 * The name passes through three steps in order: the nick hider for the local player only, then
 * CustomLPHelper and PlayerBadges for every entry.
 */
package zenvera.x_x.mixin;

import zenvera.x_x.module.impl.NickHiderModule;
import zenvera.x_x.module.impl.TabPingModule;
import zenvera.x_x.util.CustomLPHelper;
import zenvera.x_x.util.NickHiderHelper;
import zenvera.x_x.util.PingDisplayUtil;
import zenvera.x_x.util.PlayerBadges;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_355;
import net.minecraft.class_640;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_355.class)
public abstract class PlayerListHudMixin {
	@Shadow
	@Final
	private class_310 field_2155;

	@Inject(method = "method_1918", at = @At("RETURN"), cancellable = true)
	private void x_x$modifyTabListName(class_640 entry, CallbackInfoReturnable<class_2561> cir) {
		class_2561 current = cir.getReturnValue();
		// A null vanilla name is left alone, so none of the later helpers receive null.
		if (current == null) {
			return;
		}

		class_310 mc = class_310.method_1551();

		if (mc != null && mc.field_1724 != null) {
			if (entry.method_2966().getId().equals(mc.field_1724.method_5667()) && NickHiderModule.isRuntimeEnabled()) {
				NickHiderModule nickHider = NickHiderModule.get();
				if (nickHider != null) {
					String customName = nickHider.getCustomName();
					if (customName != null && !customName.isEmpty()) {
						String playerName = mc.field_1724.method_5477().getString();
						class_2561 replaced = NickHiderHelper.replacePlayerNameOnly(current, playerName, customName);
						// The replacement is kept only when its text changed, so an entry that
						// lacks the player's name keeps its original styled component.
						if (!replaced.getString().equals(current.getString())) {
							current = replaced;
						}
					}
				}
			}
		}

		current = CustomLPHelper.replaceLocalPrefix(current);
		current = PlayerBadges.apply(current, entry.method_2966().getId());

		cir.setReturnValue(current);
	}

	@ModifyConstant(
		method = "method_1919",
		constant = @Constant(intValue = 13)
	)
	private int x_x$widenLatencyColumn(int original) {
		if (TabPingModule.isRuntimeEnabled()) {
			// Widen the latency column from 13 to make room for the millisecond text
			return 40;
		}
		return original;
	}

	@Inject(method = "method_1923", at = @At("HEAD"), cancellable = true)
	private void x_x$renderPingText(class_332 context, int width, int x, int y, class_640 entry, CallbackInfo ci) {
		if (!TabPingModule.isRuntimeEnabled()) {
			return;
		}
		TabPingModule tabPing = TabPingModule.get();
		if (tabPing == null) {
			return;
		}

		// Draws the latency followed by ms, right-aligned in the cell: latency 87 becomes 87ms,
		// and with x 100, width 40 and a text width of 24 it starts at 116.
		int latency = entry.method_2959();
		String text = latency + "ms";
		int color = 0xFFa0a0a0;

		if (tabPing.isColourEnabled()) {
			class_124 formatting = PingDisplayUtil.getPingColor(latency);
			// Formatting without a colour value keeps the default; otherwise the top byte is set
			// to 0xFF, as in the default colour.
			Integer rgb = formatting.method_532();
			if (rgb != null) {
				color = 0xFF000000 | rgb;
			}
		}

		int textWidth = this.field_2155.field_1772.method_1727(text);
		int drawX = x + width - textWidth;

		context.method_51433(this.field_2155.field_1772, text, drawX, y, color, true);

		// Cancelling replaces the vanilla latency drawing entirely.
		ci.cancel();
	}
}
