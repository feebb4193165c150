/*
 * Builds a one-entry sidebar objective on the client world's scoreboard and checks the draw lines
 * recorded for a frame, first with the Scoreboard module off and then with it on and No Background
 * set. The recorder is cleared before each frame, so every assertion sees only that frame's draws.
 * Last, the sidebar is removed and the module must report no bounds.
 */
package zenvera.x_x;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_2561;
import net.minecraft.class_266;
import net.minecraft.class_269;
import net.minecraft.class_310;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Host;
import standin.Recorder;
import zenvera.x_x.module.impl.ScoreboardModule;
import zenvera.x_x.module.setting.BooleanSetting;
import zenvera.x_x.util.HudBounds;

/** Job 41: Scoreboard clears the sidebar's background and hides its score numbers; its bounds go with the sidebar. */
class ScoreboardTest {
    @BeforeAll
    static void start() {
        Host.launch();
    }

    @Test
    void restylesTheSidebarAndDropsItsBoundsWhenItGoes() throws InterruptedException {
        class_269 scoreboard = class_310.method_1551().field_1687.method_8428();
        class_266 kills = scoreboard.addObjective("kills", class_2561.method_43470("Kills"));
        scoreboard.setScore(kills, "Alice", 7);
        scoreboard.setSidebarObjective(kills);
        // Clearing here drops the draws from launch and setup, so the checks below see only the
        // next frame.
        Recorder.clear();
        Host.frame();
        assertTrue(Recorder.draws.stream().anyMatch(l -> l.startsWith("text \"7\" ")), Recorder.draws.toString());
        // The frame without the module must show the score number and at least one fill in the
        // default colour, so the later checks prove a change.
        assertTrue(Recorder.draws.stream().anyMatch(l -> l.startsWith("fill ") && l.endsWith(" #4C000000")), Recorder.draws.toString());

        ScoreboardModule module = ScoreboardModule.get();
        module.enable();
        SettingLookup.get(module, "No Background", BooleanSetting.class).setValue(true);
        Recorder.clear();
        Host.frame();
        assertFalse(Recorder.draws.stream().anyMatch(l -> l.startsWith("text \"7\" ")), Recorder.draws.toString());
        assertTrue(Recorder.draws.stream().anyMatch(l -> l.startsWith("text \"Alice\" ")), Recorder.draws.toString());
        // Every fill left in the frame must carry the cleared colour, so none keeps the default
        // background.
        assertTrue(Recorder.draws.stream().filter(l -> l.startsWith("fill ")).allMatch(l -> l.endsWith(" #00000000")),
                Recorder.draws.toString());
        HudBounds bounds = module.getHudBounds();
        assertEquals(10 + 9, bounds.getHeight()); // title row and one entry row

        // With no sidebar objective there is nothing to measure.
        scoreboard.setSidebarObjective(null);
        // The frame runs more than a second after removal, so this check only holds if the bounds
        // lapse within that time.
        Thread.sleep(1100);
        Host.frame();
        assertNull(module.getHudBounds());
    }
}
