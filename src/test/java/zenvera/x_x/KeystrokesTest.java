package zenvera.x_x;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Host;
import standin.Recorder;
import zenvera.x_x.module.impl.KeystrokesModule;

/** Job 52: Keystrokes lights the held mouse button and shows its clicks per second. */
class KeystrokesTest {
    @BeforeAll
    static void start() {
        Host.launch();
    }

    @Test
    void heldButtonLightsUpWithItsCps() {
        KeystrokesModule.get().enable();
        Host.frame(); // the first frame loads the renderers: the clicks below must land within a second of a draw
        Host.click(100, 100, 0);
        Host.mousePress(100, 100, 0);
        Recorder.clear();
        Host.frame();
        // The LMB key sits at (6, 54 + 48): pressed colour, black label, "2 CPS" under it.
        assertTrue(Recorder.draws.contains("fill 6,102,40,124 #D2FFFFFF"), Recorder.draws.toString());
        assertTrue(Recorder.draws.stream().anyMatch(l -> l.startsWith("text \"2 CPS\" ") && l.endsWith(",114 #FF000000 shadow")),
                Recorder.draws.toString());
        assertTrue(Recorder.draws.stream().anyMatch(l -> l.startsWith("text \"0 CPS\" ") && l.endsWith(",114 #FFFFFFFF shadow")),
                Recorder.draws.toString());
        Host.mouseRelease(100, 100, 0);
    }
}
