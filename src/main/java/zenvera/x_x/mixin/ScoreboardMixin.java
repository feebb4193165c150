/*
 * Changes how the scoreboard draws, using ScoreboardModule and NickHiderModule settings. It can
 * hide the board, offset and scale it, clear or round its background, hide numeric score lines,
 * force text shadow and swap the player's name. The HEAD hook resets tracking, pushes the matrix
 * when needed and copies the settings into fields. The fill and text redirects read those fields
 * and report bounds to ScoreboardTracker. The TAIL hook saves the bounds for the next draw and
 * pops the matrix. Scaling and the rounded background use the bounds from the previous draw, so a
 * draw with no earlier bounds goes without them.
 */
package zenvera.x_x.mixin;

import zenvera.x_x.module.impl.NickHiderModule;
import zenvera.x_x.module.impl.ScoreboardModule;
import zenvera.x_x.util.CustomLPHelper;
import zenvera.x_x.util.NickHiderHelper;
import zenvera.x_x.util.RoundedRectRenderer;
import zenvera.x_x.util.ScoreboardTracker;

import net.minecraft.class_1921;
import net.minecraft.class_2561;
import net.minecraft.class_266;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_329.class)
public abstract class ScoreboardMixin {

    /**
     * Widest fill seen since the last reset. It is static, unlike the per-instance bounds below.
     */
    @Unique
    private static int x_x$trackedScoreboardWidth;

    @Unique
    private int x_x$scoreboardFillCount;

    /**
     * Min and max start at opposite extremes, so the first fill always sets both.
     */
    @Unique
    private int x_x$scoreboardMinY = Integer.MAX_VALUE;

    @Unique
    private int x_x$scoreboardMaxY = Integer.MIN_VALUE;

    @Unique
    private boolean x_x$nickHiderActive;

    @Unique
    private String x_x$nickPlayerName;

    @Unique
    private String x_x$nickCustomName;

    @Unique
    private boolean x_x$scoreboardNoBackground;

    @Unique
    private boolean x_x$scoreboardRounded;

    @Unique
    private boolean x_x$scoreboardHideNumbers;

    @Unique
    private boolean x_x$scoreboardTextShadow;

    @Unique
    private boolean x_x$scoreboardTranslated;

    /**
     * Bounds from the previous draw, kept across frames. A width or height of zero means none have
     * been recorded yet.
     */
    @Unique
    private int x_x$previousScoreboardX;

    @Unique
    private int x_x$previousScoreboardY;

    @Unique
    private int x_x$previousScoreboardWidth;

    @Unique
    private int x_x$previousScoreboardHeight;

    /**
     * Colour of the first fill of the previous draw, used for the rounded background. It starts at
     * a fixed default.
     */
    @Unique
    private int x_x$previousBackgroundColor = 0x4D000000;

