package zenvera.x_x.util;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;

/**
 * The mod's own resource pack: a folder that skins, capes, item textures and hit sounds are
 * written into. The pack manager mixin appends it last (highest priority) to every pack list
 * while it holds assets.
 */
public final class XxResourcePack {
    private static final String PACK_MCMETA =
            "{\"pack\":{\"pack_format\":34,\"description\":\"x_x Resources\"}}\n";

    private XxResourcePack() {}

    /** The folder all of the mod's user assets live under: skins, capes, item textures, the pack. */
    static Path getBaseDir() {
        return FabricLoader.getInstance().getGameDir().resolve("x_x");
    }

    public static Path getPackRoot() {
        return getBaseDir().resolve("resources");
    }

    /**
     * Runs at start-up and at the start of every pack-list build, outside any try, so it never
     * throws: a folder that cannot be created just leaves the pack out of the list.
     */
    public static void ensurePackExists() {
        Path root = getPackRoot();
        Path mcmeta = root.resolve("pack.mcmeta");
        if (Files.isRegularFile(mcmeta)) {
            return;
        }
        try {
            Files.createDirectories(root.resolve("assets"));
            Files.writeString(mcmeta, PACK_MCMETA);
        } catch (IOException ignored) {
        }
    }

    /** True once anything has been written under assets/, so an empty skeleton is not listed. */
    public static boolean hasPackContent() {
        Path assets = getPackRoot().resolve("assets");
        if (!Files.isDirectory(assets)) {
            return false;
        }
        try (Stream<Path> files = Files.walk(assets)) {
            return files.anyMatch(Files::isRegularFile);
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    /**
     * The one reload trigger behind every reloadClientResources(): the game rebuilds the pack list
     * (so the pack mixin sees what was just written) and reruns every reload listener.
     */
    public static void reloadClientResources() {
        class_310 client = class_310.method_1551();
        if (client != null) {
            client.method_1521();
        }
    }
}
