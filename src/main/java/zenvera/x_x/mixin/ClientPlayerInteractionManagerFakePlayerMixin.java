package zenvera.x_x.mixin;

import zenvera.x_x.module.impl.FakePlayerModule;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_2596;
import net.minecraft.class_634;
import net.minecraft.class_636;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * The fake player exists only on this client, so its attack packet (entity id -417417) is not sent
 * to the server. The rest of the attack still runs, and the local hit is applied at TAIL by the
 * sharpness particle mixin.
 */
@Mixin(class_636.class)
public class ClientPlayerInteractionManagerFakePlayerMixin {
    @Redirect(method = "method_2918", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/class_634;method_52787(Lnet/minecraft/class_2596;)V"))
    private void x_x$dropFakePlayerAttackPacket(class_634 handler, class_2596<?> packet, class_1657 player,
                                                class_1297 target) {
        if (FakePlayerModule.shouldSuppressServerPackets(target)) {
            return;
        }
        handler.method_52787(packet);
    }
}
