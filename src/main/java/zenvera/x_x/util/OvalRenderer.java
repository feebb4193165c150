package zenvera.x_x.util;

import net.minecraft.class_332;

/**
 * Tessellates an axis-aligned oval into per-scanline fill calls.
 */
public final class OvalRenderer {
    /** Opacity fraction at the oval's centre. */
    private static final float INNER_OPACITY = 0.08f;
    /** Quantisation steps for the radial fade; runs of equal alpha merge into one fill. */
    private static final int ALPHA_STEPS = 16;

    private OvalRenderer() {}

    /**
     * Fills an oval inscribed in {@code width} x {@code height} about ({@code centerX},{@code centerY}),
     * restricted to the clip rectangle, with the given ARGB colour. Non-positive sizes draw nothing.
     */
    public static void drawClipped(class_332 context, float centerX, float centerY, float width, float height,
                                   int clipLeft, int clipTop, int clipRight, int clipBottom, int color) {
        float radiusX = width * 0.5f;
        float radiusY = height * 0.5f;
        if (radiusX <= 0f || radiusY <= 0f || clipRight <= clipLeft || clipBottom <= clipTop)
            return;

        int baseAlpha = (color >>> 24) & 0xFF;
        int rgb = color & 0xFFFFFF;

        // Rows are limited to both the clip and the oval's vertical extent, and maxY is exclusive.
        // Both ends take the partly covered row; the term check below drops it if its centre is out.
        int minY = Math.max(clipTop, (int) Math.floor(centerY - radiusY));
        int maxY = Math.min(clipBottom, (int) Math.ceil(centerY + radiusY));
        float invRadiusX = 1f / radiusX;
        float invRadiusY = 1f / radiusY;

        for (int y = minY; y < maxY; y++) {
            // Sample at the row centre so the horizontal extent is symmetric about centerY.
            float ny = (y + 0.5f - centerY) * invRadiusY;
            float term = 1f - ny * ny;
            // A non-positive term means the row centre lies outside the oval.
            if (term <= 0f)
                continue;
            float halfWidth = radiusX * (float) Math.sqrt(term);
            int x1 = Math.max(clipLeft, (int) Math.floor(centerX - halfWidth));
            // The +1 makes x2 exclusive so the pixel at floor(centerX + halfWidth) is still
            // filled. An edge pixel whose centre lies outside fades to transparent and is skipped.
            int x2 = Math.min(clipRight, (int) Math.floor(centerX + halfWidth) + 1);
            if (x2 <= x1)
                continue;

            // Fill the row in spans of identical quantised colour.
            int runStart = x1;
            int runColor = fadedColor(rgb, baseAlpha, (x1 + 0.5f - centerX) * invRadiusX, ny);
            for (int x = x1 + 1; x < x2; x++) {
                int nextColor = fadedColor(rgb, baseAlpha, (x + 0.5f - centerX) * invRadiusX, ny);
                if (nextColor != runColor) {
                    // Fully transparent spans are skipped.
                    if ((runColor >>> 24) != 0)
                        context.method_25294(runStart, y, x, y + 1, runColor);
                    runStart = x;
                    runColor = nextColor;
                }
            }
            if ((runColor >>> 24) != 0)
                context.method_25294(runStart, y, x2, y + 1, runColor);
        }
    }

    private static int fadedColor(int rgb, int baseAlpha, float nx, float ny) {
        // Opacity rises from INNER_OPACITY at the centre to the base alpha at the rim;
        // outside the rim the colour is fully transparent.
        float distance = (float) Math.sqrt(nx * nx + ny * ny);
        if (distance > 1f)
            return rgb;
        float fade = INNER_OPACITY + (1f - INNER_OPACITY) * distance;
        // For example, at distance 0.5 the fade is 0.54, so the step is round(8.64) = 9, and base
        // alpha 255 becomes 255*9/16 = 143. At the centre the step is 1, giving 15.
        int step = Math.round(fade * ALPHA_STEPS);
        int alpha = baseAlpha * step / ALPHA_STEPS;
        return (alpha << 24) | rgb;
    }
}
