package zenvera.x_x.util;

import com.mojang.blaze3d.systems.RenderSystem;

import zenvera.x_x.X_x;
import zenvera.x_x.module.impl.SaturationModule;

import net.minecraft.class_1041;
import net.minecraft.class_279;
import net.minecraft.class_2960;
import net.minecraft.class_310;

import org.slf4j.LoggerFactory;

/**
 * Colour-saturation post pass, run each frame after the world is drawn. The post effect
 * (assets/x_x/shaders/post/saturation.json, vanilla's colour-convolve program) is built on first
 * use and dropped on every resource reload, since its shaders come from the resource packs.
 */
public final class SaturationUtil {
    private static final class_2960 EFFECT_ID = class_2960.method_60655(X_x.MOD_ID, "shaders/post/saturation.json");
    private static class_279 processor;
    private static int width = -1;
    private static int height = -1;
    /** Set when the effect failed to load, so it is not retried every frame until the next reload. */
    private static boolean loadFailed;

    private SaturationUtil() {
    }

    public static void invalidate() {
        if (processor != null) {
            processor.close();
            processor = null;
        }
        loadFailed = false;
    }

    public static void render(class_310 client, float tickDelta) {
        SaturationModule module = SaturationModule.get();
        if (!module.shouldApply() || loadFailed) {
            return;
        }
        if (processor == null) {
            try {
                processor = new class_279(client.method_1531(), client.method_1478(), client.method_1522(), EFFECT_ID);
            } catch (Exception e) {
                loadFailed = true;
                LoggerFactory.getLogger("x_x/Saturation").warn("Saturation effect failed to load", e);
                return;
            }
            width = -1;
        }
        class_1041 window = client.method_22683();
        if (window.method_4489() != width || window.method_4506() != height) {
            width = window.method_4489();
            height = window.method_4506();
            processor.method_1259(width, height);
        }
        processor.method_57799("Saturation", module.getSaturationFactor());
        RenderSystem.disableBlend();
        RenderSystem.disableDepthTest();
        RenderSystem.resetTextureMatrix();
        processor.method_1258(tickDelta);
        // The effect leaves its last target bound; the HUD draws into the main framebuffer.
        client.method_1522().method_1235(true);
    }
}
