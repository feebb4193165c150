/*
 * Drives the click GUI the way a user would, through Host's simulated mouse, keys, ticks and
 * frames. Gui finds labels drawn on the 427-by-240 screen, clicks them or types into them.
 * Gui.find returns a position whose second element is the label's y, used to aim clicks at sliders
 * and rows. Each test asserts on module state, setting values or files written under the config
 * folders. Left-clicking a module toggles it, and right-clicking opens its settings panel. The
 * tests share the client launched once in start.
 */
package zenvera.x_x;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_310;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import standin.Host;
import standin.Recorder;
import zenvera.x_x.config.ConfigManager;
import zenvera.x_x.gui.ClickGuiModule;
import zenvera.x_x.gui.ClickGuiScreen;
import zenvera.x_x.module.Module;
import zenvera.x_x.module.ModuleManager;
import zenvera.x_x.module.impl.AutoTextModule;
import zenvera.x_x.module.impl.CapesModule;
import zenvera.x_x.module.impl.ConfigProfilesModule;
import zenvera.x_x.module.impl.DropSettingsModule;
import zenvera.x_x.module.impl.ItemSwitchModule;
import zenvera.x_x.module.impl.PlayerIconsModule;
import zenvera.x_x.module.impl.SkinChangerModule;
import zenvera.x_x.module.setting.BooleanSetting;
import zenvera.x_x.module.setting.ColorSetting;
import zenvera.x_x.module.setting.KeyCodeSetting;
import zenvera.x_x.module.setting.ModeSetting;
import zenvera.x_x.module.setting.NumberSetting;
import zenvera.x_x.module.setting.StringSetting;
import zenvera.x_x.util.CustomCapes;
import zenvera.x_x.util.CustomItemTextures;
import zenvera.x_x.util.CustomSkins;
import zenvera.x_x.util.KeyHelper;
import zenvera.x_x.util.PlayerIcons;

/** Jobs 1 and N2: the click GUI, opened by its key, edits modules, settings, keys and the special lists. */
class ClickGuiTest {
    /**
     * GLFW numbers the left and right mouse buttons 0 and 1, so these values pass straight to
     * Host.click.
     */
    private static final int LEFT = 0;
    private static final int RIGHT = 1;
    /** The settings panel spans x 205..424 on the 427-wide screen. */
    private static final int PANEL_X = 205;

    @BeforeAll
    static void start() {
        Host.launch();
    }

    @Test
    void escClosesTheGuiAndSwitchesItOff() {
        Gui.open();
        assertInstanceOf(ClickGuiScreen.class, class_310.method_1551().field_1755);
        // Confirms the category tabs are drawn before Escape is sent, so the close happens on a
        // fully open GUI.
        Gui.find("PLAYER");
        Host.pressKey(GLFW.GLFW_KEY_ESCAPE);
        Host.releaseKey(GLFW.GLFW_KEY_ESCAPE);
        assertNull(class_310.method_1551().field_1755);
        assertFalse(ClickGuiModule.get().isEnabled());
    }

    @Test
    void editsASettingOfEachKind() {
        Module clock = module("Clock");
        Gui.open();
        Gui.click("HUD", LEFT);
        Gui.click("Clock", LEFT);
        assertTrue(clock.isEnabled());
        Gui.click("Clock", RIGHT);
        // A left click on a boolean label flips it, so ON becomes off.
        Gui.click("Text Shadow: ON", LEFT);
        assertFalse(SettingLookup.get(clock, "Text Shadow", BooleanSetting.class).getValue());
        Gui.click("Format: 24 Hour", RIGHT);
        assertEquals("12 Hour + Seconds", SettingLookup.get(clock, "Format", ModeSetting.class).getMode());
        // x 424 is the right end of the Scale slider, one pixel below its label, so the value
        // jumps to its maximum, 200.
        Host.click(PANEL_X + 219, Gui.find("Scale: 100")[1] + 1, LEFT);
        assertEquals(200, SettingLookup.get(clock, "Scale", NumberSetting.class).getValue());
        Gui.click("Color", LEFT);
        // Clicking the Alpha slider's left edge drives alpha to its minimum, 0.
        Host.click(PANEL_X, Gui.find("Alpha: 255")[1] + 1, LEFT);
        assertEquals(0, SettingLookup.get(clock, "Color", ColorSetting.class).getAlpha());

        Gui.openSettings("PLAYER", "NickHider");
        // Clicking a text setting focuses it. Typed characters and Backspace then change the value
        // at once, with no confirm step: "Abc" less one character gives "Ab".
        Gui.click("Name: ", LEFT);
        Gui.type("Abc");
        Host.pressKey(GLFW.GLFW_KEY_BACKSPACE);
        assertEquals("Ab", SettingLookup.get(module("NickHider"), "Name", StringSetting.class).getValue());

        Gui.openSettings("MISC", "TotemDisplay");
        // A key setting in listening mode takes the next key press as its value.
        Gui.click("Display Key: ", LEFT);
        Host.pressKey(GLFW.GLFW_KEY_J);
        assertEquals(GLFW.GLFW_KEY_J, SettingLookup.get(module("TotemDisplay"), "Display Key", KeyCodeSetting.class).getKey());
    }

