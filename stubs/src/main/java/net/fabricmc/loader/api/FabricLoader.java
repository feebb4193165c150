// Stand-in for the Fabric loader's FabricLoader: the game and config directories.
package net.fabricmc.loader.api;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public interface FabricLoader {
    static FabricLoader getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Only the two directory lookups exist here; FabricLoader itself also answers mod and
     * environment queries such as isModLoaded.
     */
    Path getGameDir();

    Path getConfigDir();

    final class Holder {
        static final FabricLoader INSTANCE = create();

        // Game dir = -Dxx.gameDir, else a fresh temp dir under target/ so each JVM starts clean.
        private static FabricLoader create() {
            try {
                String prop = System.getProperty("xx.gameDir");
                Path game;
                if (prop != null && !prop.isEmpty()) {
                    game = Files.createDirectories(Paths.get(prop).toAbsolutePath());
                } else {
                    Path target = Files.createDirectories(Paths.get("target").toAbsolutePath());
                    game = Files.createTempDirectory(target, "gamedir-");
                }
                Path config = Files.createDirectories(game.resolve("config"));
                return new FabricLoader() {
                    public Path getGameDir() { return game; }
                    public Path getConfigDir() { return config; }
                };
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }
}
