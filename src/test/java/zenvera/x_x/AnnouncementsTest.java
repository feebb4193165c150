/*
 * Checks that with the Announcements module on, the texts given to the HUD's two calls never reach
 * the recorded title list or a text draw. Turning its Hidden setting off then makes the next frame
 * draw both centred, "Round 1" at y 60 and "Go" at y 78, in opaque white with shadow.
 */
package zenvera.x_x;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_2561;
import net.minecraft.class_310;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Host;
import standin.Recorder;
import zenvera.x_x.module.impl.AnnouncementsModule;
import zenvera.x_x.module.setting.BooleanSetting;

/** Job 42: Announcements keeps titles off the screen, or shows them small at y 60 / 78 when Hidden is off. */
class AnnouncementsTest {
    @BeforeAll
    static void start() {
        Host.launch();
    }

    @Test
    void titlesStayOffOrShowSmall() {
        class_310 client = class_310.method_1551();
        AnnouncementsModule module = AnnouncementsModule.get();
        module.enable();
        Recorder.clear();
        client.field_1705.method_34002(class_2561.method_43470("Go"));
        client.field_1705.method_34004(class_2561.method_43470("Round 1"));
        Host.frame();
        assertTrue(Recorder.titles.isEmpty(), Recorder.titles.toString());
        assertFalse(Recorder.draws.stream().anyMatch(l -> l.startsWith("text \"Round 1\"")), Recorder.draws.toString());

        // Nothing is sent again after this, so the checks below rely on the texts given earlier
        // still being shown on a fresh frame.
        SettingLookup.get(module, "Hidden", BooleanSetting.class).setValue(false);
        Recorder.clear();
        Host.frame();
        // Centred on x 213: a text 40 pixels wide starts at 213 - 20 = 193, and integer division
        // drops the half pixel of an odd width.
        int x = 213 - client.field_1772.method_1727("Round 1") / 2;
        assertTrue(Recorder.draws.contains("text \"Round 1\" " + x + ",60 #FFFFFFFF shadow"), Recorder.draws.toString());
        x = 213 - client.field_1772.method_1727("Go") / 2;
        assertTrue(Recorder.draws.contains("text \"Go\" " + x + ",78 #FFFFFFFF shadow"), Recorder.draws.toString());
    }
}
