package zenvera.x_x;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import standin.Host;
import standin.Recorder;

/** Job 21: GUI Scale set to 150% in the GUI draws the hotbar 1.5 times as large, still on the screen's bottom. */
class GuiScaleTest {
    @BeforeAll
    static void start() {
        Host.launch();
    }

    @Test
    void scalesTheHotbar() {
        Gui.open();
        Gui.click("HUD", 0);
        Gui.click("GUI Scale", 0);
        Gui.click("GUI Scale", 1);
        // Scale runs 50..250 over the panel's 220 px: the middle is 150.
        Host.click(205 + 109.5, Gui.find("Scale: 100")[1] + 1, 0);
        Host.pressKey(GLFW.GLFW_KEY_ESCAPE);

        Recorder.draws.clear();
        Host.frame();
        String hotbar = Recorder.draws.stream().filter(line -> line.startsWith("guiTexture minecraft:hud/hotbar ")).findFirst().orElseThrow();
        // 182x22 at the bottom centre becomes 273x33, its bottom edge still at 240.
        assertTrue(hotbar.endsWith(",207 273x33"), hotbar);
    }
}
