/*
 * Enables the module, gives Host's Steve the status byte 3, lets five ticks pass and checks one
 * frame: no draw line starts with Steve's entity id, and field_6213 has stayed at 0.
 */
package zenvera.x_x;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_745;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Host;
import standin.Recorder;
import zenvera.x_x.module.impl.NoDeathAnimationModule;

/** Job 30: a dead entity is not drawn and does not play the tip-over animation. */
class NoDeathAnimationTest {
    @BeforeAll
    static void start() {
        Host.launch();
    }

    @Test
    void deadPlayerVanishes() {
        NoDeathAnimationModule.get().enable();
        class_745 steve = Host.steve();
        steve.method_5711((byte) 3); // the server's death status
        Host.ticks(5);
        Recorder.clear();
        Host.frame();
        // The trailing space keeps an id such as 12 from also matching the draws of entity 120.
        String steveDraw = "entity " + steve.method_5628() + " ";
        assertTrue(Recorder.draws.stream().noneMatch(d -> d.startsWith(steveDraw)), Recorder.draws::toString);
        // Still 0 after the five ticks, so the counter never advanced while the module was on.
        assertEquals(0, steve.field_6213);
    }
}
