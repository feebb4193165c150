/*
 * Runs once per tick: ticks the tick modules, handles the click-GUI keybind, then toggles keybound
 * modules on key presses. Module keys are polled straight from GLFW for the window handle, with
 * mouse codes routed through KeyHelper, and each module's keyReady flag turns a held key into a
 * single toggle. Module keys are ignored while a screen other than ClickGuiScreen is open.
 */
package zenvera.x_x.util;

import zenvera.x_x.client.ModKeybinds;
import zenvera.x_x.gui.ClickGuiModule;
import zenvera.x_x.gui.ClickGuiScreen;
import zenvera.x_x.module.Module;
import zenvera.x_x.module.ModuleManager;

import net.minecraft.class_310;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

public final class KeybindHandler {
    private final class_310 mc = class_310.method_1551();

    public void onTick() {
        ModuleManager manager = ModuleManager.INSTANCE;
        for (Module module : manager.getTickModules())
            module.onTick();

        handleClickGuiKey();

        boolean guiOpen = mc.field_1755 instanceof ClickGuiScreen;
        // Module keys stay live with no screen or with ClickGuiScreen open.
        if (mc.field_1755 != null && !guiOpen)
            return;

        for (Module module : manager.getKeyboundModules())
            handleKey(module);
    }

    private void handleClickGuiKey() {
        if (ModKeybinds.openClickGui == null)
            return;
        // Another screen is open: drain queued presses so they don't fire once it closes
        if (mc.field_1755 != null && !(mc.field_1755 instanceof ClickGuiScreen)) {
            while (ModKeybinds.openClickGui.method_1436()) {
            }
            return;
        }
        // Each queued press toggles the GUI module once, so two presses in one tick cancel out.
        while (ModKeybinds.openClickGui.method_1436()) {
            ClickGuiModule gui = ClickGuiModule.get();
            if (gui != null)
                gui.toggle();
        }
    }

    private void handleKey(Module module) {
        int key = module.getKey();
        if (key == Module.KEY_NONE)
            return;

        long handle = mc.method_22683().method_4490();
        boolean pressed = KeyHelper.isMouse(key)
                ? GLFW.glfwGetMouseButton(handle, KeyHelper.mouseButton(key)) == GLFW.GLFW_PRESS
                : class_3675.method_15987(handle, key);

        // A press toggles only if the key was released since the last toggle; holding it keeps
        // keyReady false until release.
        if (module.isKeyReady() && pressed) {
            module.toggle();
            module.setKeyReady(false);
        } else if (!module.isKeyReady() && !pressed) {
            module.setKeyReady(true);
        }
    }
}
