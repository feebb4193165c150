package zenvera.x_x.mixin;

import zenvera.x_x.module.impl.ResourcePackSkipModule;

import net.minecraft.class_2535;
import net.minecraft.class_2720;
import net.minecraft.class_2856;
import net.minecraft.class_8673;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin to automatically skip server resource pack prompts when ResourcePackSkipModule is enabled.
 * This injects into the packet handler for the resource pack packet and answers it directly,
 * preventing the prompt from appearing.
 */
@Mixin(class_8673.class)
public abstract class ClientPlayNetworkHandlerResourcePackMixin {

    /**
     * The skip path sends its reply through this connection because cancelling the handler means
     * the normal reply code never runs. Both statuses are sent in this order with the value from
     * packet.comp_2158(). If the module is off or missing, the packet is handled as usual.
     */
    @Shadow
    @Final
    protected class_2535 field_45589;
    
    /**
     * Inject before the resource pack packet is processed.
     * If ResourcePackSkipModule is enabled, answer the pack request without prompting.
     */
    @Inject(
        method = "method_52784",
        at = @At("HEAD"),
        cancellable = true
    )
    private void x_x$skipServerResourcePack(class_2720 packet, CallbackInfo ci) {
        // Get the ResourcePackSkipModule instance
        ResourcePackSkipModule module = ResourcePackSkipModule.get();
        
        // If module exists and is enabled, answer the resource pack request
        if (module != null && ResourcePackSkipModule.isRuntimeEnabled()) {
            // Send first status to server
            field_45589.method_10743(
                new class_2856(packet.comp_2158(), class_2856.class_2857.field_13016)
            );

            // Send second status to server
            field_45589.method_10743(
                new class_2856(packet.comp_2158(), class_2856.class_2857.field_13017)
            );
            
            // Cancel the packet processing to prevent the prompt from appearing
            ci.cancel();
        }
    }
}
