package zenvera.x_x.mixin;

import zenvera.x_x.util.CpsTracker;

import net.minecraft.class_312;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import org.lwjgl.glfw.GLFW;

/**
 * Feeds CpsTracker from the mouse button callback, which sees every press whether or not a screen
 * is open; releases are not clicks.
 */
@Mixin(class_312.class)
public class MouseCpsMixin {
    @Inject(method = "method_1601(JIII)V", at = @At("HEAD"))
    private void x_x$recordClick(long window, int button, int action, int mods, CallbackInfo ci) {
        if (action == GLFW.GLFW_PRESS) {
            CpsTracker.recordClick(button);
        }
    }
}
