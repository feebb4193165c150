/*
 * Sets both the local player (field_1724) and Host's Steve on fire, then draws three frames: with
 * the module as launched, with Others switched on, and with the module disabled. Each frame is
 * checked for the own-fire overlay texture and for a "fire <id>" line for Steve.
 */
package zenvera.x_x;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_310;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Host;
import standin.Recorder;
import zenvera.x_x.module.impl.NoFireModule;
import zenvera.x_x.module.setting.BooleanSetting;

/** Job 15: NoFire (on from the start) hides your own fire overlay, and with Others the fire on other entities. */
class NoFireTest {
    @BeforeAll
    static void start() {
        Host.launch();
    }

    @Test
    void hidesOwnFireThenOthersFire() {
        // No enable() call comes before the first frame, so the missing overlay there depends on
        // the module's state at launch.
        class_310.method_1551().field_1724.method_20803(100);
        Host.steve().method_20803(100);
        String steveFire = "fire " + Host.steve().method_5628();

        Recorder.clear();
        Host.frame();
        assertFalse(Recorder.draws.contains("overlay minecraft:block/fire_1"), Recorder.draws::toString);
        assertTrue(Recorder.draws.contains(steveFire), Recorder.draws::toString);

        // Others is changed without toggling the module, so the second frame shows the setting is
        // read while drawing.
        SettingLookup.get(NoFireModule.get(), "Others", BooleanSetting.class).setValue(true);
        Recorder.clear();
        Host.frame();
        assertFalse(Recorder.draws.contains(steveFire), Recorder.draws::toString);

        NoFireModule.get().disable();
        Recorder.clear();
        Host.frame();
        // The overlay returns once the module is disabled, which shows its absence in the first
        // frame came from the module.
        assertTrue(Recorder.draws.contains("overlay minecraft:block/fire_1"), Recorder.draws::toString);
    }
}
