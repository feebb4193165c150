/*
 * Binds the Totem Display module's Display Key to J, holds J across one tick and expects the next
 * frame to draw the totem item; then turns on Hide Totem and expects the same frame check to find
 * no totem draw.
 */
package zenvera.x_x;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import standin.Host;
import standin.Recorder;
import zenvera.x_x.module.impl.TotemDisplayModule;
import zenvera.x_x.module.setting.BooleanSetting;
import zenvera.x_x.module.setting.KeyCodeSetting;

/** Job 48: the Display Key replays the totem pop; Hide Totem keeps the floating totem off the screen. */
class TotemDisplayTest {
    @BeforeAll
    static void start() {
        Host.launch();
    }

    @Test
    void keyShowsTheTotemAndHideKeepsItOff() {
        TotemDisplayModule module = TotemDisplayModule.get();
        module.enable();
        SettingLookup.get(module, "Display Key", KeyCodeSetting.class).setKey(GLFW.GLFW_KEY_J);
        Host.pressKey(GLFW.GLFW_KEY_J);
        // The key stays down for a full tick, so tick-time key checks see it pressed before it is
        // released.
        Host.tick();
        Host.releaseKey(GLFW.GLFW_KEY_J);
        Recorder.clear();
        Host.frame();
        assertTrue(Recorder.draws.stream().anyMatch(l -> l.startsWith("item minecraft:totem_of_undying ")), Recorder.draws.toString());

        SettingLookup.get(module, "Hide Totem", BooleanSetting.class).setValue(true);
        Recorder.clear();
        Host.frame();
        // Same prefix as the first check, so the only change between the two frames is Hide Totem.
        assertFalse(Recorder.draws.stream().anyMatch(l -> l.startsWith("item minecraft:totem_of_undying ")), Recorder.draws.toString());
    }
}
