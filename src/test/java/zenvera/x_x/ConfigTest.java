/*
 * Checks that settings survive a save at stop and a load at the next start, and how loading copes
 * with bad entries. Host.stop performs the save. The test then resets each value and calls
 * ConfigManager.load() to play the next start. A module that turns itself on at construction is
 * also checked: load followed by applyStartupHooks must leave it off when it was saved off.
 */
package zenvera.x_x;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.nio.file.Files;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import net.minecraft.class_310;

import standin.Host;
import zenvera.x_x.config.ConfigManager;
import zenvera.x_x.module.Module;
import zenvera.x_x.module.ModuleManager;
import zenvera.x_x.module.impl.FullBrightModule;
import zenvera.x_x.module.setting.BooleanSetting;
import zenvera.x_x.module.setting.ColorSetting;
import zenvera.x_x.module.setting.KeyCodeSetting;
import zenvera.x_x.module.setting.ModeSetting;
import zenvera.x_x.module.setting.NumberSetting;
import zenvera.x_x.module.setting.StringSetting;

/**
 * Job N5: what the user changed is saved when the client stops and is back at the next start. The next
 * start is played in this JVM: values go back to their defaults, then ConfigManager.load() runs as at start.
 */
class ConfigTest {
    @BeforeAll
    static void start() {
        Host.launch();
    }

    @Test
    void changesSavedAtStopAreBackAfterTheNextStart() {
        // One value of every setting kind is changed, plus a module's enabled state and key, so a
        // single save and load covers them all.
        Module swingSpeed = module("SwingSpeed");
        swingSpeed.enable();
        swingSpeed.setKey(GLFW.GLFW_KEY_K);
        BooleanSetting armorTint = SettingLookup.get(module("HitColor"), "Armor Tint", BooleanSetting.class);
        armorTint.setValue(true);
        NumberSetting speed = SettingLookup.get(module("SwingSpeed"), "Swing Speed", NumberSetting.class);
        speed.setValue(12.5);
        ColorSetting color = SettingLookup.get(module("HitColor"), "Color", ColorSetting.class);
        color.setColor(new Color(10, 20, 30, 40));
        ModeSetting sound = SettingLookup.get(module("HitSounds"), "Sound", ModeSetting.class);
        // next() moves the mode off its default. The assertNotEquals further down guards this,
        // since an unchanged mode would prove nothing.
        sound.next();
        String mode = sound.getMode();
        StringSetting name = SettingLookup.get(module("NickHider"), "Name", StringSetting.class);
        name.setValue("Someone");
        KeyCodeSetting displayKey = SettingLookup.get(module("TotemDisplay"), "Display Key", KeyCodeSetting.class);
        displayKey.setKey(GLFW.GLFW_KEY_G);

        Host.stop();
        // These resets play the defaults a fresh start would have, so only the file can bring the
        // saved values back.
        swingSpeed.disable();
        swingSpeed.setKey(Module.KEY_NONE);
        armorTint.setValue(false);
        speed.setValue(5);
        color.setColor(Color.RED);
        sound.setMode("Default");
        name.setValue("");
        displayKey.setKey(Module.KEY_NONE);
        ConfigManager.load();

        assertTrue(swingSpeed.isEnabled());
        // Loading a key must also register the module as keybound; setting the key field alone
        // would not pass.
        assertTrue(ModuleManager.INSTANCE.getKeyboundModules().contains(swingSpeed));
        assertEquals(GLFW.GLFW_KEY_K, swingSpeed.getKey());
        assertTrue(armorTint.getValue());
        assertEquals(12.5, speed.getValue());
        assertEquals(new Color(10, 20, 30, 40), color.getColor());
        assertNotEquals("Default", mode);
        assertEquals(mode, sound.getMode());
        assertEquals("Someone", name.getValue());
        assertEquals(GLFW.GLFW_KEY_G, displayKey.getKey());
    }

    @Test
    void brokenAndUnknownEntriesLoseOnlyThemselves() throws Exception {
        NumberSetting speed = SettingLookup.get(module("SwingSpeed"), "Swing Speed", NumberSetting.class);
        // 7 is set in memory only. The file below holds "fast" for this setting, which is not a
        // number, so 7 must survive.
        speed.setValue(7);
        Files.createDirectories(ConfigManager.getConfigDir());
        // The file mixes an unknown module, a module entry that is a string instead of an object,
        // an unknown setting and a wrong-typed value. Each must be skipped while the valid entries
        // beside them still load.
        Files.writeString(ConfigManager.getConfigDir().resolve("config.json"), """
                {"modules": {
                  "Gone Module": {"enabled": true},
                  "HitColor": "broken",
                  "SwingSpeed": {"key": "K", "enabled": true, "settings": {"Swing Speed": "fast", "Old Setting": 3}},
                  "NickHider": {"settings": {"Name": "Loaded"}}
                }}""");
        // The module is switched off first, so being enabled afterwards can only come from the
        // file.
        module("SwingSpeed").disable();

        ConfigManager.load();

        assertEquals(7, speed.getValue());
        assertTrue(module("SwingSpeed").isEnabled());
        StringSetting name = SettingLookup.get(module("NickHider"), "Name", StringSetting.class);
        assertEquals("Loaded", name.getValue());
    }

    /** A module that switches itself on at construction and was saved off must end up really off. */
    @Test
    void selfEnablingModuleSavedOffIsOffAfterStartup() {
        FullBrightModule fullBright = FullBrightModule.get();
        fullBright.disable();
        Host.stop();
        fullBright.enable(); // what its constructor does at the next start

        ConfigManager.load();
        // The startup hooks run after load, in start-up order, and must honour the loaded off
        // state.
        ConfigManager.applyStartupHooks();

        assertFalse(fullBright.isEnabled());
        assertFalse(FullBrightModule.isRuntimeEnabled());
        // Beyond the two flags, the client option read here must not hold 10000.0, so the module's
        // effect is not left in place.
        assertNotEquals(10000.0, class_310.method_1551().field_1690.method_42473().method_41753());
    }

    private static Module module(String name) {
        return ModuleManager.INSTANCE.getModules().stream().filter(m -> m.getName().equals(name)).findFirst().orElseThrow();
    }
}
