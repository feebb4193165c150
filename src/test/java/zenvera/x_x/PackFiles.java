package zenvera.x_x;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Optional;

import javax.imageio.ImageIO;

import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3298;

/** Test files for the pack jobs: small PNGs the user would drop in a folder, and what the game's resources serve. */
final class PackFiles {
    private PackFiles() {}

    /** Writes a 2x2 PNG of one colour and returns its bytes. */
    static byte[] png(Path file, int argb) throws IOException {
        BufferedImage image = new BufferedImage(2, 2, BufferedImage.TYPE_INT_ARGB);
        for (int i = 0; i < 4; i++)
            image.setRGB(i % 2, i / 2, argb);
        Files.createDirectories(file.getParent());
        ImageIO.write(image, "png", file.toFile());
        return Files.readAllBytes(file);
    }

    /** The bytes the client's resource manager serves for an id ("ns:path"), or null when none. */
    static byte[] served(String id) throws IOException {
        Optional<class_3298> resource = class_310.method_1551().method_1478().method_14486(class_2960.method_60654(id));
        if (resource.isEmpty())
            return null;
        try (InputStream in = resource.get().method_14482()) {
            return in.readAllBytes();
        }
    }
}
