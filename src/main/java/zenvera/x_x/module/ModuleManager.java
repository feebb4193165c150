/*
 * Singleton registry holding every constructed module plus three derived lists: enabled modules
 * that override onTick, enabled modules that override onRender, and modules bound to a key. Module
 * calls back into it on construction, enable/disable and key changes, and it updates those lists
 * in place. Callers iterate the read-only views instead of filtering all modules each frame.
 */
package zenvera.x_x.module;

import zenvera.x_x.gui.ClickGuiModule;
import zenvera.x_x.module.impl.AutoTextModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.class_332;

/**
 * Central registry of modules. Maintains pre-filtered "active" lists
 * that update on enable/disable transitions.
 */
public enum ModuleManager {
    INSTANCE;

    /**
     * Every registered module in construction order; getModules returns this list itself, not a
     * view.
     */
    private final List<Module> modules = new ArrayList<>();
    private final List<Module> tickModules = new ArrayList<>();
    private final List<Module> renderModules = new ArrayList<>();
    private final List<Module> keyboundModules = new ArrayList<>();
    /**
     * The views wrap the live lists, so they always show current membership and reject writes.
     */
    private final List<Module> tickModulesView = Collections.unmodifiableList(tickModules);
    private final List<Module> renderModulesView = Collections.unmodifiableList(renderModules);
    private final List<Module> keyboundModulesView = Collections.unmodifiableList(keyboundModules);

    public void register(Module module) {
        modules.add(module);
        // Worked out once from the runtime class. A module always registers disabled, so only its
        // keybound membership is synced here; tick and render membership waits for
        // onModuleEnabled.
        module.participatesInTick = declaresMethod(module.getClass(), "onTick");
        module.participatesInRender = declaresMethod(module.getClass(), "onRender", class_332.class, float.class);
        syncKeyboundMembership(module);
    }

    public List<Module> getModules() {
        return modules;
    }

    public List<Module> getTickModules() {
        return tickModulesView;
    }

    public List<Module> getRenderModules() {
        return renderModulesView;
    }

    public List<Module> getKeyboundModules() {
        return keyboundModulesView;
    }

    void onModuleEnabled(Module module) {
        // The contains checks keep each module in a list at most once, even if enabling is
        // reported twice.
        if (module.participatesInTick && !tickModules.contains(module)) {
            tickModules.add(module);
        }
        if (module.participatesInRender && !renderModules.contains(module)) {
            renderModules.add(module);
        }
    }

    /**
     * Removing a module that was never added leaves the lists unchanged.
     */
    void onModuleDisabled(Module module) {
        tickModules.remove(module);
        renderModules.remove(module);
    }

    void onModuleKeyChanged(Module module) {
        syncKeyboundMembership(module);
    }

    private void syncKeyboundMembership(Module module) {
        // AutoText and ClickGui are never tracked as keybound modules.
        if (module instanceof AutoTextModule
                || module instanceof ClickGuiModule) {
            keyboundModules.remove(module);
            return;
        }
        if (module.getKey() != Module.KEY_NONE) {
            if (!keyboundModules.contains(module)) {
                keyboundModules.add(module);
            }
        } else {
            keyboundModules.remove(module);
        }
    }

    /**
     * Walks from the concrete class up to, but not including, Module, so Module's own empty
     * onTick/onRender never count. A subclass whose parent overrides the method still returns
     * true. Only an exact parameter list matches.
     */
    private static boolean declaresMethod(Class<?> type, String name, Class<?>... params) {
        Class<?> current = type;
        while (current != null && current != Module.class && current != Object.class) {
            try {
                current.getDeclaredMethod(name, params);
                return true;
            } catch (NoSuchMethodException ignored) {
                current = current.getSuperclass();
            }
        }
        return false;
    }
}
