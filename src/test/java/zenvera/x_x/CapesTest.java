/*
 * Writes a red cape image and selects it. The player's skin data must then name the mod's custom
 * cape identifier for both cape and elytra, and that identifier must serve the written bytes.
 * Selecting "default" must restore the skin data read before enabling and stop the identifier from
 * serving anything.
 */
package zenvera.x_x;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import net.minecraft.class_1664;
import net.minecraft.class_310;
import net.minecraft.class_746;
import net.minecraft.class_8685;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Host;
import zenvera.x_x.module.impl.CapesModule;
import zenvera.x_x.util.CustomCapes;

/** Job 13: a PNG from the capes folder is worn as cape and elytra, shown even with the cape part off, then dropped. */
class CapesTest {
    @BeforeAll
    static void start() {
        Host.launch();
    }

    @Test
    void wearsTheChosenCapeThenDropsIt() throws Exception {
        byte[] red = PackFiles.png(CustomCapes.getVariantsDir().resolve("red.png"), 0xFFFF0000);
        class_746 player = class_310.method_1551().field_1724;
        // Taken as a string before any cape is chosen, so the same key is checked while the cape
        // is worn and after it is dropped.
        String served = CustomCapes.getCustomCapeIdentifier().toString();
        class_8685 own = player.method_52814();

        CapesModule capes = CapesModule.get();
        capes.enable();
        capes.setSelectedCapeId("red");
        class_8685 skin = player.method_52814();
        assertEquals(CustomCapes.getCustomCapeIdentifier(), skin.comp_1627());
        assertEquals(CustomCapes.getCustomCapeIdentifier(), skin.comp_1628());
        assertEquals(true, player.method_7348(class_1664.field_7559));
        assertArrayEquals(red, PackFiles.served(served));

        // The result must equal the skin data read before the module was enabled.
        capes.setSelectedCapeId("default");
        assertEquals(own, player.method_52814());
        assertNull(PackFiles.served(served));
    }
}