    @Inject(method = "method_1757(Lnet/minecraft/class_332;Lnet/minecraft/class_266;)V",
            at = @At("HEAD"), cancellable = true)
    private void x_x$hideScoreboard(class_332 context, class_266 objective, CallbackInfo ci) {
        x_x$scoreboardFillCount = 0;
        x_x$scoreboardMinY = Integer.MAX_VALUE;
        x_x$scoreboardMaxY = Integer.MIN_VALUE;
        ScoreboardTracker.reset();
        x_x$trackedScoreboardWidth = 0;
        ScoreboardTracker.setTopY(0);

        ScoreboardModule module = ScoreboardModule.get();
        boolean active = module != null && ScoreboardModule.isRuntimeEnabled();

        // Hiding cancels the whole draw before any matrix push. The TAIL hook then does not run,
        // and no pop is needed.
        if (active && !module.isShown()) {
            ci.cancel();
            return;
        }

        boolean hasOffset = active && (module.getXOffset() != 0 || module.getYOffset() != 0);
        float scaleFactor = active ? module.getScaleFactor() : 1.0f;
        // A scale within 0.001 of 1, such as 1.0005, counts as no scale and so does not cause a
        // push.
        boolean hasScale = Math.abs(scaleFactor - 1.0f) > 0.001f;

        x_x$scoreboardTranslated = hasOffset || hasScale;
        // This push is matched by the pop in the TAIL hook, which pops only while this flag is
        // set.
        if (x_x$scoreboardTranslated) {
            context.method_51448().method_22903();

            context.method_51448().method_46416(module.getXOffset(), module.getYOffset(), 0.0f);

            // Scales about the previous top-left corner by translating, scaling and translating
            // back. For example, scale 2 with x=300 keeps 300 at 300 and maps 310 to 320. Without
            // previous bounds the scaling is about the current origin.
            if (hasScale && x_x$previousScoreboardWidth > 0 && x_x$previousScoreboardHeight > 0) {
                context.method_51448().method_46416(x_x$previousScoreboardX, x_x$previousScoreboardY, 0.0f);
                context.method_51448().method_22905(scaleFactor, scaleFactor, 1.0f);
                context.method_51448().method_46416(-x_x$previousScoreboardX, -x_x$previousScoreboardY, 0.0f);
            } else if (hasScale) {
                context.method_51448().method_22905(scaleFactor, scaleFactor, 1.0f);
            }
        }

        x_x$scoreboardNoBackground = active && module.isNoBackground();
        x_x$scoreboardRounded = active && module.isRounded();
        x_x$scoreboardHideNumbers = active && !module.isShowNumbers();
        x_x$scoreboardTextShadow = active && module.isTextShadow();

        // The rounded background uses the previous bounds and colour with radius 6. It is drawn
        // before any rows and skipped when no bounds exist yet or the background is off.
        if (x_x$scoreboardRounded && !x_x$scoreboardNoBackground && x_x$previousScoreboardWidth > 0 && x_x$previousScoreboardHeight > 0) {
            RoundedRectRenderer.draw(context,
                    x_x$previousScoreboardX,
                    x_x$previousScoreboardY,
                    x_x$previousScoreboardWidth,
                    x_x$previousScoreboardHeight,
                    6,
                    x_x$previousBackgroundColor);
        }

        // Name swapping turns on only with a non-empty custom name and a present player. Every
        // other path clears the three fields below.
        if (NickHiderModule.isRuntimeEnabled()) {
            NickHiderModule nickHider = NickHiderModule.get();
            if (nickHider != null) {
                String customName = nickHider.getCustomName();
                if (customName != null && !customName.isEmpty()) {
                    class_746 player = class_310.method_1551().field_1724;
                    if (player != null) {
                        x_x$nickHiderActive = true;
                        x_x$nickPlayerName = player.method_5477().getString();
                        x_x$nickCustomName = customName;
                        return;
                    }
                }
            }
        }
        x_x$nickHiderActive = false;
        x_x$nickPlayerName = null;
        x_x$nickCustomName = null;
    }

    @Inject(method = "method_1757(Lnet/minecraft/class_332;Lnet/minecraft/class_266;)V",
            at = @At("TAIL"))
    private void x_x$onScoreboardRenderEnd(class_332 context, class_266 objective, CallbackInfo ci) {
        // Bounds are saved only when fills were tracked in this draw, otherwise the previous
        // values stay. The height is maxY minus minY.
        if (ScoreboardTracker.hasBounds()) {
            x_x$previousScoreboardX = ScoreboardTracker.getScoreboardX();
            x_x$previousScoreboardY = ScoreboardTracker.getMinY();
            x_x$previousScoreboardWidth = ScoreboardTracker.getScoreboardWidth();
            x_x$previousScoreboardHeight = ScoreboardTracker.getMaxY() - ScoreboardTracker.getMinY();
        }

        if (x_x$scoreboardTranslated) {
            context.method_51448().method_22909();
            x_x$scoreboardTranslated = false;
        }

        x_x$nickHiderActive = false;
        x_x$nickPlayerName = null;
        x_x$nickCustomName = null;
    }

