/*
 * Writes three resource packs, plus a sky file in the x_x resources folder, before launching. Then
 * each test drives a module through the GUI's MISC tab and checks either Recorder's draw lines or
 * the bytes PackFiles.served returns. All tests share one launched game and the same files on
 * disk. Most of them switch their module back off before returning so later tests start from the
 * same state.
 */
package zenvera.x_x;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import standin.Host;
import standin.Recorder;
import zenvera.x_x.module.impl.NoPackWarnsModule;
import zenvera.x_x.module.impl.OptifineModule;

/** Jobs 35, 36, 58, 59: packs in the resourcepacks folder read through the pack-format modules, switched in the GUI. */
class PackConventionsTest {
    /**
     * The bytes of the two sword PNGs as written, kept so the convertor test can compare them with
     * what is served under the current names.
     */
    private static byte[] sword;
    private static byte[] gold;

    /** The packs are there when the game starts, as a user's enabled packs are. */
    @BeforeAll
    static void start() throws IOException {
        // cit and sky are written with format 34, old_pvp with format 1, which gives the convertor
        // old-layout paths to map.
        Path cit = pack("cit", 34).resolve("assets/minecraft/optifine/cit/armor");
        // The rule lists one item without a namespace and one with it. Only dia_layer_1.png is
        // ever written; missing_layer_2 has no file, which is the case the test expects to fall
        // back to the vanilla diamond_layer_2.
        write(cit.resolve("dia.properties"), "type=armor\nitems=diamond_chestplate minecraft:diamond_leggings\n"
                + "texture.diamond_layer_1=dia_layer_1\ntexture.diamond_layer_2=missing_layer_2\n");
        PackFiles.png(cit.resolve("dia_layer_1.png"), 0xFF00FF00);
        Path sky = pack("sky", 34).resolve("assets/minecraft/optifine/sky/world0");
        write(sky.resolve("sky1.properties"), "source=./stars.png\nblend=alpha\n");
        PackFiles.png(sky.resolve("stars.png"), 0xFF0000FF);
        // Night only (20:00 to 04:00 with an hour's fade either side); the test runs at noon.
        write(sky.resolve("sky2.properties"), "startFadeIn=19:00\nendFadeIn=20:00\nstartFadeOut=4:00\nendFadeOut=5:00\n");
        PackFiles.png(sky.resolve("sky2.png"), 0xFFFFFFFF);
        // A sky of the user's own in the x_x pack: the only one left with Override Pack Skies on.
        Path own = Host.gameDir().resolve("x_x/resources/assets/minecraft/optifine/sky/world0");
        write(own.resolve("sky3.properties"), "source=./moon.png\n");
        PackFiles.png(own.resolve("moon.png"), 0xFFFFFFFF);
        Path items = pack("old_pvp", 1).resolve("assets/minecraft/textures/items");
        sword = PackFiles.png(items.resolve("diamond_sword.png"), 0xFF112233);
        gold = PackFiles.png(items.resolve("gold_sword.png"), 0xFF445566);
        // Launch comes only after every file is in place, and the GUI is opened on MISC once for
        // all tests.
        Host.launch();
        Gui.open();
        Gui.click("MISC", 0);
    }

    /**
     * Creates resourcepacks/<name> with a pack.mcmeta whose description is the name, and returns
     * the pack root so callers can add files under it. It is also used after launch by
     * incompatiblePackShowsNoWarning.
     */
    private static Path pack(String name, int format) throws IOException {
        Path root = Host.gameDir().resolve("resourcepacks").resolve(name);
        Files.createDirectories(root);
        Files.writeString(root.resolve("pack.mcmeta"), "{\"pack\":{\"pack_format\":" + format + ",\"description\":\"" + name + "\"}}");
        return root;
    }

    /**
     * Parent folders are created first because Files.writeString fails when the directory does not
     * exist.
     */
    private static void write(Path file, String text) throws IOException {
        Files.createDirectories(file.getParent());
        Files.writeString(file, text);
    }

