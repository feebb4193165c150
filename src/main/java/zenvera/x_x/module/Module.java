/*
 * Base class for toggleable features with a name, category, key binding and settings list.
 * Construction registers the instance with ModuleManager. Enable, disable, setKey and their silent
 * variants report each change to the manager so its tick, render and keybound lists stay in step.
 * The public enable and disable also run the onEnable/onDisable hooks, while the silent setters
 * only update the flag and the lists; applyStartupHook runs onEnable later for a module switched
 * on silently.
 */
package zenvera.x_x.module;

import zenvera.x_x.module.setting.Setting;

import java.util.stream.Stream;

import net.minecraft.class_2596;
import net.minecraft.class_310;
import net.minecraft.class_332;

public abstract class Module {
    /**
     * Sentinel key value that ModuleManager treats as unbound, keeping the module out of its
     * keybound list.
     */
    public static final int KEY_NONE = -1481058891;
    protected static final class_310 mc = class_310.method_1551();
    private final String name;
    private final Category category;
    private int key;
    private boolean enabled;
    /**
     * Starts true; this class only stores and returns it, and callers change it through
     * setKeyReady.
     */
    private boolean keyReady = true;
    /**
     * Cached once at construction: does this class override onTick / onRender?
     * Used by ModuleManager to populate participation lists.
     */
    boolean participatesInTick;
    boolean participatesInRender;
    /**
     * Starts as an empty array rather than null, so getSettings never returns null before any
     * setting is added.
     */
    private Setting[] settings = new Setting[0];

    protected Module(String name, Category category, int key) {
        this.name = name;
        this.category = category;
        this.key = key;
        this.enabled = false;
        // Runs before subclass field initialisers and constructor bodies; register reads only the
        // runtime class and the key, which is already set, and enabled is always false at this
        // point.
        ModuleManager.INSTANCE.register(this);
    }

    public void enable() {
        if (enabled) {
            return;
        }

        // The flag is set before the manager is notified and onEnable runs, so the hook already
        // sees isEnabled() as true.
        enabled = true;
        ModuleManager.INSTANCE.onModuleEnabled(this);
        onEnable();
    }

    public void disable() {
        if (!enabled) {
            return;
        }

        enabled = false;
        ModuleManager.INSTANCE.onModuleDisabled(this);
        onDisable();
    }

    public void toggle() {
        if (enabled) {
            disable();
        } else {
            enable();
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    protected void onEnable() {
    }

    protected void onDisable() {
    }

    public void onTick() {
    }

    public void onRender(class_332 context, float tickDelta) {
    }

    public boolean isInGame() {
        return mc.field_1724 != null && mc.field_1687 != null;
    }

    public void sendPacket(class_2596<?> packet) {
        if (packet != null && mc.method_1562() != null) {
            mc.method_1562().method_48296().method_10743(packet);
        }
    }

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        if (this.key == key) {
            return;
        }
        this.key = key;
        ModuleManager.INSTANCE.onModuleKeyChanged(this);
    }

    /**
     * Changes the flag and list membership without running onEnable/onDisable; pair it with
     * applyStartupHook when the hook's effects are needed.
     */
    public void setEnabledSilently(boolean enabled) {
        if (this.enabled == enabled) {
            return;
        }
        this.enabled = enabled;
        if (enabled) {
            ModuleManager.INSTANCE.onModuleEnabled(this);
        } else {
            ModuleManager.INSTANCE.onModuleDisabled(this);
        }
    }

    /**
     * In this class it behaves exactly like setKey, including the manager notification.
     */
    public void setKeySilently(int key) {
        if (this.key == key) {
            return;
        }
        this.key = key;
        ModuleManager.INSTANCE.onModuleKeyChanged(this);
    }

    public void applyStartupHook() {
        if (enabled) {
            onEnable();
        }
    }

    public String getName() {
        return name;
    }

    public Category getCategory() {
        return category;
    }

    public boolean isKeyReady() {
        return keyReady;
    }

    public void setKeyReady(boolean keyReady) {
        this.keyReady = keyReady;
    }

    public Setting[] getSettings() {
        return settings;
    }

    /**
     * Builds a new array one longer on each call and appends the setting as given, nulls and
     * duplicates included; arrays already handed out by getSettings are left unchanged.
     */
    public void addSetting(Setting setting) {
        int length = settings.length;
        Setting[] copy = new Setting[length + 1];
        if (length > 0) {
            System.arraycopy(settings, 0, copy, 0, length);
        }
        copy[length] = setting;
        settings = copy;
    }

    /**
     * Reads only fields declared on the concrete class, not inherited ones, whose type is Setting
     * or a subtype, in reflection order, which the JVM does not fix. It must run after those
     * fields are initialised, such as at the end of a subclass constructor, because null fields
     * are dropped. The result replaces anything added through addSetting.
     */
    protected void collectSettings() {
        settings = Stream.of(getClass().getDeclaredFields())
                .filter(field -> Setting.class.isAssignableFrom(field.getType()))
                .map(field -> {
                    field.setAccessible(true);
                    try {
                        return (Setting) field.get(this);
                    } catch (IllegalAccessException ignored) {
                        return null;
                    }
                })
                .filter(setting -> setting != null)
                .toArray(Setting[]::new);
    }
}
