// Stand-in for the game's NativeImage (intermediary class_1011): an ABGR pixel array.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

public class class_1011 implements AutoCloseable {
    private final int width;
    private final int height;
    private final int[] pixels;

    /**
     * useStb is ignored; NativeImage uses it to choose how its native memory is allocated.
     */
    public class_1011(int width, int height, boolean useStb) {
        this.width = width;
        this.height = height;
        this.pixels = new int[width * height];
    }

    public int method_4307() { return width; } // getWidth
    public int method_4323() { return height; } // getHeight
    public int method_4315(int x, int y) { return pixels[y * width + x]; } // getColor (ABGR)
    public void method_4305(int x, int y, int color) { pixels[y * width + x] = color; } // setColor (ABGR)

    // read(stream): PNG to ABGR pixels
    public static class_1011 method_4309(InputStream stream) throws IOException {
        BufferedImage img = javax.imageio.ImageIO.read(stream);
        if (img == null) throw new IOException("not an image");
        class_1011 out = new class_1011(img.getWidth(), img.getHeight(), false);
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                int argb = img.getRGB(x, y);
                out.method_4305(x, y, (argb & 0xFF00FF00) | ((argb >> 16) & 0xFF) | ((argb & 0xFF) << 16));
            }
        }
        return out;
    }

    /**
     * Frees nothing, unlike NativeImage, which releases its native pixel buffer on close.
     */
    @Override
    public void close() { }
}
