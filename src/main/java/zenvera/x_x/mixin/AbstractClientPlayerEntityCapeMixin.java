/*
 * Swaps in a custom cape for the local player only, matched by UUID against the client's player.
 * It applies when the capes module runtime is on, a custom cape is selected and CustomCapes has an
 * active texture. The custom identifier then fills both cape texture slots of the returned record.
 * Any failed check returns the original value unchanged.
 */
package zenvera.x_x.mixin;

import zenvera.x_x.module.impl.CapesModule;
import zenvera.x_x.util.CustomCapes;

import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_742;
import net.minecraft.class_8685;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_742.class)
public class AbstractClientPlayerEntityCapeMixin {
	@ModifyReturnValue(method = "method_52814", at = @At("RETURN"))
	private class_8685 x_x$overrideLocalCapeTexture(class_8685 original) {
		class_2960 custom = x_x$customCapeTexture();
		if (custom == null) {
			return original;
		}
		// A null original is returned as is, because its other components are needed to rebuild
		// the record.
		if (original == null) {
			return original;
		}
		return new class_8685(
			original.comp_1626(),
			original.comp_1911(),
			custom,
			custom,
			original.comp_1629(),
			false
		);
	}

	@Unique
	private class_2960 x_x$customCapeTexture() {
		class_310 client = class_310.method_1551();
		if (client == null || client.field_1724 == null) {
			return null;
		}
		class_742 self = (class_742) (Object) this;
		if (!self.method_5667().equals(client.field_1724.method_5667())) {
			return null;
		}
		CapesModule capes = CapesModule.get();
		if (capes == null || !CapesModule.isRuntimeEnabled() || !capes.hasCustomCapeSelected()) {
			return null;
		}
		if (!CustomCapes.hasActiveTexture()) {
			return null;
		}
		return CustomCapes.getCustomCapeIdentifier();
	}
}
