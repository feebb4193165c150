package zenvera.x_x;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Host;
import zenvera.x_x.module.impl.FpsModule;
import zenvera.x_x.util.HudBounds;

/** Job N3: with the GUI open a HUD element is dragged to a new place and scaled by scrolling over it. */
class HudEditorTest {
    @BeforeAll
    static void start() {
        Host.launch();
    }

    @Test
    void dragsAndScalesAHudElement() {
        FpsModule fps = FpsModule.get();
        fps.enable();
        Gui.open();
        Host.frame();
        HudBounds bounds = fps.getHudBounds();
        int x = bounds.getX();
        int y = bounds.getY();

        Host.drag(x + 1, y + 1, x + 41, y + 31, 0);
        assertArrayEquals(new int[] {x + 40, y + 30}, Gui.find("FPS: "));

        Host.scroll(x + 41, y + 31, 3);
        assertEquals(130, fps.getHudScalePercent());
        Host.scroll(x + 41, y + 31, 20);
        assertEquals(fps.getMaxHudScalePercent(), fps.getHudScalePercent());
    }
}
