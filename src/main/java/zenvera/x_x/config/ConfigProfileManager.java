/*
 * Keeps named copies of the whole client config, one JSON file per name in a profiles folder, and
 * remembers which profile was last saved or loaded. Saving takes ConfigManager.toJson and adds a
 * "files" object that holds each readable module data file under its file name. Loading reverses
 * this: it writes those files back, has the two modules reread them, and then applies the module
 * entries live through ConfigManager.apply. The methods that return a boolean report a rejected
 * name or a failed file operation as false. The file operations themselves log their errors.
 */
package zenvera.x_x.config;

import zenvera.x_x.X_x;
import zenvera.x_x.module.impl.DropSettingsModule;
import zenvera.x_x.module.impl.HitSoundsModule;
import zenvera.x_x.module.impl.ItemSwitchModule;
import zenvera.x_x.util.CustomItemTextures;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

/**
 * Named snapshots of the config in config/x_x/profiles/<name>.json. A profile holds the main config
 * plus the files DropSettings and ItemSwitch keep for themselves, which are written back on load and
 * reread through their reloadDataFromDisk.
 */
public final class ConfigProfileManager {
    /**
     * Added to every profile name on disk and removed again when listing, so callers only ever see
     * the bare name.
     */
    private static final String EXTENSION = ".json";
    /**
     * Held only in memory here; ConfigManager stores it in config.json through toJson and restores
     * it through setActiveProfile when it loads.
     */
    private static String activeProfile = "";

    private ConfigProfileManager() {
    }

    private static Path getProfilesDir() {
        return ConfigManager.getConfigDir().resolve("profiles");
    }

    /**
     * Null for a name that cannot be a plain file name in the profiles folder.
     */
    private static Path profileFile(String name) {
        // Names that are blank, start with a dot or hold a separator are refused, so "../x", "a/b"
        // and ".hidden" all give null and every accepted name resolves directly inside the
        // profiles folder.
        if (name == null || name.isBlank() || name.startsWith(".") || name.contains("/") || name.contains("\\"))
            return null;
        return getProfilesDir().resolve(name + EXTENSION);
    }

    /**
     * The file names of these paths are also the keys of a profile's "files" object, so a file is
     * restored only when its name matches what was saved.
     */
    private static Path[] ownDataFiles() {
        return new Path[] {
                ConfigManager.getConfigDir().resolve("drop_settings.json"),
                CustomItemTextures.getConfigDir().resolve("item_switch.json")
        };
    }

    public static List<String> listProfiles() {
        List<String> names = new ArrayList<>();
        // A missing folder just means no profiles yet; the empty list avoids the exception
        // Files.list would throw.
        if (!Files.isDirectory(getProfilesDir()))
            return names;
        // Only ".json" files count, so "pvp.json" lists as "pvp"; sorting ignores case, giving
        // "alpha, Beta, gamma". If listing fails, the error is logged and the list is returned as
        // it stands.
        try (Stream<Path> files = Files.list(getProfilesDir())) {
            files.map(file -> file.getFileName().toString())
                    .filter(file -> file.endsWith(EXTENSION))
                    .map(file -> file.substring(0, file.length() - EXTENSION.length()))
                    .sorted(String.CASE_INSENSITIVE_ORDER)
                    .forEach(names::add);
        } catch (IOException e) {
            X_x.LOGGER.warn("Could not list profiles", e);
        }
        return names;
    }

    /**
     * The last profile saved or loaded; "" when none.
     */
    public static String getActiveProfile() {
        return activeProfile;
    }

    static void setActiveProfile(String name) {
        // Null becomes "", and every other assignment uses a name that profileFile already
        // accepted, so getActiveProfile never returns null.
        activeProfile = name == null ? "" : name;
    }

    public static boolean saveProfile(String name) {
        Path file = profileFile(name);
        if (file == null)
            return false;
        JsonObject root = ConfigManager.toJson();
        // Removed so that loading this profile later does not make apply set the active name to
        // whatever was active when it was saved; loadProfile sets the loaded name itself.
        root.remove("activeProfile");
        JsonObject files = new JsonObject();
        for (Path dataFile : ownDataFiles()) {
            // A data file that is missing or unreadable is left out, so a later load leaves the
            // current file on disk untouched.
            JsonObject data = ConfigManager.read(dataFile);
            if (data != null)
                files.add(dataFile.getFileName().toString(), data);
        }
        root.add("files", files);
        // The active name changes only after the file was written.
        if (!ConfigManager.write(file, root))
            return false;
        activeProfile = name;
        return true;
    }

    public static boolean loadProfile(String name) {
        Path file = profileFile(name);
        if (file == null)
            return false;
        // A missing, unparsable or non-object file fails the load before anything is changed.
        JsonObject root = ConfigManager.read(file);
        if (root == null)
            return false;
        // The own files first: reloadDataFromDisk keeps the current enabled state, which the
        // profile's module entries then set through enable()/disable().
        if (root.has("files") && root.get("files").isJsonObject()) {
            JsonObject files = root.getAsJsonObject("files");
            for (Path dataFile : ownDataFiles()) {
                JsonElement data = files.get(dataFile.getFileName().toString());
                // The result of write is not checked, so the modules below still reload even when
                // writing one file back failed.
                if (data != null && data.isJsonObject())
                    ConfigManager.write(dataFile, data.getAsJsonObject());
            }
            DropSettingsModule dropSettings = DropSettingsModule.get();
            // A null module is skipped; its file on disk already holds the profile's data.
            if (dropSettings != null)
                dropSettings.reloadDataFromDisk();
            ItemSwitchModule itemSwitch = ItemSwitchModule.get();
            if (itemSwitch != null) {
                itemSwitch.reloadDataFromDisk();
                itemSwitch.syncItemSwitchResourcesIfNeeded();
            }
        }
        // With live set, keys go through setKey and enabled states go through enable()/disable(),
        // so the modules' hooks run.
        ConfigManager.apply(root, true);
        // A Sound loaded while HitSounds stays on reaches the pack only through its sync.
        HitSoundsModule hitSounds = HitSoundsModule.get();
        if (hitSounds != null)
            hitSounds.syncHitSoundResourcesIfNeeded();
        // Set even when apply skipped broken entries, since apply does not report them.
        activeProfile = name;
        return true;
    }

    public static boolean deleteProfile(String name) {
        Path file = profileFile(name);
        try {
            // deleteIfExists returns false for a profile that does not exist, and that case is
            // reported as a failure.
            if (file == null || !Files.deleteIfExists(file))
                return false;
        } catch (IOException e) {
            X_x.LOGGER.warn("Could not delete profile {}", name, e);
            return false;
        }
        if (name.equals(activeProfile))
            activeProfile = "";
        return true;
    }

    public static boolean renameProfile(String oldName, String newName) {
        Path from = profileFile(oldName);
        Path to = profileFile(newName);
        // Refuses to overwrite an existing profile, so renaming "a" to "a" also returns false,
        // without touching the file.
        if (from == null || to == null || !Files.isRegularFile(from) || Files.exists(to))
            return false;
        try {
            Files.move(from, to);
        } catch (IOException e) {
            X_x.LOGGER.warn("Could not rename profile {} to {}", oldName, newName, e);
            return false;
        }
        // The active name follows the rename; other profiles keep it as it was.
        if (oldName.equals(activeProfile))
            activeProfile = newName;
        return true;
    }
}