    @Test
    void bindsAndClearsAModuleKey() {
        Module fps = module("FPS");
        Gui.openSettings("HUD", "FPS");
        Gui.click("Bind: ", LEFT);
        // A mouse button is accepted as a bind. It is stored as the key code KeyHelper derives for
        // it, and the module joins the keybound list.
        Host.click(10, 200, GLFW.GLFW_MOUSE_BUTTON_4);
        assertEquals(KeyHelper.fromMouseButton(GLFW.GLFW_MOUSE_BUTTON_4), fps.getKey());
        assertTrue(ModuleManager.INSTANCE.getKeyboundModules().contains(fps));
        // The state is recorded so the check below can prove that pressing the new bind did not
        // toggle the module.
        boolean on = fps.isEnabled();
        Gui.click("Bind: ", LEFT);
        Host.pressKey(GLFW.GLFW_KEY_K);
        Host.tick(); // the key is still down after binding it: that is no toggle
        Host.releaseKey(GLFW.GLFW_KEY_K);
        assertEquals(GLFW.GLFW_KEY_K, fps.getKey());
        assertEquals(on, fps.isEnabled());
        // A right click on the bind clears it to KEY_NONE.
        Gui.click("Bind: ", RIGHT);
        assertEquals(Module.KEY_NONE, fps.getKey());
    }

    @Test
    void savesAndLoadsAProfile() {
        ConfigProfilesModule profiles = ConfigProfilesModule.get();
        Gui.openSettings("CONFIG", "Profiles");
        Gui.click("Name: ", LEFT);
        Gui.type("duel");
        // Save writes a profile named by the Name field. The "* duel" row must then be listed.
        Gui.click("Save", LEFT);
        assertTrue(profiles.listProfiles().contains("duel"));
        Gui.find("* duel");
        NumberSetting scale = SettingLookup.get(module("Clock"), "Scale", NumberSetting.class);
        double saved = scale.getValue();
        // The Clock scale is moved away from the saved value, so only a real load can bring it
        // back.
        scale.setValue(scale.getMin());
        // Offset 56 on the profile row falls on the control that loads it. The scale returning to
        // the saved value proves the load.
        Host.click(PANEL_X + 56, Gui.find("* duel")[1] + 1, LEFT);
        assertEquals(saved, scale.getValue());
    }

    @Test
    void addsEditsAndRemovesAnAutoTextEntry() {
        AutoTextModule autoText = AutoTextModule.get();
        Gui.openSettings("MISC", "AutoText");
        Gui.click("Add entry", LEFT);
        Gui.click("Text: ", LEFT);
        Gui.type("gg");
        // Clicking "Key: None" starts listening for the entry's key, so the G press binds it.
        Gui.click("Key: None", LEFT);
        Host.pressKey(GLFW.GLFW_KEY_G);
        assertEquals("gg", autoText.getEntries().get(0).getText());
        assertEquals(GLFW.GLFW_KEY_G, autoText.getEntries().get(0).getKey());
        // The empty-list check assumes this entry was the only one, which the get(0) assertions
        // above also need.
        Gui.click("Remove", LEFT);
        assertTrue(autoText.getEntries().isEmpty());
    }

    @Test
    void setsADropScaleAndAnItemSwitchTexture() throws Exception {
        // An empty file is enough for the variant to be offered. Its base name, "ruby", is what
        // the GUI lists and stores.
        touch(CustomItemTextures.getVariantsDir().resolve("ruby.png"));
        DropSettingsModule drops = DropSettingsModule.get();
        Gui.openSettings("ITEMS", "DropSettings");
        Gui.click("Item: ", LEFT);
        Gui.type("stick");
        Gui.click("Add", LEFT);
        // The item's row: name, scale slider, remove; its slider is the middle third.
        Host.click(PANEL_X + 73 + 72, Gui.find("stick")[1] + 1, LEFT);
        // The middle of the slider maps to 100 on the item's scale.
        assertEquals(100, drops.getCustomItems().get("stick"));

        ItemSwitchModule itemSwitch = ItemSwitchModule.get();
        Gui.openSettings("ITEMS", "ItemSwitch");
        Gui.click("Item: ", LEFT);
        Gui.type("stick");
        Gui.click("Add", LEFT);
        // One click steps from default to the only variant. The choice is written to
        // item_switch.json straight away, which the file check confirms.
        Gui.click("Texture: default", LEFT);
        assertEquals("ruby", itemSwitch.getItemTexture("stick"));
        assertTrue(Files.readString(CustomItemTextures.getConfigDir().resolve("item_switch.json")).contains("ruby"));
    }

