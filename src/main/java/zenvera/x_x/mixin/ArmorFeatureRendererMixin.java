/*
 * Adjusts armour rendering through per-thread state. The outer render call (method_17157) records
 * the entity and computes a hit tint at its start, and resets both at return. Each per-slot call
 * (method_4169) swaps the equipped stack for the ArmorChanger visual and stores any matching
 * OptiFine CIT layer map, clearing it at return. In between, method_23192 gets its texture
 * remapped and its colour multiplied by the tint. Leather dye lookups check ArmorChanger custom
 * colours first.
 */
package zenvera.x_x.mixin;

import zenvera.x_x.module.impl.ArmorChangerModule;
import zenvera.x_x.module.impl.HitColorModule;
import zenvera.x_x.module.impl.OptifineModule;
import zenvera.x_x.util.ItemStackComponentHelper;
import zenvera.x_x.util.OptifineCITArmorLayers;
import zenvera.x_x.util.OptifineCITRuntime;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_970;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_970.class)
public abstract class ArmorFeatureRendererMixin {
	@Unique
	private static final String RENDER_ARMOR = "renderArmor(Lnet/minecraft/client/util/math/MatrixStack;Lnet/minecraft/client/render/VertexConsumerProvider;Lnet/minecraft/entity/LivingEntity;Lnet/minecraft/entity/EquipmentSlot;ILnet/minecraft/client/render/entity/model/BipedEntityModel;)V";

	/**
	 * Holds the entity for the duration of the outer render call on this thread.
	 */
	@Unique
	private static final ThreadLocal<class_1309> x_x$ARMOR_ENTITY = new ThreadLocal<>();

	/**
	 * Set while rendering an armour piece whose item has an OptiFine CIT armour layer map.
	 */
	@Unique
	private static final ThreadLocal<OptifineCITArmorLayers> x_x$CIT_ARMOR_LAYERS = new ThreadLocal<>();

	/**
	 * Per-thread RGB multipliers; all three at 1.0 means no tint.
	 */
	@Unique
	private static final ThreadLocal<float[]> x_x$HIT_TINT = new ThreadLocal<>();

	@Inject(method = "method_17157(Lnet/minecraft/class_4587;Lnet/minecraft/class_4597;ILnet/minecraft/class_1309;FFFFFF)V", at = @At("HEAD"))
	private void x_x$captureArmorEntity(class_4587 matrixStack, class_4597 vertexConsumerProvider, int light, class_1309 entity,
			float limbAngle, float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch, CallbackInfo ci) {
		x_x$ARMOR_ENTITY.set(entity);
		float[] tint = x_x$HIT_TINT.get();
		// The array is allocated only the first time on each thread and reset in place afterwards.
		if (tint == null) {
			tint = new float[]{1.0F, 1.0F, 1.0F};
			x_x$HIT_TINT.set(tint);
		}
		tint[0] = 1.0F;
		tint[1] = 1.0F;
		tint[2] = 1.0F;
		// The tint stays white when the entity is null, its field_6235 counter is not positive, or
		// armour tint is off.
		if (entity == null || entity.field_6235 <= 0 || !HitColorModule.isArmorTintRuntime()) {
			return;
		}
		HitColorModule mod = HitColorModule.get();
		if (mod == null) {
			return;
		}
		int argb = mod.getHitColorArgb();
		// Math.max(1, …) avoids division by zero. Example: field_6235 5 and field_6254 10 give
		// 0.5. Alpha 255 and opacity 0.5 then give t = 0.25, and colour 0xFFFF0000 interpolates
		// each channel from 1.0 toward it, giving tint (1, 0.75, 0.75).
		float hurtFraction = (float) entity.field_6235 / Math.max(1, entity.field_6254);
		float tintAlpha = ((argb >>> 24) & 255) / 255.0F;
		float opacity = mod.getArmorTintOpacity();
		float t = hurtFraction * (tintAlpha * opacity);
		float tr = ((argb >> 16) & 255) / 255.0F;
		float tg = ((argb >> 8) & 255) / 255.0F;
		float tb = (argb & 255) / 255.0F;
		tint[0] = class_3532.method_16439(t, 1.0F, tr);
		tint[1] = class_3532.method_16439(t, 1.0F, tg);
		tint[2] = class_3532.method_16439(t, 1.0F, tb);
	}

