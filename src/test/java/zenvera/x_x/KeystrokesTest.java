package zenvera.x_x;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.lwjgl.glfw.GLFW;

import standin.Host;
import standin.Recorder;
import zenvera.x_x.module.impl.KeystrokesModule;

/** Job 52: Keystrokes lights the held mouse button and shows its clicks per second. */
// By name: the oval case switches Animation on, which the plain fill of the first case must not see.
@TestMethodOrder(MethodOrderer.MethodName.class)
class KeystrokesTest {
    private static final Pattern FILL = Pattern.compile("fill (\\d+),(\\d+),(\\d+),(\\d+) .*");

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

    @Test
    void pressOvalRowsAreSymmetric() throws InterruptedException {
        KeystrokesModule.get().enable();
        Gui.openSettings("HUD", "Keystrokes");
        Gui.click("Animation", 0);
        Host.pressKey(GLFW.GLFW_KEY_ESCAPE);
        Host.releaseKey(GLFW.GLFW_KEY_ESCAPE);
        Host.frame();
        Host.mousePress(100, 100, 0);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 15; i++) {
            Recorder.clear();
            Host.frame();
            // One-pixel-high fills inside the LMB key (6..40 x 102..124) are the oval's rows: each
            // row's span must sit evenly about the key's centre x 23.
            Map<Integer, int[]> spans = new TreeMap<>();
            for (String d : Recorder.draws) {
                Matcher m = FILL.matcher(d);
                if (!m.matches() || Integer.parseInt(m.group(4)) - Integer.parseInt(m.group(2)) != 1 || Integer.parseInt(m.group(2)) < 102 || Integer.parseInt(m.group(2)) >= 124)
                    continue;
                int[] span = spans.computeIfAbsent(Integer.parseInt(m.group(2)), y -> new int[] {99, 0});
                span[0] = Math.min(span[0], Integer.parseInt(m.group(1)));
                span[1] = Math.max(span[1], Integer.parseInt(m.group(3)));
            }
            spans.forEach((y, span) -> rows.add(y + ":" + span[0] + "-" + span[1]));
            Thread.sleep(10);
        }
        Host.mouseRelease(100, 100, 0);
        assertTrue(!rows.isEmpty() && rows.stream().allMatch(r -> { String[] p = r.split("[:-]"); return Integer.parseInt(p[1]) + Integer.parseInt(p[2]) == 46; }), rows.toString());
    }
}
