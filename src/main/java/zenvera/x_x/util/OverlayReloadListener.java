package zenvera.x_x.util;

import zenvera.x_x.mixin.OverlayTextureAccessor;
import zenvera.x_x.module.impl.HitColorModule;

import java.awt.Color;

import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_310;

/**
 * Rewrites the hurt rows of the game's overlay texture in HitColor's colour, or back to the
 * game's own red when the module is off. The game never rebuilds that texture (a resource reload
 * leaves it alone), so one rewrite lasts until the next call.
 */
public final class OverlayReloadListener {
    /** The game's hurt colour, 0xAABBGGRR: red at alpha 0xB2. */
    private static final int VANILLA_HURT = 0xB20000FF;
    /**
     * The overlay's alpha is how much of the entity's own colour shows through, so the vanilla
     * flash keeps 0xB2 of it. A fully opaque HitColor colour gives the vanilla strength; lower
     * alpha fades the flash towards none.
     */
    private static final int VANILLA_KEEP = 0xB2;

    private OverlayReloadListener() {}

    public static void callEvent() {
        class_310 client = class_310.method_1551();
        if (client == null || client.field_1773 == null) {
            return;
        }
        class_1043 texture = ((OverlayTextureAccessor) client.field_1773.method_22975()).x_x$getTexture();
        class_1011 image = texture.method_4525();
        if (image == null) {
            return;
        }
        HitColorModule module = HitColorModule.get();
        int abgr = VANILLA_HURT;
        if (module != null && HitColorModule.isRuntimeEnabled()) {
            Color color = module.getHitColor();
            int keep = 255 - Math.round(color.getAlpha() * (255 - VANILLA_KEEP) / 255f);
            abgr = keep << 24 | color.getBlue() << 16 | color.getGreen() << 8 | color.getRed();
        }
        // Rows 0-7 are the hurt half of the overlay; rows 8-15 are the white creeper-style flash.
        for (int y = 0; y < 8; y++) {
            for (int x = 0; x < 16; x++) {
                image.method_4305(x, y, abgr);
            }
        }
        texture.method_4524();
    }
}
