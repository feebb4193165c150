/*
 * Recolours two textures, the item and entity glint as the field names have it, by reading their
 * original pixels once, deriving a tinted image for a colour and registering it under the same
 * texture id. refresh chooses between apply and restore from GlintModule's runtime state and
 * colour. The shared static state is the cached pixels and sizes, plus appliedColorKey and
 * customApplied, which let apply skip a colour already in place and let restore skip when nothing
 * is applied. invalidateCache drops the cached pixels so the next apply rereads them.
 */
package zenvera.x_x.util;

import zenvera.x_x.module.impl.GlintModule;

import java.awt.Color;
import java.io.InputStream;
import java.util.Optional;

import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_1060;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3298;
import net.minecraft.class_3300;
import net.minecraft.class_918;

public final class GlintColourUtil {
    /**
     * Pixels of the field_43087 texture in row-major order (index y * itemWidth + x), null until
     * cached or after invalidateCache.
     */
    private static int[] itemVanilla;
    private static int itemWidth;
    private static int itemHeight;
    private static int[] entityVanilla;
    private static int entityWidth;
    private static int entityHeight;
    /**
     * True once both pixel arrays were read; the cache check also requires both arrays to be
     * non-null.
     */
    private static boolean vanillaCached;

    /**
     * Integer.MIN_VALUE means no colour is recorded; otherwise this is the getRGB value of the
     * last applied colour.
     */
    private static int appliedColorKey = Integer.MIN_VALUE;
    private static boolean customApplied;

    private GlintColourUtil() {}

    /**
     * Only a runtime-enabled module with an existing instance gets its colour applied; every other
     * case falls through to restore, which does nothing if nothing was applied.
     */
    public static void refresh() {
        if (GlintModule.isRuntimeEnabled()) {
            GlintModule module = GlintModule.get();
            if (module != null) {
                apply(module.getGlintColor());
                return;
            }
        }
        restore();
    }

    /**
     * Resetting appliedColorKey forces the next apply past its early return, so the textures are
     * rebuilt from freshly read pixels; customApplied is kept, so restore still unregisters what
     * is in place.
     */
    public static void invalidateCache() {
        vanillaCached = false;
        itemVanilla = null;
        entityVanilla = null;
        appliedColorKey = Integer.MIN_VALUE;
    }

    public static void apply(Color color) {
        // A null colour is treated as a request to put the original textures back.
        if (color == null) {
            restore();
            return;
        }

        class_310 client = class_310.method_1551();
        // Without a client, texture manager or resource manager nothing changes and the state is
        // kept, so a later call can retry.
        if (client == null || client.method_1531() == null || client.method_1478() == null)
            return;

        int key = color.getRGB();
        // Colours are compared by getRGB, so alpha counts: 0xFF8000FF and 0x808000FF are different
        // keys and both trigger a rebuild.
        if (customApplied && key == appliedColorKey && vanillaCached)
            return;

        // Tinting needs both originals; if either cannot be read, no texture is replaced.
        if (!ensureVanillaCached(client.method_1478()))
            return;

        try {
            class_1060 textures = client.method_1531();
            registerTinted(textures, class_918.field_43087, itemVanilla, itemWidth, itemHeight, color);
            registerTinted(textures, class_918.field_43086, entityVanilla, entityWidth, entityHeight,
                    color);
            // The key and flag are set only after both registrations return; if one throws, the
            // old key stays and the same colour is tried again next call.
            appliedColorKey = key;
            customApplied = true;
        } catch (Exception ignored) {}
    }

