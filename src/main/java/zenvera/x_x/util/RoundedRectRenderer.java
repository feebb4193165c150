package zenvera.x_x.util;

import net.minecraft.class_332;

/**
 * Fills a rounded rectangle with plain fills: one body fill, then one fill per corner row.
 */
public final class RoundedRectRenderer {
    private RoundedRectRenderer() {
    }

    public static void draw(class_332 context, int x, int y, int width, int height, int radius, int argb) {
        // ScoreboardMixin draws only positive sizes; a short sidebar still needs the radius capped.
        int r = Math.min(radius, Math.min(width, height) / 2);
        context.method_25294(x, y + r, x + width, y + height - r, argb);
        for (int row = 0; row < r; row++) {
            // Sampled at the row centre, so a radius of 6 insets its first row by 4 pixels.
            double dy = r - row - 0.5;
            int inset = (int) Math.round(r - Math.sqrt(r * r - dy * dy));
            context.method_25294(x + inset, y + row, x + width - inset, y + row + 1, argb);
            context.method_25294(x + inset, y + height - row - 1, x + width - inset, y + height - row, argb);
        }
    }
}
