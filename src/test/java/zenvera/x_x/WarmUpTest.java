package zenvera.x_x;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.class_1043;
import net.minecraft.class_1060;
import net.minecraft.class_310;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Host;
import zenvera.x_x.module.impl.SkinChangerModule;
import zenvera.x_x.util.CustomSkins;

/** Job N10: joining a server loads the applied custom skin before the first frame needs it. */
class WarmUpTest {
    @BeforeAll
    static void start() {
        Host.launch();
    }

    @Test
    void joinLoadsTheAppliedSkin() throws Exception {
        PackFiles.png(CustomSkins.getVariantsDir().resolve("green.png"), 0xFF00FF00);
        SkinChangerModule.get().enable();
        SkinChangerModule.get().setSelectedSkinId("green");
        class_310 client = class_310.method_1551();
        class_1060 textures = client.method_1531();
        assertFalse(textures.isLoaded(CustomSkins.getCustomSkinIdentifier()));

        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(client.method_1562(), packet -> { }, client);
        assertTrue(textures.isLoaded(CustomSkins.getCustomSkinIdentifier()));
        class_1043 skin = (class_1043) textures.method_4619(CustomSkins.getCustomSkinIdentifier());
        assertEquals(0xFF00FF00, skin.method_4525().method_4315(0, 0));
    }
}
