package zenvera.x_x;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import standin.Host;
import standin.Recorder;

/** Job 20: a pixel design dropped in the crosshairs folder and chosen in the GUI replaces the crosshair sprite. */
class CrosshairTest {
    @BeforeAll
    static void start() {
        Host.launch();
    }

    @Test
    void drawsTheChosenDesign() throws Exception {
        BufferedImage image = new BufferedImage(3, 3, BufferedImage.TYPE_INT_ARGB);
        image.setRGB(1, 0, 0xFFFF0000);
        Path dir = Host.gameDir().resolve("config/x_x/crosshairs");
        Files.createDirectories(dir);
        ImageIO.write(image, "png", dir.resolve("dot.png").toFile());

        Gui.open();
        Gui.click("HUD", 0);
        Gui.click("Crosshair", 0);
        Gui.click("Crosshair", 1);
        Gui.click("dot", 0);
        Host.pressKey(GLFW.GLFW_KEY_ESCAPE);

        Recorder.draws.clear();
        Host.frame();
        // 3x3 grid, 1 px cells, centred on 427x240: the top middle cell is at 213,119 inside its black outline.
        assertTrue(Recorder.draws.contains("fill 212,118,215,121 #FF000000"), Recorder.draws.toString());
        assertTrue(Recorder.draws.contains("fill 213,119,214,120 #FFFF0000"));
        assertFalse(Recorder.draws.stream().anyMatch(line -> line.startsWith("guiTexture minecraft:hud/crosshair ")));
    }
}
