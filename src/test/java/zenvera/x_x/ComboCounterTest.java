package zenvera.x_x;

import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1282;
import net.minecraft.class_310;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Host;
import standin.Recorder;
import zenvera.x_x.module.impl.ComboCounterModule;
import zenvera.x_x.module.setting.NumberSetting;

/** Job 54: Combo Counter counts hits landed, ends the combo when the player is hit or the delay passes. */
class ComboCounterTest {
    @BeforeAll
    static void start() {
        Host.launch();
    }

    @Test
    void countsHitsUntilHurtOrTheDelayPasses() throws InterruptedException {
        ComboCounterModule combo = ComboCounterModule.get();
        combo.enable();
        Host.target(Host.steve());
        hit(3);
        assertTrue(shows("Combo: 3"), Recorder.draws.toString());

        class_310.method_1551().field_1724.method_5643(class_1282.playerAttack(Host.steve()), 1f);
        assertTrue(shows("Combo: 0"), Recorder.draws.toString());

        Host.ticks(10); // the hurt time runs out, so the next hit counts again
        hit(1);
        assertTrue(shows("Combo: 1"), Recorder.draws.toString());
        SettingLookup.get(combo, "Reset Delay", NumberSetting.class).setValue(0.5); // read when drawing
        Thread.sleep(600);
        assertTrue(shows("Combo: 0"), Recorder.draws.toString());
    }

    private static void hit(int times) {
        for (int i = 0; i < times; i++) {
            Host.click(213, 120, 0);
            Host.tick();
        }
    }

    private static boolean shows(String text) {
        Recorder.clear();
        Host.frame();
        return Recorder.draws.contains("text \"" + text + "\" 6,42 #FFFFFFFF shadow");
    }
}