    public static void restore() {
        class_310 client = class_310.method_1551();
        // With no client or texture manager there is nothing to unregister, so only the
        // bookkeeping is reset.
        if (client == null || client.method_1531() == null) {
            customApplied = false;
            appliedColorKey = Integer.MIN_VALUE;
            return;
        }

        // Nothing applied and no key recorded: the textures are left alone.
        if (!customApplied && appliedColorKey == Integer.MIN_VALUE)
            return;

        try {
            class_1060 textures = client.method_1531();
            // Dropping the custom textures lets the vanilla glint textures load again
            textures.method_4615(class_918.field_43087);
            textures.method_4615(class_918.field_43086);
        } catch (Exception ignored) {}
        // The state is cleared even if unregistering threw.
        customApplied = false;
        appliedColorKey = Integer.MIN_VALUE;
    }

    /**
     * The arrays are assigned only after both reads succeed, so a failed read leaves the cache as
     * it was and returns false.
     */
    private static boolean ensureVanillaCached(class_3300 resources) {
        if (vanillaCached && itemVanilla != null && entityVanilla != null)
            return true;
        try {
            int[] item = readPixels(resources, class_918.field_43087);
            int[] entity = readPixels(resources, class_918.field_43086);
            if (item == null || entity == null)
                return false;
            itemVanilla = item;
            entityVanilla = entity;
            vanillaCached = true;
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }

    private static int[] readPixels(class_3300 resources, class_2960 id) throws Exception {
        // An absent resource yields null, which ensureVanillaCached treats as failure.
        Optional<class_3298> resource = resources.method_14486(id);
        if (resource.isEmpty())
            return null;
        try (InputStream in = resource.get().method_14482();
                class_1011 image = class_1011.method_4309(in)) {
            int w = image.method_4307();
            int h = image.method_4323();
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++)
                for (int x = 0; x < w; x++)
                    pixels[y * w + x] = image.method_4315(x, y);
            // The size is stored as a side effect: the field_43087 id sets the item size and any
            // other id the entity size, matching the array returned here.
            if (id.equals(class_918.field_43087)) {
                itemWidth = w;
                itemHeight = h;
            } else {
                entityWidth = w;
                entityHeight = h;
            }
            return pixels;
        }
    }

    private static void registerTinted(class_1060 textures, class_2960 id, int[] vanilla, int width, int height,
            Color color) {
        // The image takes the cached size, and the loop relies on vanilla holding width * height
        // pixels.
        class_1011 image = new class_1011(width, height, false);
        float tr = color.getRed() / 255f;
        float tg = color.getGreen() / 255f;
        float tb = color.getBlue() / 255f;
        float ta = color.getAlpha() / 255f;

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Red sits in the low byte and alpha in the high byte; the channels are unpacked
                // and repacked in that same order.
                int abgr = vanilla[y * width + x];
                int a = (abgr >>> 24) & 0xFF;
                int b = (abgr >>> 16) & 0xFF;
                int g = (abgr >>> 8) & 0xFF;
                int r = abgr & 0xFF;
                // The brightest channel becomes the intensity, so the original keeps only its
                // brightness pattern and the hue comes from the tint. Example: original (128, 64,
                // 200) with pure red tint gives intensity 200/255, nr = round(1 * 0.784 * 255) =
                // 200, ng = nb = 0.
                float intensity = Math.max(r, Math.max(g, b)) / 255f;
                int nr = clampByte(Math.round(tr * intensity * 255f));
                int ng = clampByte(Math.round(tg * intensity * 255f));
                int nb = clampByte(Math.round(tb * intensity * 255f));
                // The original alpha is scaled by the tint alpha: 255 with tint alpha 128 gives
                // round(255 * 0.502) = 128.
                int na = clampByte(Math.round(a * ta));
                image.method_4305(x, y, (na << 24) | (nb << 16) | (ng << 8) | nr);
            }
        }

        // Any texture under this id is released before the tinted one is registered under it.
        textures.method_4615(id);
        textures.method_4616(id, new class_1043(image));
    }

    /**
     * Keeps each channel in 0..255 before it is shifted into the packed pixel.
     */
    private static int clampByte(int v) {
        return v < 0 ? 0 : (v > 255 ? 255 : v);
    }
}