    @Test
    void citArmourRuleReplacesTheLayerAndAMissingTextureKeepsVanilla() {
        // The first click turns Optifine on; the click at the end turns it off, and the isEnabled
        // check confirms that second click toggled it.
        Gui.click("Optifine", 0);
        Host.steve().method_5673(class_1304.field_6174, new class_1799(class_1802.field_8058));
        Host.steve().method_5673(class_1304.field_6172, new class_1799(class_1802.field_8348));
        Recorder.clear();
        // Both expected armor lines, one per layer, must come from this single frame with both
        // items on Steve.
        Host.frame();
        assertTrue(Recorder.draws.contains("armor minecraft:optifine/cit/armor/dia_layer_1.png #FFFFFFFF"), Recorder.draws.toString());
        // The layer whose texture is missing keeps its vanilla path instead of being dropped.
        assertTrue(Recorder.draws.contains("armor minecraft:textures/models/armor/diamond_layer_2.png #FFFFFFFF"), Recorder.draws.toString());
        Gui.click("Optifine", 0);
        assertFalse(OptifineModule.get().isEnabled());
    }

    @Test
    void packSkyIsDrawnAndAFadedOutLayerIsNot() {
        Gui.click("CustomSky", 0);
        // Sets the time that the fade windows are read against; sky2 must stay hidden at this
        // time.
        class_310.method_1551().field_1687.method_8435(6000);
        Recorder.clear();
        Host.frame();
        // Only the prefix is matched, so anything after the colour in the line may vary.
        assertTrue(Recorder.draws.stream().anyMatch(l -> l.startsWith("mesh field_27382 24 vertices texture minecraft:optifine/sky/world0/stars.png color=1.00,1.00,1.00,1.00")),
                Recorder.draws.toString());
        assertFalse(Recorder.draws.stream().anyMatch(l -> l.contains("sky2.png")), Recorder.draws.toString());

        Gui.click("CustomSky", 1);
        // The button is found by its label, which must read OFF at this point; Host.tick() then
        // runs before the frame is drawn.
        Gui.click("Override Pack Skies: OFF", 0);
        Host.tick();
        Recorder.clear();
        Host.frame();
        assertTrue(Recorder.draws.stream().anyMatch(l -> l.contains("texture minecraft:optifine/sky/world0/moon.png")), Recorder.draws.toString());
        // With the override on, moon.png is drawn and stars.png is not, so pack skies are replaced
        // rather than drawn alongside the user's own.
        assertFalse(Recorder.draws.stream().anyMatch(l -> l.contains("stars.png")), Recorder.draws.toString());

        Gui.click("> CustomSky", 0);
        Recorder.clear();
        Host.frame();
        assertFalse(Recorder.draws.stream().anyMatch(l -> l.contains("optifine/sky")), Recorder.draws.toString());
    }

    @Test
    void oldPackTexturesAreFoundUnderTheCurrentNamesUntilTheConvertorIsOff() throws IOException {
        Gui.click("PackConvertor", 0);
        // The requested ids use item/ and golden_sword, while the files sit in items/ and are
        // named gold_sword. Equal bytes show the convertor maps both the folder and the file name.
        assertArrayEquals(sword, PackFiles.served("minecraft:textures/item/diamond_sword.png"));
        assertArrayEquals(gold, PackFiles.served("minecraft:textures/item/golden_sword.png"));
        Gui.click("PackConvertor", 0);
        // Once the convertor is off, served returns null, so nothing else supplies that id.
        assertNull(PackFiles.served("minecraft:textures/item/diamond_sword.png"));
    }

    @Test
    void incompatiblePackShowsNoWarning() throws IOException {
        // Written after launch, so it is only picked up by the reload that follows; it stays on
        // disk for the rest of the run.
        pack("too_old", 3);
        Recorder.clear();
        Host.reloadResources();
        assertTrue(Recorder.draws.contains("packWarning file/too_old"), Recorder.draws.toString());
        NoPackWarnsModule.get().enable();
        Recorder.clear();
        Host.reloadResources();
        assertFalse(Recorder.draws.stream().anyMatch(l -> l.startsWith("packWarning")), Recorder.draws.toString());
        // Disabling puts the module back to its default for any test that runs afterwards.
        NoPackWarnsModule.get().disable();
    }
}
