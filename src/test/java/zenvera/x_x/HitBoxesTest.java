package zenvera.x_x;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_310;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Host;
import standin.Recorder;
import zenvera.x_x.module.impl.HitBoxesModule;

/** Job 18: shown hitboxes of players are drawn in the set colour and width, with a blue look line. */
class HitBoxesTest {
    @BeforeAll
    static void start() {
        Host.launch();
    }

    @Test
    void playerBoxInSetColourWithLookLine() {
        HitBoxesModule.get().enable();
        class_310.method_1551().method_1561().field_4681 = true; // F3+B
        Recorder.clear();
        Host.frame();
        // Colour (255,255,0,180): 12 box edges, then the 2-block look line in blue.
        assertEquals(12, Recorder.draws.stream().filter(d -> d.startsWith("line ") && d.endsWith(" #B4FFFF00")).count(),
                Recorder.draws::toString);
        assertTrue(Recorder.draws.stream().anyMatch(d -> d.startsWith("line ") && d.endsWith(" #FF0000FF")), Recorder.draws::toString);
    }
}
