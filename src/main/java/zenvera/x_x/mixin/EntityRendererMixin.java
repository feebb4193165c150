/*
 * Rewrites the labels that class_897 draws through method_3926 for class_1657 entities, and can
 * add a ping value to them. At the head of the method, x_x$modifyLabelText resolves the label
 * through x_x$resolveBaseLabelText and, in inline mode, appends a bracketed ping. In above mode,
 * x_x$renderPingAboveName draws the name and ping lines itself and cancels the original body. A
 * per-instance flag, set at the head and cleared at return, lets the background argument of the
 * original draw call be zeroed while NameOptimizer is on.
 */
package zenvera.x_x.mixin;

import zenvera.x_x.module.impl.NameOptimizerModule;
import zenvera.x_x.module.impl.NameTweaksModule;
import zenvera.x_x.module.impl.NickHiderModule;
import zenvera.x_x.util.CustomLPHelper;
import zenvera.x_x.util.NickHiderHelper;
import zenvera.x_x.util.PingDisplayUtil;
import zenvera.x_x.util.PlayerBadges;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_640;
import net.minecraft.class_897;
import net.minecraft.class_898;
import net.minecraft.class_9064;

import org.joml.Matrix4f;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin for EntityRenderer: optimize name rendering by removing background,
 * and apply custom name for local player in F5 view.
 */
@Mixin(class_897.class)
public abstract class EntityRendererMixin<T extends class_1297> {

    /**
     * Shadowed from the target. The ping-above path compares its method_23168 value against 4096.0
     * as a cutoff and uses its method_24197 result as the label rotation.
     */
    @Shadow
    @Final
    protected class_898 field_4676;

    @Shadow
    public abstract class_327 method_3932();

    /**
     * Shared by the head marker, the background ModifyArg and the ping-above path. It is
     * recomputed at the head of every method_3926 call, so it never carries one entity's state
     * into another entity's label.
     */
    @Unique
    private boolean x_x$nameOptimizerActive = false;

    /**
     * Mark when we're rendering a player name with Name Optimizer active.
     */
    @Inject(method = "method_3926", at = @At("HEAD"))
    private void x_x$markNameOptimizerActive(T entity, class_2561 text, class_4587 matrices,
                                              class_4597 vertexConsumers, int light,
                                              float tickDelta, CallbackInfo ci) {
        if (!(entity instanceof class_1657)) {
            x_x$nameOptimizerActive = false;
            return;
        }
        x_x$nameOptimizerActive = NameOptimizerModule.isRuntimeEnabled();
    }

    /**
     * Reset flag after name rendering is complete.
     */
    @Inject(method = "method_3926", at = @At("RETURN"))
    private void x_x$clearNameOptimizerActive(T entity, class_2561 text, class_4587 matrices,
                                               class_4597 vertexConsumers, int light,
                                               float tickDelta, CallbackInfo ci) {
        // This is not reached when x_x$renderPingAboveName cancels, but the head marker overwrites
        // the flag on the next call.
        x_x$nameOptimizerActive = false;
    }

