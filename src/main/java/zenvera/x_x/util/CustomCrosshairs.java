package zenvera.x_x.util;

import zenvera.x_x.config.ConfigManager;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

/**
 * User pixel crosshairs: each PNG in config/x_x/crosshairs is one design, its id the file name
 * without ".png". Every pixel is one cell; fully transparent pixels are empty.
 */
public final class CustomCrosshairs {
    private CustomCrosshairs() {
    }

    private static Path getFolder() {
        return ConfigManager.getConfigDir().resolve("crosshairs");
    }

    public static List<String> listIds() {
        List<String> ids = new ArrayList<>();
        if (!Files.isDirectory(getFolder()))
            return ids;
        try (Stream<Path> files = Files.list(getFolder())) {
            files.map(path -> path.getFileName().toString())
                    .filter(name -> name.endsWith(".png"))
                    .map(name -> name.substring(0, name.length() - 4))
                    .sorted()
                    .forEach(ids::add);
        } catch (IOException ignored) {
        }
        return ids;
    }

    /**
     * Null when the file is missing or unreadable. The caller retries a null on every frame, so the
     * missing-file case is answered by one cheap file check.
     */
    public static Design load(String id) {
        Path file = getFolder().resolve(id + ".png");
        if (!Files.isRegularFile(file))
            return null;
        try {
            BufferedImage image = ImageIO.read(file.toFile());
            if (image == null)
                return null;
            // A non-square image is padded with empty cells to a square grid.
            int size = Math.max(image.getWidth(), image.getHeight());
            int[] cells = new int[size * size];
            for (int y = 0; y < image.getHeight(); y++)
                for (int x = 0; x < image.getWidth(); x++) {
                    int argb = image.getRGB(x, y);
                    cells[y * size + x] = (argb >>> 24) == 0 ? 0 : argb;
                }
            return new Design(size, cells);
        } catch (IOException e) {
            return null;
        }
    }

    public static final class Design {
        private final int size;
        private final int[] cells;

        private Design(int size, int[] cells) {
            this.size = size;
            this.cells = cells;
        }

        /** Side of the square grid. */
        public int size() {
            return size;
        }

        /** ARGB of a cell; 0 is empty. */
        public int get(int x, int y) {
            return cells[y * size + x];
        }

        public boolean isEmpty() {
            for (int cell : cells)
                if (cell != 0)
                    return false;
            return true;
        }
    }
}
