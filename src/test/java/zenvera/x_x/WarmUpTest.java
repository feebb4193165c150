package zenvera.x_x;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.class_1043;
import net.minecraft.class_1060;
import net.minecraft.class_310;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Host;
import zenvera.x_x.config.ConfigManager;
import zenvera.x_x.module.impl.SkinChangerModule;
import zenvera.x_x.util.CustomCapes;
import zenvera.x_x.util.CustomSkins;

/** Job N10: the start and joining a server load the applied custom skin and cape before the first frame needs them. */
class WarmUpTest {
    private static boolean capeLoadedBeforeJoin;

    /** A restart after a run with a cape on: the cape is chosen in the config and its copy is in the pack. */
    @BeforeAll
    static void start() throws Exception {
        byte[] red = PackFiles.png(CustomCapes.getVariantsDir().resolve("red.png"), 0xFFFF0000);
        Files.createDirectories(CustomCapes.getActivePackCapePath().getParent());
        Files.write(CustomCapes.getActivePackCapePath(), red);
        Files.createDirectories(ConfigManager.getConfigDir());
        Files.writeString(ConfigManager.getConfigDir().resolve("config.json"),
                "{\"modules\":{\"Capes\":{\"enabled\":true,\"settings\":{\"selectedCapeId\":\"red\"}}}}");
        // Registered before the mod's own join listener, so it sees what the start alone loaded.
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) ->
                capeLoadedBeforeJoin = client.method_1531().isLoaded(CustomCapes.getCustomCapeIdentifier()));
        Host.launch();
    }

    @Test
    void startLoadsTheAppliedCape() {
        assertTrue(capeLoadedBeforeJoin);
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
