package zenvera.x_x;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Host;
import standin.Recorder;
import zenvera.x_x.module.impl.CpsModule;
import zenvera.x_x.module.setting.ModeSetting;

/** Job 51: CPS counts the left and right clicks of the last second. */
class CpsTest {
    @BeforeAll
    static void start() {
        Host.launch();
    }

    @Test
    void showsTheClicksOfTheLastSecond() throws InterruptedException {
        CpsModule cps = CpsModule.get();
        cps.enable();
        SettingLookup.get(cps, "Display", ModeSetting.class).setMode("Both");
        Host.frame(); // the first frame loads the renderers: the clicks below must land within a second of a draw
        for (int i = 0; i < 3; i++) Host.click(100, 100, 0);
        Host.click(100, 100, 1);
        Recorder.clear();
        Host.frame();
        assertTrue(Recorder.draws.contains("text \"CPS: 3 | 1\" 6,18 #FFFFFFFF shadow"), Recorder.draws.toString());

        Thread.sleep(1100);
        Recorder.clear();
        Host.frame();
        assertTrue(Recorder.draws.contains("text \"CPS: 0 | 0\" 6,18 #FFFFFFFF shadow"), Recorder.draws.toString());
    }
}
