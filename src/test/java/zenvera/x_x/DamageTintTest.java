/*
 * Checks the DamageTint vignette for one frame at low health and one at full health. vignettes
 * filters Recorder's draws down to the vignette texture. At 4.25 hearts exactly one full-screen
 * vignette is drawn, with the expected tint. At 20 health none is drawn.
 */
package zenvera.x_x;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.minecraft.class_310;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Host;
import standin.Recorder;
import zenvera.x_x.module.impl.DamageTintModule;

/** Job 17: below Start hearts the screen edges get the vignette, tinted towards red as health falls. */
class DamageTintTest {
    @BeforeAll
    static void start() {
        Host.launch();
    }

    private static List<String> vignettes() {
        // Only draws of the vignette texture are kept, so the other HUD output does not affect the
        // counts.
        return Recorder.draws.stream().filter(d -> d.startsWith("texture minecraft:textures/misc/vignette.png ")).toList();
    }

    @Test
    void vignetteAtHalfStrengthMidwayToMaxTint() {
        DamageTintModule.get().enable();
        class_310.method_1551().field_1724.method_6033(8.5f); // 4.25 hearts: halfway from Start 7 to Max Tint 1.5
        Recorder.clear();
        Host.frame();
        assertEquals(1, vignettes().size(), Recorder.draws::toString);
        // Halfway to full tint, green and blue are 0x80, about half of 0xFF, while red and alpha
        // stay full.
        assertEquals("texture minecraft:textures/misc/vignette.png 0,0 427x240 color=#FF008080", vignettes().get(0));

        class_310.method_1551().field_1724.method_6033(20f);
        Recorder.clear();
        Host.frame();
        // Full health is above Start, so the module draws no vignette at all.
        assertEquals(List.of(), vignettes());
    }
}
