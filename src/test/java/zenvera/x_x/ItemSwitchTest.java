/*
 * Checks ItemSwitch across a restart and a live change. Before launch it writes plain stick and
 * diamond_sword models into the game pack, a ruby PNG into the variants folder and a saved config
 * enabling a sword override. Start-up must therefore already serve a sword model that keeps its
 * parent and points layer0 at the module's texture. The test then sets a stick override while the
 * module is off and enables it, then checks the served model, the served PNG bytes and the config
 * file. Turning it off must serve the game's stick model again and drop the texture.
 */
package zenvera.x_x;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Host;
import zenvera.x_x.module.impl.ItemSwitchModule;
import zenvera.x_x.util.CustomItemTextures;

/** Job 38: an item is shown with a texture from the item-textures folder, keeping its own model's pose, then put back. */
class ItemSwitchTest {
    /**
     * Bytes of the written PNG, compared later with what the pack serves for the stick.
     */
    private static byte[] ruby;

    /** A restart with a sword override on: the game's own models and ItemSwitch's saved file are there at start. */
    @BeforeAll
    static void start() throws Exception {
        // The game's own models, which an override keeps as its parent
        for (String item : new String[] {"stick", "diamond_sword"}) {
            // Written before launch so the start-up sync sees the game's models; their handheld
            // parent is what every override must keep.
            Path vanillaModel = Host.gameDir().resolve("vanilla-pack/assets/minecraft/models/item/" + item + ".json");
            Files.createDirectories(vanillaModel.getParent());
            Files.writeString(vanillaModel, "{\"parent\":\"minecraft:item/handheld\",\"textures\":{\"layer0\":\"minecraft:item/" + item + "\"}}");
        }
        ruby = PackFiles.png(CustomItemTextures.getVariantsDir().resolve("ruby.png"), 0xFFCC0033);
        Files.createDirectories(CustomItemTextures.getConfigDir());
        // The saved file must exist before launch, since the module's start-up state comes from
        // it.
        Files.writeString(CustomItemTextures.getConfigDir().resolve("item_switch.json"),
                "{\"enabled\":true,\"itemTextureOverrides\":{\"diamond_sword\":\"ruby\"}}");
        Host.launch();
    }

    @Test
    void showsTheChosenTextureThenPutsItBack() throws Exception {
        // The start-up sync already knew the game's sword model
        JsonObject sword = JsonParser.parseString(new String(PackFiles.served("minecraft:models/item/diamond_sword.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        assertEquals("minecraft:item/handheld", sword.get("parent").getAsString());
        assertEquals("x_x:item_switch/diamond_sword", sword.getAsJsonObject("textures").get("layer0").getAsString());

        ItemSwitchModule items = ItemSwitchModule.get();
        // The stick override is set while the module is off, so enable must pick it up on its own.
        items.disable();
        items.setItemTexture("stick", "ruby");
        items.enable();
        JsonObject model = JsonParser.parseString(new String(PackFiles.served("minecraft:models/item/stick.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        assertEquals("minecraft:item/handheld", model.get("parent").getAsString());
        assertEquals("x_x:item_switch/stick", model.getAsJsonObject("textures").get("layer0").getAsString());
        assertArrayEquals(ruby, PackFiles.served("x_x:textures/item_switch/stick.png"));
        // The new override is also written to the saved config file.
        assertTrue(Files.readString(CustomItemTextures.getConfigDir().resolve("item_switch.json")).contains("ruby"));

        items.disable();
        // Once off, the stick model points at the game's own stick texture again.
        assertTrue(new String(PackFiles.served("minecraft:models/item/stick.json"), StandardCharsets.UTF_8).contains("minecraft:item/stick"));
        assertNull(PackFiles.served("x_x:textures/item_switch/stick.png"));
    }
}
