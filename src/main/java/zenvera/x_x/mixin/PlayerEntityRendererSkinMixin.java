package zenvera.x_x.mixin;

import zenvera.x_x.module.impl.SkinChangerModule;
import zenvera.x_x.util.CustomSkins;

import net.minecraft.class_1007;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_742;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Consolidated mixin for PlayerEntityRenderer.
 * Applies skin changer modifications to a single mixin target.
 */
@Mixin(class_1007.class)
public class PlayerEntityRendererSkinMixin {

	/**
	 * Override the skin texture identifier for the local player.
	 * Only applies when SkinChangerModule is enabled.
	 */
	@Inject(method = "method_4216(Lnet/minecraft/class_742;)Lnet/minecraft/class_2960;", at = @At("HEAD"), cancellable = true)
	private void x_x$overrideLocalPlayerSkin(class_742 player, CallbackInfoReturnable<class_2960> cir) {
		class_310 client = class_310.method_1551();
		if (client == null || client.field_1724 == null) {
			return;
		}
		// Matched by method_5667 against the local player, so other players' skins are never
		// overridden.
		if (!player.method_5667().equals(client.field_1724.method_5667())) {
			return;
		}

		if (!SkinChangerModule.isRuntimeEnabled()) {
			return;
		}

		SkinChangerModule skinChanger = SkinChangerModule.get();
		if (skinChanger == null) {
			return;
		}

		// The "default" id keeps the original skin. Any other id returns whatever CustomSkins
		// supplies, without checking that value.
		if ("default".equals(skinChanger.getSelectedSkinId())) {
			return;
		}

		cir.setReturnValue(CustomSkins.getCustomSkinIdentifier());
	}
}