    @Redirect(
        method = "method_55440",
        at = @At(value = "INVOKE", target = "Lnet/minecraft/class_332;method_25294(IIIII)V")
    )
    private void x_x$redirectScoreboardFill(class_332 context, int x1, int y1, int x2, int y2, int color) {
        // Because this is a post-increment, the first fill of a draw sees 0, and that marks the
        // background colour and top Y.
        int fillCount = x_x$scoreboardFillCount++;

        // Save the original background color (first fill)
        if (fillCount == 0) {
            x_x$previousBackgroundColor = color;
        }

        // Track width for this render frame
        int currentWidth = x2 - x1;
        // Keeps the largest fill width. For example, fills of 80, 100 and 90 leave 100.
        if (x_x$trackedScoreboardWidth == 0 || currentWidth > x_x$trackedScoreboardWidth) {
            x_x$trackedScoreboardWidth = currentWidth;
            ScoreboardTracker.setTrackedWidth(x_x$trackedScoreboardWidth);
        }

        // Save the top Y position
        if (fillCount == 0) {
            ScoreboardTracker.setTopY(y1);
        }

        // Track bounds
        if (y1 < x_x$scoreboardMinY) {
            x_x$scoreboardMinY = y1;
            ScoreboardTracker.setScoreboardX(x1);
            ScoreboardTracker.setScoreboardWidth(x2 - x1);
            ScoreboardTracker.setMinY(y1);
        }
        if (y2 > x_x$scoreboardMaxY) {
            x_x$scoreboardMaxY = y2;
            ScoreboardTracker.setMaxY(y2);
        }

        // Handle no-background mode
        if (x_x$scoreboardNoBackground) {
            // Clearing the top byte keeps the RGB but gives the fill zero alpha.
            color = color & 0x00FFFFFF;
        }

        // If rounded mode is enabled, skip the original fill (the rounded background is drawn at HEAD)
        if (x_x$scoreboardRounded) {
            // Tracking above must still happen before this return, because the next draw's rounded
            // background is built from it.
            return;
        }

        // Draws the fill with the possibly alpha-cleared colour in place of the original call.
        context.method_51739(class_1921.method_51784(), x1, y1, x2, y2, color);
    }

    @Redirect(
        method = "method_55440",
        at = @At(value = "INVOKE", target = "Lnet/minecraft/class_332;method_51439(Lnet/minecraft/class_327;Lnet/minecraft/class_2561;IIIZ)I")
    )
    private int x_x$redirectScoreboardText(class_332 context, class_327 textRenderer,
                                           class_2561 text, int x, int y, int color, boolean shadow) {
        String textString = text.getString();

        // Hide numbers if enabled
        if (x_x$scoreboardHideNumbers && x_x$isNumericScore(textString)) {
            // Returns 0 in place of the draw call's result, so the line is not drawn.
            return 0;
        }

        // Replace player name with custom name if nick hider is active
        if (x_x$nickHiderActive && textString.contains(x_x$nickPlayerName)) {
            text = NickHiderHelper.replacePlayerNameOnly(text, x_x$nickPlayerName, x_x$nickCustomName);
        }

        text = CustomLPHelper.replaceLocalPrefix(text);

        // Apply text shadow if enabled
        return context.method_51439(textRenderer, text, x, y, color, x_x$scoreboardTextShadow || shadow);
    }

    @Unique
    private static boolean x_x$isNumericScore(String text) {
        // Accepts leading spaces, tabs and two-character § codes, an optional minus, then digits
        // that may have § codes between them. For example, "§c12" and " -5" are numeric, but "-",
        // "§c" and "12a" are not.
        if (text == null || text.isEmpty()) return false;

        int i = 0;
        int len = text.length();

        while (i < len) {
            char c = text.charAt(i);
            if (c == '§' && i + 1 < len) {
                i += 2;
            } else if (c == ' ' || c == '\t') {
                i++;
            } else {
                break;
            }
        }

        if (i >= len) return false;

        int start = i;
        if (text.charAt(i) == '-') i++;
        if (i >= len) return false;

        for (; i < len; i++) {
            char c = text.charAt(i);
            if (c == '§' && i + 1 < len) {
                i++;
            } else if (c < '0' || c > '9') {
                return false;
            }
        }

        return i > start;
    }
}
