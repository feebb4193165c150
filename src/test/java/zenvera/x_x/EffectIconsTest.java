/*
 * Checks that EffectIcons, on from the first launch, keeps the status-effect background sprite out
 * of a frame. Once it is disabled, the sprite appears at the top right.
 */
package zenvera.x_x;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_310;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Host;
import standin.Recorder;
import zenvera.x_x.module.impl.EffectIconsModule;

/** Job 22: EffectIcons (on from the start) hides the game's status-effect icons at the top right. */
class EffectIconsTest {
    @BeforeAll
    static void start() {
        Host.launch();
    }

    @Test
    void hidesTheEffectIconsWhileOn() {
        // An active effect is added, so there is an icon for the module to hide.
        class_310.method_1551().field_1724.method_6092(new class_1293(class_1294.field_5904, 900, 1));
        // Relies on the module being enabled by default; no test code here turns it on.
        assertTrue(EffectIconsModule.get().isEnabled());
        Recorder.clear();
        Host.frame();
        assertFalse(Recorder.draws.stream().anyMatch(l -> l.contains("effect_background")), Recorder.draws.toString());

        EffectIconsModule.get().disable();
        Recorder.clear();
        Host.frame();
        // 402 plus the 24-pixel width ends at x 426, the last column of the 427-wide screen.
        assertTrue(Recorder.draws.contains("guiTexture minecraft:hud/effect_background 402,1 24x24"), Recorder.draws.toString());
    }
}
