package zenvera.x_x.util;

import java.util.Map;

import net.minecraft.class_2960;

/**
 * One matched CIT armour rule: the replacement texture for each vanilla armour layer it names,
 * keyed by the layer's file name without ".png" (e.g. "diamond_layer_1", "leather_layer_1_overlay").
 */
public final class OptifineCITArmorLayers {
    final Map<String, class_2960> textureByLayer;

    OptifineCITArmorLayers(Map<String, class_2960> textureByLayer) {
        this.textureByLayer = textureByLayer;
    }

    /** The replacement for the vanilla layer texture the armour renderer is about to use, or null to keep it. */
    public class_2960 resolveFromVanilla(class_2960 vanillaTexture) {
        if (vanillaTexture == null) {
            return null;
        }
        String path = vanillaTexture.method_12832();
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (name.endsWith(".png")) {
            name = name.substring(0, name.length() - 4);
        }
        return textureByLayer.get(name);
    }
}
