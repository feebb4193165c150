package zenvera.x_x.util;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import net.minecraft.class_2960;

/**
 * Capes the user drops into the capes folder as {@code <id>.png}. The chosen one is copied into
 * the mod's pack and served under one fixed texture id (cape and elytra) after a resource reload.
 */
public final class CustomCapes {
    private static final String PACK_PATH = "assets/x_x/textures/entity/custom_cape.png";
    private static final class_2960 CAPE_ID = class_2960.method_60655("x_x", "textures/entity/custom_cape.png");

    /** Set by apply and clear, so the per-frame check needs no file access. */
    private static volatile boolean active;

    private CustomCapes() {}

    public static Path getVariantsDir() {
        return XxResourcePack.getBaseDir().resolve("capes");
    }

    public static void ensureFolderExists() {
        try {
            Files.createDirectories(getVariantsDir());
        } catch (IOException ignored) {
        }
    }

    /** The variant file for an id, or null when there is none (also for the reserved "default"). */
    public static Path resolveVariantPath(String id) {
        if (id == null || id.isEmpty() || "default".equals(id)) {
            return null;
        }
        Path path = getVariantsDir().resolve(id + ".png");
        return Files.isRegularFile(path) ? path : null;
    }

    /** -1 when the variant is missing or unreadable. */
    public static long sourceModifiedTime(String id) {
        Path path = resolveVariantPath(id);
        try {
            return path == null ? -1L : Files.getLastModifiedTime(path).toMillis();
        } catch (IOException e) {
            return -1L;
        }
    }

    public static Path getActivePackCapePath() {
        return XxResourcePack.getPackRoot().resolve(PACK_PATH);
    }

    public static class_2960 getCustomCapeIdentifier() {
        return CAPE_ID;
    }

    public static boolean hasActiveTexture() {
        return active;
    }

    public static boolean applyOverride(String id) {
        Path source = resolveVariantPath(id);
        if (source == null) {
            return false;
        }
        try {
            Path target = getActivePackCapePath();
            Files.createDirectories(target.getParent());
            Files.copy(source, target, StandardCopyOption.REPLACE_EXISTING);
            active = true;
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static void clearOverride() {
        active = false;
        try {
            Files.deleteIfExists(getActivePackCapePath());
        } catch (IOException ignored) {
        }
    }

    public static void reloadClientResources() {
        XxResourcePack.reloadClientResources();
    }
}