	@Inject(method = "method_17157(Lnet/minecraft/class_4587;Lnet/minecraft/class_4597;ILnet/minecraft/class_1309;FFFFFF)V", at = @At("RETURN"))
	private void x_x$releaseArmorEntity(class_4587 matrixStack, class_4597 vertexConsumerProvider, int light, class_1309 entity,
			float limbAngle, float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch, CallbackInfo ci) {
		// Resetting at return keeps later draws on this thread outside the pass from picking up
		// the tint.
		x_x$ARMOR_ENTITY.remove();
		float[] tint = x_x$HIT_TINT.get();
		if (tint != null) {
			tint[0] = 1.0F;
			tint[1] = 1.0F;
			tint[2] = 1.0F;
		}
	}

	@ModifyVariable(method = "method_23192", at = @At("HEAD"), ordinal = 1, argsOnly = true)
	private int x_x$modifyArmorTintColor(int color) {
		float[] tint = x_x$HIT_TINT.get();
		if (tint == null || (tint[0] == 1.0F && tint[1] == 1.0F && tint[2] == 1.0F)) {
			return color;
		}
		int a = (color >> 24) & 255;
		// A zero alpha is raised to 255 before repacking. Example: 0x00808080 with tint (1, 0.75,
		// 0.75) becomes 0xFF806060.
		if (a == 0) {
			a = 255;
		}
		int r = (color >> 16) & 255;
		int g = (color >> 8) & 255;
		int b = color & 255;
		r = Math.min(255, Math.round(r * tint[0]));
		g = Math.min(255, Math.round(g * tint[1]));
		b = Math.min(255, Math.round(b * tint[2]));
		return (a << 24) | (r << 16) | (g << 8) | b;
	}

	@ModifyVariable(method = "method_23192", at = @At("HEAD"), ordinal = 0, argsOnly = true)
	private class_2960 x_x$modifyArmorTexture(class_2960 texture) {
		OptifineCITArmorLayers map = x_x$CIT_ARMOR_LAYERS.get();
		if (map == null) {
			return texture;
		}
		// Textures the map cannot resolve keep their vanilla texture.
		class_2960 mapped = map.resolveFromVanilla(texture);
		return mapped != null ? mapped : texture;
	}

	@Redirect(method = "method_4169(Lnet/minecraft/class_4587;Lnet/minecraft/class_4597;Lnet/minecraft/class_1309;Lnet/minecraft/class_1304;ILnet/minecraft/class_572;)V",
			at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1309;method_6118(Lnet/minecraft/class_1304;)Lnet/minecraft/class_1799;"))
	private class_1799 x_x$redirectEquippedArmorStack(class_1309 entity, class_1304 slot) {
		// The CIT lookup tries the real equipped stack first and falls back to the visual override
		// only when it is a different stack.
		class_1799 original = entity.method_6118(slot);
		class_1799 visual = ArmorChangerModule.applyVisualOverride(original);
		OptifineCITArmorLayers citHit = null;
		if (OptifineModule.isRuntimeEnabled() && OptifineCITRuntime.hasArmorRules()) {
			citHit = OptifineCITRuntime.findArmorLayerMap(original);
			if (citHit == null && visual != null && visual != original) {
				citHit = OptifineCITRuntime.findArmorLayerMap(visual);
			}
		}
		// Removing on no match keeps a previous slot's map from applying to this one.
		if (citHit != null) {
			x_x$CIT_ARMOR_LAYERS.set(citHit);
		} else {
			x_x$CIT_ARMOR_LAYERS.remove();
		}
		return visual;
	}

	@Inject(method = "method_4169(Lnet/minecraft/class_4587;Lnet/minecraft/class_4597;Lnet/minecraft/class_1309;Lnet/minecraft/class_1304;ILnet/minecraft/class_572;)V", at = @At("RETURN"))
	private void x_x$clearArmorCitState(CallbackInfo ci) {
		x_x$CIT_ARMOR_LAYERS.remove();
	}

	@Redirect(method = "method_4169(Lnet/minecraft/class_4587;Lnet/minecraft/class_4597;Lnet/minecraft/class_1309;Lnet/minecraft/class_1304;ILnet/minecraft/class_572;)V",
			at = @At(value = "INVOKE", target = "Lnet/minecraft/class_9282;method_57470(Lnet/minecraft/class_1799;I)I"))
	private static int x_x$redirectLeatherArmorColor(class_1799 stack, int defaultColor) {
		// Preview rendering, a disabled module, no rules or no custom colour all fall back to the
		// stack's own dye colour.
		if (!ArmorChangerModule.isRenderingPreview()) {
			ArmorChangerModule mod = ArmorChangerModule.get();
			if (mod != null && ArmorChangerModule.isRuntimeEnabled() && mod.hasRules()) {
				Integer custom = mod.getCustomColorForStack(stack);
				if (custom != null) {
					return custom;
				}
			}
		}
		return ItemStackComponentHelper.getDyedColor(stack, defaultColor);
	}
}
