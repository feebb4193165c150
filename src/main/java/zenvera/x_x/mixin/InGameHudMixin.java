/*
 * Adds three behaviours to the target HUD class. It cancels one overlay draw for a single shadowed
 * texture when NoBlurModule's pumpkin option is set, and cancels the status-effect icon draw
 * whenever EffectIconsModule is enabled. At the end of another render method it draws the title
 * and subtitle stored in NoAnnounceDisplayState, which InGameHudNoAnnounceMixin fills when it
 * cancels the title setters.
 */
package zenvera.x_x.mixin;

import zenvera.x_x.module.impl.AnnouncementsModule;
import zenvera.x_x.module.impl.EffectIconsModule;
import zenvera.x_x.module.impl.NoBlurModule;
import zenvera.x_x.util.NoAnnounceDisplayState;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_329.class)
public abstract class InGameHudMixin {
    @Shadow
    @Final
    private static class_2960 field_2019;

    @Inject(method = "method_31977", at = @At("HEAD"), cancellable = true)
    private void x_x$noPumpkinBlur(class_332 context, class_2960 texture, float opacity, CallbackInfo ci) {
        // Other textures drawn through this method are never cancelled.
        if (!texture.equals(field_2019)) return;
        if (!NoBlurModule.isRuntimeEnabled()) return;

        NoBlurModule module = NoBlurModule.get();
        if (module != null && module.isPumpkinEnabled()) {
            ci.cancel();
        }
    }

    @Inject(method = "method_1765", at = @At("HEAD"), cancellable = true)
    private void x_x$hideStatusEffectIcons(class_332 context, class_9779 tickCounter, CallbackInfo ci) {
        if (EffectIconsModule.isRuntimeEnabled()) {
            ci.cancel();
        }
    }

    @Inject(method = "method_1753", at = @At("TAIL"))
    private void x_x$renderAnnouncements(class_332 context, class_9779 tickCounter, CallbackInfo ci) {
        class_310 client = class_310.method_1551();
        // Skips drawing while the client or the client field passed to the text draws is not
        // available.
        if (client == null || client.field_1772 == null) return;
        if (!AnnouncementsModule.isRuntimeEnabled()) return;

        AnnouncementsModule module = AnnouncementsModule.get();
        if (module == null || module.isHidden()) return;

        // Centres on half the window width value; the title sits at y 60 and the subtitle 18 lower
        // at y 78, both in white.
        int centerX = client.method_22683().method_4486() / 2;
        int y = 60;

        // Either text may be null when not active, and each is drawn independently of the other.
        class_2561 title = NoAnnounceDisplayState.getTitleIfActive();
        class_2561 subtitle = NoAnnounceDisplayState.getSubtitleIfActive();

        if (title != null) {
            context.method_27534(client.field_1772, title, centerX, y, 0xFFFFFF);
        }
        if (subtitle != null) {
            context.method_27534(client.field_1772, subtitle, centerX, y + 18, 0xFFFFFF);
        }
    }
}
