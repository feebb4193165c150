package zenvera.x_x.mixin;

import zenvera.x_x.module.impl.SwingFixModule;

import net.minecraft.class_1657;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1657.class)
public class PlayerEntitySwingFixMixin {

    /**
     * What the local player's HUD and held item read: the cooldown as a fist would show it. Reads
     * inside begin/endRealCooldownRead get the real value.
     */
    @Inject(method = "method_7261(F)F", at = @At("RETURN"), cancellable = true)
    private void x_x$visualCooldown(float baseTime, CallbackInfoReturnable<Float> cir) {
        class_1657 self = (class_1657) (Object) this;
        if (SwingFixModule.shouldApplyVisualCooldown() && self == class_310.method_1551().field_1724) {
            cir.setReturnValue(SwingFixModule.visualAttackCooldownProgress(self, cir.getReturnValueF()));
        }
    }

    /** The attack's damage scaling reads the real cooldown. */
    @Redirect(method = "method_7324(Lnet/minecraft/class_1297;)V",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1657;method_7261(F)F"))
    private float x_x$realCooldownForAttack(class_1657 player, float baseTime) {
        SwingFixModule.beginRealCooldownRead();
        try {
            return player.method_7261(baseTime);
        } finally {
            SwingFixModule.endRealCooldownRead();
        }
    }
}
