/*
 * Cancels the boss bar render method at its head when the announcements runtime is enabled and its
 * no-boss-bar option is set; otherwise rendering proceeds normally.
 */
package zenvera.x_x.mixin;

import zenvera.x_x.module.impl.AnnouncementsModule;

import net.minecraft.class_332;
import net.minecraft.class_337;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_337.class)
public class BossBarHudMixin {
	@Inject(method = "method_1796", at = @At("HEAD"), cancellable = true)
	private void x_x$noBossBar(class_332 context, CallbackInfo ci) {
		if (!AnnouncementsModule.isRuntimeEnabled()) {
			return;
		}

		AnnouncementsModule mod = AnnouncementsModule.get();
		if (mod != null && mod.isNoBossBar()) {
			ci.cancel();
		}
	}
}
