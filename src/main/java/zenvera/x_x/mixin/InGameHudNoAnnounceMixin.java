/*
 * Intercepts the target class's title and subtitle setters. While AnnouncementsModule is enabled
 * and its instance exists, the text is stored in NoAnnounceDisplayState and the original setter is
 * cancelled, so the target's own handling is skipped. InGameHudMixin later reads the stored text
 * back and draws it itself unless the module is hidden.
 */
package zenvera.x_x.mixin;

import zenvera.x_x.module.impl.AnnouncementsModule;
import zenvera.x_x.util.NoAnnounceDisplayState;

import net.minecraft.class_2561;
import net.minecraft.class_329;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_329.class)
public abstract class InGameHudNoAnnounceMixin {

    @Inject(method = "method_34004", at = @At("HEAD"), cancellable = true)
    private void x_x$hideTitle(class_2561 title, CallbackInfo ci) {
        if (!AnnouncementsModule.isRuntimeEnabled()) return;
        AnnouncementsModule module = AnnouncementsModule.get();
        if (module == null) return;
        // Stored before cancelling, so the text is kept even though the normal path never runs.
        NoAnnounceDisplayState.setTitle(title);
        ci.cancel();
    }

    @Inject(method = "method_34002", at = @At("HEAD"), cancellable = true)
    private void x_x$hideSubtitle(class_2561 subtitle, CallbackInfo ci) {
        if (!AnnouncementsModule.isRuntimeEnabled()) return;
        AnnouncementsModule module = AnnouncementsModule.get();
        if (module == null) return;
        NoAnnounceDisplayState.setSubtitle(subtitle);
        ci.cancel();
    }

}
