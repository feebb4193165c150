/*
 * Two chat HUD hooks are applied independently. One, at the head of method_1815, drops each
 * message while ChatToggleModule is enabled at runtime, unless ChatToggleFilter matches it against
 * the module's exceptions. The other rewrites the first Text argument of method_44811 before that
 * method runs: it first swaps the local player's name for NickHider's custom name, then passes the
 * result through CustomLPHelper.replaceLocalPrefix. The prefix step runs on every message,
 * whatever NickHider's state.
 */
package zenvera.x_x.mixin;

import zenvera.x_x.module.impl.ChatToggleModule;
import zenvera.x_x.module.impl.NickHiderModule;
import zenvera.x_x.util.ChatToggleFilter;
import zenvera.x_x.util.CustomLPHelper;
import zenvera.x_x.util.NickHiderHelper;

import net.minecraft.class_2561;
import net.minecraft.class_303;
import net.minecraft.class_310;
import net.minecraft.class_338;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_338.class)
public abstract class ChatHudMixin {
    
    /**
     * Filter incoming messages - if chat is disabled, ignore all messages except exceptions
     */
    @Inject(method = "method_1815", at = @At("HEAD"), cancellable = true)
    private void x_x$filterHiddenChat(class_303 message, CallbackInfo ci) {
        // With ChatToggleModule off at runtime, every message passes through untouched and the
        // filter is never consulted.
        if (!ChatToggleModule.isRuntimeEnabled()) return;

        ChatToggleModule module = ChatToggleModule.get();
        // A null module also cancels, so while the toggle is on but no instance exists, every
        // message is dropped; otherwise only messages matching an exception survive.
        if (module == null || !ChatToggleFilter.matches(message, module.getExceptions())) {
            ci.cancel();
            return;
        }
    }
    
    /**
     * Inject at beginning of addMessage method to modify messages before adding to chat
     * Target addMessage(Text message, MessageSignatureData signatureData, MessageIndicator indicator)
     */
    @ModifyVariable(method = "method_44811(Lnet/minecraft/class_2561;Lnet/minecraft/class_7469;Lnet/minecraft/class_7591;)V", at = @At("HEAD"), ordinal = 0, argsOnly = true)
    private class_2561 x_x$modifyChatMessage(class_2561 message) {
        // Apply NickHider first (name replacement)
        if (NickHiderModule.isRuntimeEnabled()) {
            NickHiderModule nickHider = NickHiderModule.get();
            if (nickHider != null) {
                String customName = nickHider.getCustomName();
                if (customName != null && !customName.isEmpty()) {
                    // Without a client or local player, name replacement is skipped, but the local
                    // prefix step below still runs.
                    class_310 mc = class_310.method_1551();
                    if (mc != null && mc.field_1724 != null) {
                        String playerName = mc.field_1724.method_5477().getString();
                        class_2561 replaced = NickHiderHelper.replacePlayerNameOnly(message, playerName, customName);
                        // The replacement is kept only when the visible string changed, so a
                        // message without the player's name keeps its original Text object.
                        if (!replaced.getString().equals(message.getString())) {
                            message = replaced;
                        }
                    }
                }
            }
        }
        
        // Apply Custom LP (local prefix replacement)
        message = CustomLPHelper.replaceLocalPrefix(message);
        
        // The returned value replaces the method's first Text parameter, because argsOnly with
        // ordinal 0 targets that argument.
        return message;
    }
}
