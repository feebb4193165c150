package zenvera.x_x;

import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_310;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Host;
import standin.Recorder;
import zenvera.x_x.module.impl.FpsModule;

/** Job 50: FPS shows the game's frame rate at (6,6). */
class FpsTest {
    @BeforeAll
    static void start() {
        Host.launch();
    }

    @Test
    void showsTheFrameRate() {
        FpsModule.get().enable();
        long end = System.currentTimeMillis() + 1100; // a full second of frames, so the game has a rate to report
        while (System.currentTimeMillis() < end) Host.frame();
        int fps = class_310.method_1551().method_47599();
        assertTrue(fps > 0);
        Recorder.clear();
        Host.frame();
        assertTrue(Recorder.draws.contains("text \"FPS: " + fps + "\" 6,6 #FFFFFFFF shadow"), Recorder.draws.toString());
    }
}
