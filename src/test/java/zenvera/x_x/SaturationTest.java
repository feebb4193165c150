/*
 * Enables Saturation, sets its factor, draws one frame and compares the "post " lines Recorder
 * captured. 150 gives one saturation pass with Saturation=1.50, while 100 gives none.
 */
package zenvera.x_x;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Host;
import standin.Recorder;
import zenvera.x_x.module.impl.SaturationModule;
import zenvera.x_x.module.setting.NumberSetting;

/** Job 27: each frame after the world, the saturation post effect runs with the module's factor. */
class SaturationTest {
    @BeforeAll
    static void start() {
        Host.launch();
    }

    private static List<String> posts() {
        // Keeps only the post-effect lines, so other draws in the frame do not affect the
        // comparison.
        return Recorder.draws.stream().filter(d -> d.startsWith("post ")).toList();
    }

    @Test
    void frameIsResaturatedByTheFactor() {
        NumberSetting saturation = SettingLookup.get(SaturationModule.get(), "Saturation", NumberSetting.class);
        SaturationModule.get().enable();
        saturation.setValue(150);
        Recorder.clear();
        Host.frame();
        // The setting is a percentage: 150 becomes the shader value 1.50. The size 854x480 is part
        // of the expected line too.
        assertEquals(List.of("post x_x:shaders/post/saturation.json Saturation=1.50 854x480"), posts());

        // 100 % leaves the frame alone.
        saturation.setValue(100);
        Recorder.clear();
        Host.frame();
        // An empty list, not a pass at 1.00, is expected at 100.
        assertEquals(List.of(), posts());
    }
}
