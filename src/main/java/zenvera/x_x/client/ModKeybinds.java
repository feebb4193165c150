package zenvera.x_x.client;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;

import org.lwjgl.glfw.GLFW;

/**
 * The mod's entry in the game's controls list. Module keys are polled by KeybindHandler instead; only
 * the click GUI key is a real key binding, so the user can rebind it in the game's options.
 */
public final class ModKeybinds {
    public static class_304 openClickGui;

    private ModKeybinds() {
    }

    public static void register() {
        openClickGui = KeyBindingHelper.registerKeyBinding(
                new class_304("key.x_x.open_click_gui", GLFW.GLFW_KEY_RIGHT_SHIFT, "key.categories.x_x"));
    }
}
