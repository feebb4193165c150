package zenvera.x_x.util;

import java.nio.file.Files;

import net.minecraft.class_1060;
import net.minecraft.class_310;

/**
 * Loads the mod's own player textures ahead of the first frame that draws them, so joining a
 * world does not stall on reading them. Textures already loaded are left as they are.
 */
public final class LoadUtil {
    private LoadUtil() {}

    public static void warm() {
        class_310 client = class_310.method_1551();
        class_1060 textures = client == null ? null : client.method_1531();
        if (textures == null) {
            return;
        }
        if (Files.isRegularFile(CustomSkins.getActivePackSkinPath())) {
            textures.method_4619(CustomSkins.getCustomSkinIdentifier());
        }
        if (Files.isRegularFile(CustomCapes.getActivePackCapePath())) {
            textures.method_4619(CustomCapes.getCustomCapeIdentifier());
        }
    }
}
