/*
 * Writes solid-colour PNGs into the skins and capes variant folders, picks them through the
 * SkinChanger module or the click GUI, and reads back the texture identifiers the local player
 * reports. The first test also compares the bytes served under the custom skin identifier with the
 * written file, before and after it goes back to the default skin.
 */
package zenvera.x_x;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import net.minecraft.class_2960;
import net.minecraft.class_746;
import net.minecraft.class_310;
import net.minecraft.class_8685;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Host;
import zenvera.x_x.module.impl.CapesModule;
import zenvera.x_x.module.impl.SkinChangerModule;
import zenvera.x_x.util.CustomCapes;
import zenvera.x_x.util.CustomSkins;

/** Job 12: a PNG from the skins folder becomes the local player's skin, and is dropped again. */
class SkinChangerTest {
    @BeforeAll
    static void start() {
        Host.launch();
    }

    @Test
    void wearsTheChosenSkinThenDropsIt() throws Exception {
        byte[] blue = PackFiles.png(CustomSkins.getVariantsDir().resolve("blue.png"), 0xFF0000FF);
        class_746 player = class_310.method_1551().field_1724;
        // The player's own skin identifier is kept so the return to "default" can be checked
        // against it.
        class_2960 own = player.method_52814().comp_1626();
        // The identifier is taken as a string before enabling, so the same key can query the
        // served resources after the skin is dropped.
        String served = CustomSkins.getCustomSkinIdentifier().toString();

        SkinChangerModule skins = SkinChangerModule.get();
        skins.enable();
        skins.setSelectedSkinId("blue");
        assertEquals(CustomSkins.getCustomSkinIdentifier(), player.method_52814().comp_1626());
        assertArrayEquals(blue, PackFiles.served(served)); // the reload put the pack's copy in the resources

        // "default" must restore the original identifier and take the pack's copy away, so nothing
        // is served any more.
        skins.setSelectedSkinId("default");
        assertEquals(own, player.method_52814().comp_1626());
        assertNull(PackFiles.served(served));
    }

    @Test
    void skinAndCapeChosenInTheGuiAreWornTogether() throws Exception {
        PackFiles.png(CustomSkins.getVariantsDir().resolve("green.png"), 0xFF00FF00);
        PackFiles.png(CustomCapes.getVariantsDir().resolve("red.png"), 0xFFFF0000);
        SkinChangerModule.get().enable();
        CapesModule.get().enable();
        // In the SkinChanger settings, the clicks pick green, move to Capes and pick red, so skin
        // and cape are chosen in one GUI session.
        Gui.openSettings("PLAYER", "SkinChanger");
        Gui.click("green", 0);
        Gui.click("Capes", 1);
        Gui.click("red", 0);
        class_8685 textures = class_310.method_1551().field_1724.method_52814();
        assertEquals(CustomSkins.getCustomSkinIdentifier(), textures.comp_1626());
        assertEquals(CustomCapes.getCustomCapeIdentifier(), textures.comp_1627());
        // Both modules are turned off so the other tests, which share this launch, start with them
        // disabled.
        CapesModule.get().disable();
        SkinChangerModule.get().disable();
    }
}
