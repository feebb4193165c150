/*
 * Checks that Clock draws the local time in the "12 Hour + Seconds" format, white with shadow at
 * (90,6). The expected text is built with the same pattern the format implies, using Locale.ROOT
 * for the AM/PM marker.
 */
package zenvera.x_x;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Host;
import standin.Recorder;
import zenvera.x_x.module.impl.ClockModule;
import zenvera.x_x.module.setting.ModeSetting;

/** Job 55: Clock shows the local time at (90,6) in the chosen format. */
class ClockTest {
    @BeforeAll
    static void start() {
        Host.launch();
    }

    @Test
    void showsTheTime() {
        ClockModule clock = ClockModule.get();
        clock.enable();
        SettingLookup.get(clock, "Format", ModeSetting.class).setMode("12 Hour + Seconds");
        DateTimeFormatter format = DateTimeFormatter.ofPattern("h:mm:ss a", Locale.ROOT);
        // The time is read before and after the frame, and either string is accepted, since a
        // second may turn over while the frame draws.
        String before = format.format(LocalTime.now());
        Recorder.clear();
        Host.frame();
        String after = format.format(LocalTime.now());
        assertTrue(Recorder.draws.contains("text \"" + before + "\" 90,6 #FFFFFFFF shadow")
                || Recorder.draws.contains("text \"" + after + "\" 90,6 #FFFFFFFF shadow"), Recorder.draws.toString());
    }
}
