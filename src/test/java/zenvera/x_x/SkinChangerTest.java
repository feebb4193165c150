package zenvera.x_x;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import net.minecraft.class_2960;
import net.minecraft.class_746;
import net.minecraft.class_310;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Host;
import zenvera.x_x.module.impl.SkinChangerModule;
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
        class_2960 own = player.method_52814().comp_1626();
        String served = CustomSkins.getCustomSkinIdentifier().toString();

        SkinChangerModule skins = SkinChangerModule.get();
        skins.enable();
        skins.setSelectedSkinId("blue");
        assertEquals(CustomSkins.getCustomSkinIdentifier(), player.method_52814().comp_1626());
        assertArrayEquals(blue, PackFiles.served(served)); // the reload put the pack's copy in the resources

        skins.setSelectedSkinId("default");
        assertEquals(own, player.method_52814().comp_1626());
        assertNull(PackFiles.served(served));
    }
}
