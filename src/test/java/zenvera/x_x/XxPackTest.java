/*
 * Checks the mod's resource pack against the client's resource manager. After launch the skins,
 * capes and item-texture folders and the pack root with pack.mcmeta exist, but the pack is not
 * listed. Writing one texture and reloading puts the pack last, with the vanilla pack still first;
 * deleting that file and reloading takes it out again.
 */
package zenvera.x_x;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_310;
import net.minecraft.class_3262;
import net.minecraft.class_6861;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Host;
import zenvera.x_x.util.CustomCapes;
import zenvera.x_x.util.CustomItemTextures;
import zenvera.x_x.util.CustomSkins;
import zenvera.x_x.util.VanillaResourcePackHolder;
import zenvera.x_x.util.XxResourcePack;

/**
 * Jobs N7 and N8: the user folders and the mod's pack exist from the start; the pack joins the
 * pack list, last, once a job wrote into it, and leaves it when emptied.
 */
class XxPackTest {
    @BeforeAll
    static void start() {
        Host.launch();
    }

    @Test
    void packIsListedLastWhileItHoldsContent() throws Exception {
        assertTrue(Files.isDirectory(CustomSkins.getVariantsDir()));
        assertTrue(Files.isDirectory(CustomCapes.getVariantsDir()));
        assertTrue(Files.isDirectory(CustomItemTextures.getVariantsDir()));
        assertTrue(Files.isRegularFile(XxResourcePack.getPackRoot().resolve("pack.mcmeta")));
        // The pack exists on disk from the start but stays out of the list while it has no
        // content.
        assertFalse(packIds().contains("x_x_resources"));

        Path written = XxResourcePack.getPackRoot().resolve("assets/x_x/textures/entity/custom_cape.png");
        PackFiles.png(written, 0xFF00FF00);
        Host.reloadResources();
        List<String> ids = packIds();
        assertEquals("x_x_resources", ids.get(ids.size() - 1));
        // assertSame checks identity: the first listed pack must be the very object
        // VanillaResourcePackHolder holds.
        assertSame(packs().get(0), VanillaResourcePackHolder.get());

        // Removing the only written file empties the pack again, so the next reload must drop it.
        Files.delete(written);
        Host.reloadResources();
        assertFalse(packIds().contains("x_x_resources"));
    }

    private static List<class_3262> packs() {
        // The cast relies on the client's resource manager being a class_6861, whose getPacks
        // gives the packs in list order.
        return ((class_6861) class_310.method_1551().method_1478()).getPacks();
    }

    private static List<String> packIds() {
        return packs().stream().map(class_3262::method_14409).toList();
    }
}
