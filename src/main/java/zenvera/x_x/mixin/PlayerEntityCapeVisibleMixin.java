/*
 * Forces the cape model part visible for the local player when CapesModule is enabled, a custom
 * cape is selected and CustomCapes has an active texture. Any other part or player, or any failed
 * condition, leaves the vanilla visibility result in place.
 */
package zenvera.x_x.mixin;

import zenvera.x_x.module.impl.CapesModule;
import zenvera.x_x.util.CustomCapes;

import net.minecraft.class_1657;
import net.minecraft.class_1664;
import net.minecraft.class_310;
import net.minecraft.class_742;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1657.class)
public class PlayerEntityCapeVisibleMixin {
	@Inject(method = "method_7348", at = @At("HEAD"), cancellable = true)
	private void x_x$forceCustomCapeVisible(class_1664 part, CallbackInfoReturnable<Boolean> cir) {
		if (part != class_1664.field_7559) {
			return;
		}

		if (!((Object) this instanceof class_742 player)) {
			return;
		}

		class_310 client = class_310.method_1551();
		if (client == null || client.field_1724 == null) {
			return;
		}
		// Matched by method_5667 value, so only the local player's own entity gets the forced
		// cape.
		if (!player.method_5667().equals(client.field_1724.method_5667())) {
			return;
		}

		CapesModule capes = CapesModule.get();
		if (capes == null || !CapesModule.isRuntimeEnabled() || !capes.hasCustomCapeSelected() || !CustomCapes.hasActiveTexture()) {
			return;
		}

		cir.setReturnValue(true);
	}
}
