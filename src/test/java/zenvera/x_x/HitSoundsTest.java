/*
 * Checks HitSounds through the resource pack it serves. With Clap chosen and the module on,
 * sounds.json must replace the strong attack sound with bundled sound2, the bundled ogg must be
 * served byte for byte, and a played hit sound must resolve to that file. A Sound change made in
 * the GUI, and a saved profile loaded afterwards, must each update the served pack at once.
 * Turning the module off removes sounds.json, and the hit sound carries no file= marker. hitSound
 * plays the sound at a fixed spot and returns the first recorded sound line.
 */
package zenvera.x_x;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_3419;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Host;
import standin.Recorder;
import zenvera.x_x.module.impl.ConfigProfilesModule;
import zenvera.x_x.module.impl.HitSoundsModule;
import zenvera.x_x.module.setting.ModeSetting;
import zenvera.x_x.module.setting.Setting;

/** Job 28: the chosen bundled sound replaces the sound of a landed hit, and the game's returns when off. */
class HitSoundsTest {
    @BeforeAll
    static void start() {
        Host.launch();
    }

    @Test
    void chosenSoundReplacesTheHitSound() throws Exception {
        HitSoundsModule hitSounds = HitSoundsModule.get();
        // Stays null if no setting is named Sound, in which case setMode throws a
        // NullPointerException.
        ModeSetting sound = null;
        for (Setting s : hitSounds.getSettings())
            if (s.getName().equals("Sound"))
                sound = (ModeSetting) s;
        sound.setMode("Clap");
        hitSounds.enable();
        assertTrue(soundsJson().contains("\"entity.player.attack.strong\":{\"replace\":true,\"sounds\":[\"x_x:hitsounds/sound2\"]}"));
        assertArrayEquals(bundled("sound2"), PackFiles.served("x_x:sounds/hitsounds/sound2.ogg"));
        assertTrue(hitSound().endsWith(" file=x_x:hitsounds/sound2"), hitSound());

        // A Sound changed in the GUI while on, then one loaded with a profile, reaches the pack at once
        ConfigProfilesModule.get().saveProfile("clap");
        Gui.openSettings("MISC", "HitSounds");
        // Button 1 on the mode label moves Sound from Clap to another mode; the asserts show it is
        // sound1, and sound2's file stops being served.
        Gui.click("Sound: Clap", 1);
        assertTrue(soundsJson().contains("x_x:hitsounds/sound1"));
        assertNull(PackFiles.served("x_x:sounds/hitsounds/sound2.ogg"));
        // The profile was saved while Clap was set, so loading it puts sound2 back in the pack.
        ConfigProfilesModule.get().loadProfile("clap");
        assertTrue(soundsJson().contains("x_x:hitsounds/sound2"));

        hitSounds.disable();
        assertNull(PackFiles.served("minecraft:sounds.json"));
        assertFalse(hitSound().contains("file="), hitSound());
    }

    /** The sound of a landed hit, as the server has the client play it. */
    private static String hitSound() {
        Recorder.clear();
        class_310.method_1551().field_1687.method_8486(2, 64, 0, class_3414.method_47908(class_2960.method_60656("entity.player.attack.strong")),
                class_3419.field_15248, 1f, 1f, false);
        // Only the first recorded sound is returned; the recorder is cleared just before, so it
        // comes from this call.
        return Recorder.sounds.get(0);
    }

    private static String soundsJson() throws Exception {
        // The served file is null once the module is off, and new String(null) would throw, so
        // this is called only while sounds.json exists.
        return new String(PackFiles.served("minecraft:sounds.json"), StandardCharsets.UTF_8);
    }

    private static byte[] bundled(String id) throws Exception {
        // Reads the ogg from the test classpath; a missing resource leaves in null and
        // readAllBytes throws.
        try (InputStream in = HitSoundsTest.class.getResourceAsStream("/x_x/hitsounds/" + id + ".ogg")) {
            return in.readAllBytes();
        }
    }
}
