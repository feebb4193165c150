package zenvera.x_x;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Host;
import standin.Recorder;
import zenvera.x_x.module.impl.ComboCounterModule;
import zenvera.x_x.module.impl.ReachDisplayModule;
import zenvera.x_x.module.setting.NumberSetting;

/** Job 53: Reach Display shows the reach of the last hit until Combo Counter's reset delay passes. */
class ReachDisplayTest {
    @BeforeAll
    static void start() {
        Host.launch();
    }

    @Test
    void showsTheLastHitsReachUntilTheDelayPasses() throws InterruptedException {
        ReachDisplayModule.get().enable();
        // Steve's box starts 3 blocks from the eyes (he is 0.6 wide, centred at x 3.3).
        Host.steve().method_5808(3.3, 64, 0, 0, 0);
        Host.target(Host.steve());
        Host.click(213, 120, 0);
        Host.tick();
        Recorder.clear();
        Host.frame();
        assertTrue(Recorder.draws.contains("text \"Reach: 3.00\" 6,30 #FFFFFFFF shadow"), Recorder.draws.toString());

        // The delay is read when drawing, so shortening it now expires the hit sooner.
        SettingLookup.get(ComboCounterModule.get(), "Reset Delay", NumberSetting.class).setValue(0.5);
        Thread.sleep(600);
        Recorder.clear();
        Host.frame();
        assertTrue(Recorder.draws.contains("text \"Reach: 0.00\" 6,30 #FFFFFFFF shadow"), Recorder.draws.toString());
    }
}
