package zenvera.x_x.util;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import net.minecraft.class_2960;

/**
 * Skins the user drops into the skins folder as {@code <id>.png}. The chosen one is copied into
 * the mod's pack, where the game serves it under one fixed texture id after a resource reload.
 */
public final class CustomSkins {
    private static final String PACK_PATH = "assets/x_x/textures/entity/custom_skin.png";
    private static final class_2960 SKIN_ID = class_2960.method_60655("x_x", "textures/entity/custom_skin.png");

    private CustomSkins() {}

    public static Path getVariantsDir() {
        return XxResourcePack.getBaseDir().resolve("skins");
    }

    public static void ensureFolderExists() {
        try {
            Files.createDirectories(getVariantsDir());
        } catch (IOException ignored) {
        }
    }

    public static Path getActivePackSkinPath() {
        return XxResourcePack.getPackRoot().resolve(PACK_PATH);
    }

    /** Constant and always valid: the skin mixins read it every frame without checking it. */
    public static class_2960 getCustomSkinIdentifier() {
        return SKIN_ID;
    }

    /** A missing variant clears the override, so no skin from an earlier choice stays in the pack. */
    public static void applyOverride(String skinId) {
        Path source = getVariantsDir().resolve(skinId + ".png");
        if (!Files.isRegularFile(source)) {
            clearOverride();
            return;
        }
        try {
            Path target = getActivePackSkinPath();
            Files.createDirectories(target.getParent());
            Files.copy(source, target, StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException ignored) {
        }
    }

    public static void clearOverride() {
        try {
            Files.deleteIfExists(getActivePackSkinPath());
        } catch (IOException ignored) {
        }
    }

    public static void reloadClientResources() {
        XxResourcePack.reloadClientResources();
    }
}