    /**
     * Remove name tag background when Name Optimizer is enabled.
     * Targets the drawText call in renderLabelIfPresent.
     * The backgroundColor parameter is the 9th argument (index 8).
     */
    @ModifyArg(
            method = "method_3926",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_327;method_30882(Lnet/minecraft/class_2561;FFIZLorg/joml/Matrix4f;Lnet/minecraft/class_4597;Lnet/minecraft/class_327$class_6415;II)I"
            ),
            index = 8,
            require = 0
    )
    private int x_x$removeNameTagBackground(int originalBackgroundColor) {
        // Returning 0 replaces the colour argument outright. Because require = 0, a missing target
        // call disables this hook instead of failing.
        if (x_x$nameOptimizerActive) {
            return 0; // No background
        }
        return originalBackgroundColor;
    }

    /**
     * Only acts on a class_1657 whose resolved label is its primary name label, and only when
     * NameTweaks has both ping options on, a ping is known, and method_23168 is at most 4096.0.
     * Every failed check returns without cancelling, so the original method still renders the
     * label.
     */
    @Inject(method = "method_3926", at = @At("HEAD"), cancellable = true)
    private void x_x$renderPingAboveName(T entity, class_2561 text, class_4587 matrices,
                                         class_4597 vertexConsumers, int light,
                                         float tickDelta, CallbackInfo ci) {
        if (!(entity instanceof class_1657 player)) {
            return;
        }

        if (!NameTweaksModule.isRuntimeEnabled()) {
            return;
        }
        NameTweaksModule nameTweaks = NameTweaksModule.get();
        if (nameTweaks == null || !nameTweaks.isNameTagPingEnabled() || !nameTweaks.isNameTagPingAboveEnabled()) {
            return;
        }

        class_310 client = class_310.method_1551();
        if (client == null || client.field_1772 == null) {
            return;
        }

        class_2561 baseText = x_x$resolveBaseLabelText(entity, player, text, client);
        if (baseText == null || baseText.getString().isEmpty()) {
            return;
        }

        int ping = x_x$getPing(player, client);
        if (ping < 0) {
            return;
        }
        if (!x_x$isPrimaryNameLabel(baseText.getString(), player)) {
            return;
        }

        if (this.field_4676.method_23168(entity) > 4096.0) {
            return;
        }

        // The anchor is computed from method_56072 with class_9064.field_47745, index 0 and
        // entity.method_5705(tickDelta). A null anchor leaves rendering to the original method.
        class_243 attachment = entity.method_56072().method_55675(
                class_9064.field_47745, 0, entity.method_5705(tickDelta));
        if (attachment == null) {
            return;
        }

        class_2561 pingText = x_x$createPingText(ping, nameTweaks);
        boolean seeThrough = !entity.method_21751();
        // A label exactly equal to "deadmau5" moves both lines up by 10 units. The ping line sits
        // getPingAboveOffset() from the name, so an offset of -10 gives pingY = -10, or -20 for
        // that label.
        int lineYOffset = "deadmau5".equals(baseText.getString()) ? -10 : 0;
        class_327 textRenderer = this.method_3932();
        // Each line is centred by starting at minus half its width, so a 40-unit-wide name starts
        // at x = -20.
        float mainX = -textRenderer.method_27525(baseText) / 2.0F;
        float pingX = -textRenderer.method_27525(pingText) / 2.0F;
        float pingY = lineYOffset + nameTweaks.getPingAboveOffset();
        float mainY = lineYOffset;

        matrices.method_22903();
        // The anchor is raised by 0.5, turned by method_24197, then scaled by 0.025 with Y
        // negated. method_22903 and method_22909 bracket these transforms, so the stack is
        // restored before the cancel.
        matrices.method_22904(attachment.field_1352, attachment.field_1351 + 0.5, attachment.field_1350);
        matrices.method_22907(this.field_4676.method_24197());
        matrices.method_22905(0.025f, -0.025f, 0.025f);
        Matrix4f matrix4f = matrices.method_23760().method_23761();
        // The background is 0 while NameOptimizer is active. Otherwise the float from
        // method_19343(0.25f) is multiplied by 255 and shifted into the top byte; for example,
        // 0.25 gives (int)63.75 = 63, which is 0x3F000000.
        int bgColor = x_x$nameOptimizerActive ? 0 : (int)(client.field_1690.method_19343(0.25f) * 255.0f) << 24;
        // When seeThrough is set, this pass uses field_33994, and a second pass below redraws both
        // lines with field_33993, colour -1 and no background. Otherwise only one field_33993 pass
        // is drawn.
        class_327.class_6415 firstLayer = seeThrough
                ? class_327.class_6415.field_33994
                : class_327.class_6415.field_33993;

        textRenderer.method_30882(pingText, pingX, pingY,
                0x20FFFFFF, false, matrix4f, vertexConsumers, firstLayer, bgColor, light);
        textRenderer.method_30882(baseText, mainX, mainY,
                0x20FFFFFF, false, matrix4f, vertexConsumers, firstLayer, bgColor, light);
        if (seeThrough) {
            textRenderer.method_30882(pingText, pingX, pingY,
                    -1, false, matrix4f, vertexConsumers, class_327.class_6415.field_33993, 0, light);
            textRenderer.method_30882(baseText, mainX, mainY,
                    -1, false, matrix4f, vertexConsumers, class_327.class_6415.field_33993, 0, light);
        }
        matrices.method_22909();
        ci.cancel();
    }

    /**
     * Modify the Text argument of renderLabelIfPresent.
     * Ordinal 0 = the Text parameter (first Text argument).
     */
    @ModifyVariable(
            method = "method_3926",
            at = @At("HEAD"),
            ordinal = 0,
            argsOnly = true
    )
    private class_2561 x_x$modifyLabelText(class_2561 text, T entity) {
        // Every player label is resolved even when NameTweaks is off. The ping is appended only
        // when ping is enabled and ping-above is disabled, because above mode is drawn by
        // x_x$renderPingAboveName. Labels of other entities pass through unchanged.
        if (entity instanceof class_1657 player) {
            class_310 client = class_310.method_1551();
            class_2561 resolvedText = x_x$resolveBaseLabelText(entity, player, text, client);
            if (!NameTweaksModule.isRuntimeEnabled()) {
                return resolvedText;
            }
            NameTweaksModule nameTweaks = NameTweaksModule.get();
            if (nameTweaks == null || !nameTweaks.isNameTagPingEnabled()) {
                return resolvedText;
            }
            if (nameTweaks.isNameTagPingAboveEnabled()) {
                return resolvedText;
            }
            // A null resolved text becomes "", which x_x$isPrimaryNameLabel rejects, so
            // method_27661 below is reached only with non-null text.
            String textString = resolvedText == null ? "" : resolvedText.getString();
            if (!x_x$isPrimaryNameLabel(textString, player)) {
                return resolvedText;
            }
            int ping = x_x$getPing(player, client);
            // The "ms]" check stops a label that already carries a bracketed ping from getting a
            // second one. The result is a copy of the label followed by a space and the ping text.
            if (ping >= 0 && !textString.contains("ms]")) {
                class_2561 pingText = x_x$createPingText(ping, nameTweaks);
                return resolvedText.method_27661()
                        .method_10852(class_2561.method_43470(" "))
                        .method_10852(pingText);
            }
            return resolvedText;
        }

        return text;
    }

    /**
     * Applies up to four rewrites in a fixed order, each seeing the previous result. These are the
     * empty-label custom name for the local player, nick replacement of the local player's name,
     * CustomLPHelper prefix replacement, and badges on primary labels. A module reference is null
     * when that module is not runtime-enabled, which switches off its case.
     */
    @Unique
    private class_2561 x_x$resolveBaseLabelText(T entity, class_1657 player,
                                                class_2561 text, class_310 client) {
        class_2561 resolvedText = text;
        NameTweaksModule nameTweaks = NameTweaksModule.isRuntimeEnabled() ? NameTweaksModule.get() : null;
        NickHiderModule nick = NickHiderModule.isRuntimeEnabled() ? NickHiderModule.get() : null;

        // CASE 1: F5 Custom Name (empty text in front/back view).
        if (client != null && client.field_1724 != null
                && entity.method_5667().equals(client.field_1724.method_5667())
                && !client.field_1690.method_31044().method_31034()
                && nameTweaks != null && nameTweaks.isNameInF5Enabled()
                && (resolvedText == null || resolvedText.getString().isEmpty())) {
            if (nick != null) {
                String customName = nick.getCustomName();
                resolvedText = (customName != null && !customName.isEmpty())
                        ? class_2561.method_43470(customName)
                        : player.method_5477();
            } else {
                resolvedText = player.method_5477();
            }
        }

        // CASE 2: Nick Hide name replacement.
        if (nick != null && client != null && client.field_1724 != null
                && player.method_5667().equals(client.field_1724.method_5667())) {
            String customName = nick.getCustomName();
            if (customName != null && !customName.isEmpty() && resolvedText != null) {
                String playerName = player.method_5477().getString();
                class_2561 replaced = NickHiderHelper.replacePlayerNameOnly(resolvedText, playerName, customName);
                // The replacement is kept only when its visible string differs, so an unchanged
                // label keeps its original text object.
                if (!replaced.getString().equals(resolvedText.getString())) {
                    resolvedText = replaced;
                }
            }
        }

        resolvedText = CustomLPHelper.replaceLocalPrefix(resolvedText);
        // Badges go only on labels that still identify this player after the rewrites above. A
        // nick-replaced local label still matches through the custom-name branch of
        // x_x$isPrimaryNameLabel.
        if (resolvedText != null && x_x$isPrimaryNameLabel(resolvedText.getString(), player)) {
            resolvedText = PlayerBadges.apply(resolvedText, player.method_5667());
        }
        return resolvedText;
    }

    /**
     * A label is primary when it is not health-like and contains the player's method_5477 string,
     * or, for the local player with NickHider on, the custom name. For example, "[VIP] Steve" for
     * Steve is primary, while "Steve 20 HP" and "20/20" are not.
     */
    @Unique
    private boolean x_x$isPrimaryNameLabel(String textString, class_1657 player) {
        if (textString == null || textString.isEmpty() || player == null) {
            return false;
        }
        if (x_x$looksLikeSecondaryHealthLabel(textString)) {
            return false;
        }

        String playerName = player.method_5477().getString();
        if (playerName != null && !playerName.isEmpty() && textString.contains(playerName)) {
            return true;
        }

        class_310 client = class_310.method_1551();
        if (client != null && client.field_1724 != null
                && player.method_5667().equals(client.field_1724.method_5667())
                && NickHiderModule.isRuntimeEnabled()) {
            NickHiderModule nick = NickHiderModule.get();
            if (nick != null) {
                String customName = nick.getCustomName();
                if (customName != null && !customName.isEmpty() && textString.contains(customName)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Any of the three listed symbol characters, "hp" or "health" in any case, or a short number
     * per x_x$isShortNumericLabel marks the label as health-like.
     */
    @Unique
    private boolean x_x$looksLikeSecondaryHealthLabel(String textString) {
        if (textString.indexOf('\u2764') >= 0 || textString.indexOf('\u2665') >= 0 || textString.indexOf('\u2763') >= 0) {
            return true;
        }
        if (x_x$containsIgnoreCase(textString, "HP") || x_x$containsIgnoreCase(textString, "HEALTH")) {
            return true;
        }
        return x_x$isShortNumericLabel(textString);
    }

    /**
     * Tries regionMatches with ignoreCase at each start offset. A needle longer than the text
     * makes limit negative, so the loop never runs and the result is false.
     */
    @Unique
    private static boolean x_x$containsIgnoreCase(String text, String needle) {
        int n = needle.length();
        int limit = text.length() - n;
        for (int i = 0; i <= limit; i++) {
            if (text.regionMatches(true, i, needle, 0, n)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts one to six digits with at most one '.' or '/' after the first digit, ignoring
     * whitespace, control characters, and § with the character after it. "20/20" and "§c12.5"
     * pass, while "1/2/3", "/5" and "1234567" fail.
     */
    @Unique
    private static boolean x_x$isShortNumericLabel(String text) {
        int digits = 0;
        boolean sawSeparator = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // A § at the very end has no following character and is not skipped, so it reaches the
            // final return false.
            if (c == '\u00a7' && i + 1 < text.length()) {
                i++;
                continue;
            }
            if (c <= ' ') {
                continue;
            }
            if (c >= '0' && c <= '9') {
                digits++;
                if (digits > 6) return false;
                continue;
            }
            if ((c == '.' || c == '/') && !sawSeparator && digits > 0) {
                sawSeparator = true;
                continue;
            }
            return false;
        }
        return digits > 0 && digits <= 6;
    }

    /**
     * Looks the player up by method_5667 in the method_1562 list. The result is -1 when there is
     * no handler or no entry, and both callers treat any negative value as no ping.
     */
    @Unique
    private int x_x$getPing(class_1657 player, class_310 client) {
        if (client != null && client.method_1562() != null) {
            class_640 playerListEntry = client.method_1562().method_2871(player.method_5667());
            return playerListEntry != null ? playerListEntry.method_2959() : -1;
        }
        return -1;
    }

    @Unique
    private class_2561 x_x$createPingText(int ping, NameTweaksModule nameTweaks) {
        return PingDisplayUtil.createBracketedPing(ping, nameTweaks.isNameTagPingColourEnabled());
    }
}
