package zenvera.x_x.config;

import zenvera.x_x.X_x;
import zenvera.x_x.module.Module;
import zenvera.x_x.module.ModuleManager;
import zenvera.x_x.module.setting.Setting;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.loader.api.FabricLoader;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * The main config, config/x_x/config.json: per module (keyed by name) its enabled state, key and
 * every setting, hidden ones included. Profiles (ConfigProfileManager) are snapshots in the same format.
 */
public final class ConfigManager {
    static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Modules that switched themselves on in their constructor and that load switched off silently:
     * their onDisable has not run, so their runtime flags are still set until applyStartupHooks.
     */
    private static final List<Module> switchedOffByLoad = new ArrayList<>();

    private ConfigManager() {
    }

    public static Path getConfigDir() {
        return FabricLoader.getInstance().getConfigDir().resolve("x_x");
    }

    private static Path getConfigFile() {
        return getConfigDir().resolve("config.json");
    }

    /**
     * Runs before the client has started, so no onEnable/onDisable hook runs here; applyStartupHooks
     * does that later. A missing or unreadable file keeps the defaults.
     */
    public static void load() {
        JsonObject root = read(getConfigFile());
        if (root != null)
            apply(root, false);
    }

    public static void save() {
        write(getConfigFile(), toJson());
    }

    /**
     * Nothing to record: the save at client stop writes the whole config whatever changed, since
     * module keys toggle modules without marking anything.
     */
    public static void markDirty() {
    }

    public static void applyStartupHooks() {
        // Switched back on silently first so disable() passes its guard and runs onDisable once.
        for (Module module : switchedOffByLoad) {
            if (!module.isEnabled()) {
                module.setEnabledSilently(true);
                module.disable();
            }
        }
        switchedOffByLoad.clear();
        for (Module module : ModuleManager.INSTANCE.getModules())
            module.applyStartupHook();
    }

    static JsonObject toJson() {
        JsonObject modules = new JsonObject();
        for (Module module : ModuleManager.INSTANCE.getModules()) {
            JsonObject entry = new JsonObject();
            entry.addProperty("enabled", module.isEnabled());
            entry.addProperty("key", module.getKey());
            JsonObject settings = new JsonObject();
            for (Setting setting : module.getSettings())
                settings.add(setting.getName(), setting.toJson());
            entry.add("settings", settings);
            modules.add(module.getName(), entry);
        }
        JsonObject root = new JsonObject();
        root.addProperty("activeProfile", ConfigProfileManager.getActiveProfile());
        root.add("modules", modules);
        return root;
    }

    /**
     * Applies every entry it can read and skips the others, so one broken value loses only itself.
     * Live (a profile loaded in game) goes through enable()/disable() so the hooks run; the startup
     * load sets states silently. Settings come before the enabled state so onEnable sees them.
     */
    static void apply(JsonObject root, boolean live) {
        if (root.has("activeProfile") && root.get("activeProfile").isJsonPrimitive())
            ConfigProfileManager.setActiveProfile(root.get("activeProfile").getAsString());
        if (!root.has("modules") || !root.get("modules").isJsonObject())
            return;
        JsonObject modules = root.getAsJsonObject("modules");
        for (Module module : ModuleManager.INSTANCE.getModules()) {
            JsonElement element = modules.get(module.getName());
            if (element == null || !element.isJsonObject())
                continue;
            JsonObject entry = element.getAsJsonObject();
            if (entry.has("settings") && entry.get("settings").isJsonObject()) {
                JsonObject settings = entry.getAsJsonObject("settings");
                for (Setting setting : module.getSettings()) {
                    JsonElement value = settings.get(setting.getName());
                    if (value == null)
                        continue;
                    try {
                        setting.fromJson(value);
                    } catch (RuntimeException e) {
                        X_x.LOGGER.warn("Skipping config value {}.{}: {}", module.getName(), setting.getName(), e.toString());
                    }
                }
            }
            try {
                if (entry.has("key")) {
                    int key = entry.get("key").getAsInt();
                    if (live)
                        module.setKey(key);
                    else
                        module.setKeySilently(key);
                }
            } catch (RuntimeException e) {
                X_x.LOGGER.warn("Skipping config key of {}: {}", module.getName(), e.toString());
            }
            JsonElement enabled = entry.get("enabled");
            if (enabled != null && enabled.isJsonPrimitive() && enabled.getAsJsonPrimitive().isBoolean())
                applyEnabled(module, enabled.getAsBoolean(), live);
            else if (enabled != null)
                X_x.LOGGER.warn("Skipping config state of {}: {}", module.getName(), enabled);
        }
    }

    private static void applyEnabled(Module module, boolean enabled, boolean live) {
        if (live) {
            if (enabled)
                module.enable();
            else
                module.disable();
            return;
        }
        if (module.isEnabled() && !enabled && !switchedOffByLoad.contains(module))
            switchedOffByLoad.add(module);
        module.setEnabledSilently(enabled);
    }

    static JsonObject read(Path file) {
        if (!Files.isRegularFile(file))
            return null;
        try {
            JsonElement element = JsonParser.parseString(Files.readString(file));
            if (element.isJsonObject())
                return element.getAsJsonObject();
            X_x.LOGGER.warn("Ignoring config {}: not a JSON object", file);
        } catch (Exception e) {
            X_x.LOGGER.warn("Ignoring unreadable config {}: {}", file, e.toString());
        }
        return null;
    }

    static boolean write(Path file, JsonObject root) {
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, GSON.toJson(root) + "\n");
            return true;
        } catch (Exception e) {
            X_x.LOGGER.error("Could not write config {}", file, e);
            return false;
        }
    }
}
