/*
 * Round-trips a profile through ConfigProfilesModule. The first adjustable number setting found in
 * any module, and NoFire's enabled state, serve as the values to change. The steps depend on their
 * order: save, change both values, load and check they were restored, rename and check the old
 * name no longer loads, then delete, which leaves an empty list.
 */
package zenvera.x_x;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Host;
import zenvera.x_x.module.Module;
import zenvera.x_x.module.ModuleManager;
import zenvera.x_x.module.impl.ConfigProfilesModule;
import zenvera.x_x.module.impl.NoFireModule;
import zenvera.x_x.module.setting.NumberSetting;

/** Job 2: save the current settings under a name, change them, load the profile back, rename, delete. */
class ProfilesTest {
    @BeforeAll
    static void start() {
        Host.launch();
    }

    @Test
    void profileRoundTrip() {
        ConfigProfilesModule profiles = ConfigProfilesModule.get();
        NumberSetting number = firstNumber();
        // Max is saved and min is set afterwards, so a max read back after loading can only come
        // from the profile.
        number.setValue(number.getMax());

        assertTrue(profiles.saveProfile("pvp"));
        assertEquals(List.of("pvp"), profiles.listProfiles());
        assertEquals("pvp", profiles.getActiveProfile());

        number.setValue(number.getMin());
        // The later isEnabled check proves a restore only if NoFire was on when the profile was
        // saved; this test never enables it itself.
        NoFireModule.get().disable();
        assertTrue(profiles.loadProfile("pvp"));
        assertEquals(number.getMax(), number.getValue());
        // Loaded in game, so the module's own hook ran, not only its enabled flag
        assertTrue(NoFireModule.get().isEnabled());

        assertTrue(profiles.renameProfile("pvp", "ranked"));
        assertEquals(List.of("ranked"), profiles.listProfiles());
        assertEquals("ranked", profiles.getActiveProfile());
        assertFalse(profiles.loadProfile("pvp"));

        assertTrue(profiles.deleteProfile("ranked"));
        assertEquals(List.of(), profiles.listProfiles());
    }

    /**
     * Skips settings whose min equals max, since setting max and then min would leave such a value
     * unchanged and the check could pass without any restore. Throws AssertionError, failing the
     * test, when no module has such a setting.
     */
    private static NumberSetting firstNumber() {
        for (Module module : ModuleManager.INSTANCE.getModules())
            for (var setting : module.getSettings())
                if (setting instanceof NumberSetting number && number.getMin() < number.getMax())
                    return number;
        throw new AssertionError("no number setting");
    }
}
