package zenvera.x_x.mixin;

import zenvera.x_x.module.impl.TimeChangerModule;

import net.minecraft.class_638;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(class_638.class)
public class ClientWorldTimeChangerMixin {

    /**
     * Both the server's time packets and the per-tick advance set the time of day through this
     * method, so the chosen time holds while the server's clock runs. A negative value means "no
     * daylight cycle" to the game; the sign is kept and the time itself adjusted.
     */
    @ModifyVariable(method = "method_8435(J)V", at = @At("HEAD"), argsOnly = true)
    private long x_x$adjustTimeOfDay(long timeOfDay) {
        return timeOfDay < 0L ? -TimeChangerModule.adjustVisibleTime(-timeOfDay) : TimeChangerModule.adjustVisibleTime(timeOfDay);
    }
}
