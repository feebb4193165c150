/*
 * Checks key handling using the host's key events and ticks. A module bound to a key flips once
 * per press however long the key is held, and not at all while another screen is open. Right shift
 * opens and closes the click GUI. Letters typed into a GUI text field do not toggle a module bound
 * to one of them until Enter makes the field let go. press() gives one full press, down, tick, up,
 * tick, so each call counts as a separate press.
 */
package zenvera.x_x;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_437;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import standin.Host;
import zenvera.x_x.gui.ClickGuiModule;
import zenvera.x_x.module.Module;
import zenvera.x_x.module.ModuleManager;

/** Job N4: a bound key toggles its module once per press, not while another screen is open; the GUI key. */
class KeybindTest {
    @BeforeAll
    static void start() {
        Host.launch();
    }

    @Test
    void boundKeyTogglesOncePerPress() {
        // Found by display name; a missing module makes orElseThrow fail the test.
        Module module = ModuleManager.INSTANCE.getModules().stream()
                .filter(m -> m.getName().equals("SwingSpeed")).findFirst().orElseThrow();
        module.setKey(GLFW.GLFW_KEY_K);
        boolean before = module.isEnabled();

        Host.pressKey(GLFW.GLFW_KEY_K);
        Host.ticks(4); // held: one toggle (a toggle every tick would end where it began)
        assertNotEquals(before, module.isEnabled());
        Host.releaseKey(GLFW.GLFW_KEY_K);
        Host.tick();
        // A second, separate press flips the module back to its starting state.
        press(GLFW.GLFW_KEY_K);
        assertEquals(before, module.isEnabled());

        // An anonymous screen stands for any other open screen, during which the bound key must be
        // ignored.
        class_310.method_1551().method_1507(new class_437(class_2561.method_43470("Other")) { });
        press(GLFW.GLFW_KEY_K);
        assertEquals(before, module.isEnabled());
    }

    @Test
    void clickGuiKeyTogglesTheGui() {
        // Clears any screen left by an earlier test so the GUI key is handled.
        class_310.method_1551().method_1507(null);
        press(GLFW.GLFW_KEY_RIGHT_SHIFT);
        assertTrue(ClickGuiModule.get().isEnabled());
        press(GLFW.GLFW_KEY_RIGHT_SHIFT);
        assertFalse(ClickGuiModule.get().isEnabled());
    }

    @Test
    void typingIntoAGuiFieldTogglesNoBoundModule() {
        class_310.method_1551().method_1507(null);
        Module fps = ModuleManager.INSTANCE.getModules().stream().filter(m -> m.getName().equals("FPS")).findFirst().orElseThrow();
        fps.setKey(GLFW.GLFW_KEY_L);
        boolean before = fps.isEnabled();
        // Opens NickHider's settings in the PLAYER tab; clicking its Name field gives the field
        // focus.
        Gui.openSettings("PLAYER", "NickHider");
        Gui.click("Name: ", 0);
        for (char c : "Lalla".toCharArray()) {
            int key = Character.toUpperCase(c); // GLFW's letter keys are their capitals
            Host.pressKey(key);
            // Each letter arrives both as a key press and as a typed char, as a keyboard sends
            // them, so L reaches the bind handling while the field has focus.
            Host.typeChar(c);
            Host.tick();
            Host.releaseKey(key);
            Host.tick();
        }
        assertEquals(before, fps.isEnabled());
        press(GLFW.GLFW_KEY_ENTER); // the field lets go of the keys: L toggles FPS in the open GUI again
        press(GLFW.GLFW_KEY_L);
        assertNotEquals(before, fps.isEnabled());
    }

    private static void press(int key) {
        Host.pressKey(key);
        Host.tick();
        Host.releaseKey(key);
        Host.tick();
    }
}
