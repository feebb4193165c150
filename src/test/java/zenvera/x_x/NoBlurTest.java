/*
 * Checks NoBlur by drawing one frame before and one after enabling it, with the same item in the
 * head slot and the same submersion value, and comparing the draw lines Recorder captured. The
 * first frame proves both overlays appear without the module, so their absence in the second frame
 * comes from the module and not from the setup.
 */
package zenvera.x_x;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_4184;
import net.minecraft.class_5636;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Host;
import standin.Recorder;
import zenvera.x_x.module.impl.NoBlurModule;
import zenvera.x_x.module.setting.BooleanSetting;

/** Job 33: NoBlur drops the pumpkin overlay and, under water, the underwater overlay and submersion. */
class NoBlurTest {
    @BeforeAll
    static void start() {
        Host.launch();
    }

    @Test
    void dropsPumpkinAndWaterOverlays() {
        class_310 client = class_310.method_1551();
        class_4184 camera = client.field_1773.method_19418();
        client.field_1724.method_5673(class_1304.field_6169, new class_1799(class_1802.field_17519));
        // The submersion field is written directly instead of moving the player into water; the
        // unmodified frame shows this alone is enough to produce the "underwater" draw.
        camera.submersion = class_5636.field_27886;
        // Clearing before each frame limits every assertion to that one frame's draws.
        Recorder.clear();
        Host.frame();
        assertTrue(Recorder.draws.stream().anyMatch(l -> l.contains("pumpkinblur")), Recorder.draws.toString());
        assertTrue(Recorder.draws.stream().anyMatch(l -> l.contains("underwater")), Recorder.draws.toString());

        NoBlurModule module = NoBlurModule.get();
        module.enable();
        SettingLookup.get(module, "Pumpkin", BooleanSetting.class).setValue(true);
        SettingLookup.get(module, "Water", BooleanSetting.class).setValue(true);
        Recorder.clear();
        Host.frame();
        assertFalse(Recorder.draws.stream().anyMatch(l -> l.contains("pumpkinblur") || l.contains("underwater")),
                Recorder.draws.toString());
        // The field was set to field_27886 above, so reading field_27888 back through method_19334
        // shows the module changes what the camera reports, not only which overlays are drawn.
        assertEquals(class_5636.field_27888, camera.method_19334());
    }
}
