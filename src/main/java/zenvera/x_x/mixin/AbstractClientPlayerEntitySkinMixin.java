package zenvera.x_x.mixin;

import zenvera.x_x.module.impl.SkinChangerModule;
import zenvera.x_x.util.CustomSkins;

import net.minecraft.class_310;
import net.minecraft.class_742;
import net.minecraft.class_8685;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_742.class)
public class AbstractClientPlayerEntitySkinMixin {
	/**
	 * This targets the same method as the cape mixin. Each mixin rewrites different components, and
	 * each modified return value is handed on to the next, so both overrides apply together.
	 */
	@ModifyReturnValue(method = "method_52814", at = @At("RETURN"))
	private class_8685 x_x$overrideLocalSkinTexture(class_8685 original) {
		class_310 client = class_310.method_1551();
		if (client == null || client.field_1724 == null) {
			return original;
		}

		if ((Object) this instanceof class_742 player) {
			if (!player.method_5667().equals(client.field_1724.method_5667())) {
				return original;
			}
			if (!SkinChangerModule.isRuntimeEnabled()) {
				return original;
			}
			SkinChangerModule skinChanger = SkinChangerModule.get();
			if (skinChanger == null) {
				return original;
			}
			String selectedSkinId = skinChanger.getSelectedSkinId();
			// The id "default" means no override, and the original skin is returned unchanged.
			if ("default".equals(selectedSkinId)) {
				return original;
			}
			// Only the first component is replaced; all other components are copied from the
			// original record.
			return new class_8685(
					CustomSkins.getCustomSkinIdentifier(),
					original.comp_1911(),
					original.comp_1627(),
					original.comp_1628(),
					original.comp_1629(),
					original.comp_1630()
			);
		}
		return original;
	}
}