    @Test
    void choosesACapeAndASkin() throws Exception {
        touch(CustomCapes.getVariantsDir().resolve("red.png"));
        touch(CustomSkins.getVariantsDir().resolve("alex.png"));
        Gui.openSettings("PLAYER", "Capes");
        Gui.click("red", LEFT);
        assertEquals("red", CapesModule.get().getSelectedCapeId());
        // A right click opens SkinChanger's panel, where the skin variants are listed.
        Gui.click("SkinChanger", RIGHT);
        Gui.click("alex", LEFT);
        assertEquals("alex", SkinChangerModule.get().getSelectedSkinId());
    }

    @Test
    void givesPlayersIconsThatShowInTheTabListAndLast() throws Exception {
        // Writes two solid-colour images, giving two icons to choose from.
        PackFiles.png(PlayerIcons.getImageDir().resolve("moon.png"), 0xFF0000FF);
        PackFiles.png(PlayerIcons.getImageDir().resolve("sun.png"), 0xFFFFFF00);
        PlayerIconsModule.get().enable();
        Gui.openSettings("PLAYER", "PlayerIcons");
        // A left click steps from none to the first icon, moon. A right click steps back from none
        // to the last, sun.
        Gui.click("Steve: none", LEFT);
        Gui.click("Player: none", RIGHT);
        Host.pressKey(GLFW.GLFW_KEY_ESCAPE);
        Host.releaseKey(GLFW.GLFW_KEY_ESCAPE);
        // Each assigned icon is drawn as a private-use character placed before the player's name
        // in the tab list.
        assertTrue(tabListShows("\ue000 Steve") && tabListShows("\ue001 Player"), Recorder.draws::toString);
        String saved = Files.readString(ConfigManager.getConfigDir().resolve("player_icons.json"));
        // The saved file maps the player's UUID to the icon's name.
        assertTrue(saved.contains(Host.STEVE.getId() + "\": \"moon") && saved.contains("\": \"sun"), saved);

        Gui.openSettings("PLAYER", "PlayerIcons");
        // Right-clicking moon steps back to none, so the tab list must show the bare name with no
        // prefix.
        Gui.click("Steve: moon", RIGHT);
        Host.pressKey(GLFW.GLFW_KEY_ESCAPE);
        Host.releaseKey(GLFW.GLFW_KEY_ESCAPE);
        assertTrue(tabListShows("Steve"), Recorder.draws::toString);
        PlayerIconsModule.get().disable();
    }

    @Test
    void showsWholeTabAndModuleNames() {
        Gui.openSettings("VIEWMODEL", "ViewmodelChanger");
        // The "> " prefix marks the open module, and the test expects its whole name rather than a
        // shortened one.
        Gui.find("> ViewmodelChanger");
        Gui.click("PLAYER", LEFT);
        Gui.click("No Death Animation", RIGHT);
        Gui.find("> No Death Animation");
    }

    /** Whether a frame with the tab list held open draws the name as it is given. */
    private static boolean tabListShows(String name) {
        // Tab is held through exactly one frame. Draws are cleared after the press, so only that
        // frame's output is searched.
        Host.pressKey(GLFW.GLFW_KEY_TAB);
        Recorder.draws.clear();
        Host.frame();
        Host.releaseKey(GLFW.GLFW_KEY_TAB);
        // Requires the quoted name to be followed by a space, so a prefixed name and the bare name
        // cannot match each other.
        return Recorder.draws.stream().anyMatch(l -> l.startsWith("text \"" + name + "\" "));
    }

    private static void touch(Path file) throws Exception {
        Files.createDirectories(file.getParent());
        // Creates or truncates the file to zero bytes; its parent folders are created first.
        Files.write(file, new byte[0]);
    }

    private static Module module(String name) {
        // Matches the exact display name. orElseThrow fails the test if no module has that name.
        return ModuleManager.INSTANCE.getModules().stream().filter(m -> m.getName().equals(name)).findFirst().orElseThrow();
    }
}
