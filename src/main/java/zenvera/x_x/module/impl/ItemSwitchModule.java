/*
 * Stores a texture replacement for each item, along with per-item enabled flags, model source
 * items and model-mode flags. It persists them as item_switch.json in the CustomItemTextures
 * config directory and pushes the active set to CustomItemTextures, followed by a client resource
 * reload. The constructor loads the file. The setters change only memory, so callers must call
 * save or saveAndSync to persist and apply their changes. A sync is skipped when a signature of
 * the enabled state, the three maps and the variant PNG timestamps matches the last applied one.
 * The loading flag blocks saving and syncing while load turns the module on.
 */
package zenvera.x_x.module.impl;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import zenvera.x_x.module.Category;
import zenvera.x_x.util.CustomItemTextures;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public final class ItemSwitchModule extends zenvera.x_x.module.Module {
    /**
     * setItemTexture stores this id for null or empty texture ids, and getItemTexture returns it
     * for items that have no entry.
     */
    public static final String DEFAULT_TEXTURE_ID = "default";

    private static final Gson GSON = new Gson();
    private static final Gson PRETTY_GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * These shared empty maps stand in for the real maps while the module is disabled, both in the
     * signature and in the sync.
     */
    private static final java.util.Map<String, String> EMPTY_STRING_MAP = java.util.Collections.emptyMap();
    private static final java.util.Map<String, Boolean> EMPTY_BOOL_MAP = java.util.Collections.emptyMap();
    private static volatile boolean runtimeEnabled;
    private static ItemSwitchModule instance;

    // itemId → textureId
    private Map<String, String> itemTextureOverrides = new HashMap<>();
    // itemId → enabled state. Missing entries are treated as enabled.
    private Map<String, Boolean> itemEnabledStates = new HashMap<>();
    // itemId → source item id used as the model reference.
    private Map<String, String> itemModelSources = new HashMap<>();
    // itemId → whether model mode is used for the item.
    private Map<String, Boolean> itemModelModeStates = new HashMap<>();
    /**
     * A null value makes the next sync apply, because no computed signature equals null.
     */
    private String lastResourceApplySignature = null;
    /**
     * True only inside load, so the enable() called there neither rewrites the file being read nor
     * applies resources early.
     */
    private boolean loading = false;

    public ItemSwitchModule() {
        super("ItemSwitch", Category.ITEMS, KEY_NONE);
        instance = this;
        load();
    }

    public static ItemSwitchModule get() { return instance; }
    public static boolean isRuntimeEnabled() {
        if (runtimeEnabled) return true;
        ItemSwitchModule module = instance;
        return module != null && module.isEnabled();
    }

    @Override protected void onEnable() {
        runtimeEnabled = true;
        // Saving here writes the new enabled state to the file, so the on or off choice outlasts a
        // restart.
        if (!loading) saveAndSync();
    }
    @Override protected void onDisable() {
        runtimeEnabled = false;
        if (!loading) saveAndSync();
    }

    public void invalidateAppliedResourceState() {
        lastResourceApplySignature = null;
    }

    /**
     * load can only turn the module on from the file. Restoring the prior state silently keeps the
     * user's on/off choice without triggering onEnable or onDisable, so the runtime flag that
     * load's enable() may have set is put back with it.
     */
    public void reloadDataFromDisk() {
        boolean enabled = isEnabled();
        // load also clears the signature, so the next sync reapplies even if nothing on disk
        // changed.
        load();
        setEnabledSilently(enabled);
        runtimeEnabled = enabled;
    }

    public void syncItemSwitchResourcesIfNeeded() {
        String sig = computeResourceSignature();
        if (sig.equals(lastResourceApplySignature)) return;

        // While disabled, all three maps passed on are empty.
        java.util.Map<String, String> overrides = isEnabled() ? getActiveItemTextureOverrides() : EMPTY_STRING_MAP;
        java.util.Map<String, String> modelSources = isEnabled() ? itemModelSources : EMPTY_STRING_MAP;
        java.util.Map<String, Boolean> modelModes = isEnabled() ? itemModelModeStates : EMPTY_BOOL_MAP;
        CustomItemTextures.applyOverrides(overrides, modelSources, modelModes);
        CustomItemTextures.reloadClientResources();
        lastResourceApplySignature = sig;
    }

    private String computeResourceSignature() {
        // Copying into TreeMaps makes keys serialize in sorted order, so equal contents always
        // give the same string whatever the HashMap iteration order.
        java.util.Map<String, String> overrides = isEnabled() ? getActiveItemTextureOverrides() : EMPTY_STRING_MAP;
        java.util.Map<String, String> modelSources = isEnabled() ? itemModelSources : EMPTY_STRING_MAP;
        java.util.Map<String, Boolean> modelModes = isEnabled() ? itemModelModeStates : EMPTY_BOOL_MAP;
        StringBuilder sb = new StringBuilder();
        sb.append(isEnabled() ? '1' : '0');
        sb.append('|').append(GSON.toJson(new java.util.TreeMap<>(overrides)));
        sb.append('|').append(GSON.toJson(new java.util.TreeMap<>(modelSources)));
        sb.append('|').append(GSON.toJson(new java.util.TreeMap<>(modelModes)));
        // The sorted set removes duplicates when several items share one texture id, and it
        // excludes default because default has no variant file.
        java.util.TreeSet<String> textureIds = new java.util.TreeSet<>();
        for (String tid : overrides.values()) {
            if (tid != null && !tid.isEmpty() && !"default".equals(tid)) textureIds.add(tid);
        }
        for (String tid : textureIds) {
            // Adding the timestamps of both the texture and its _aligned variant means editing a
            // PNG on disk changes the signature and causes a reapply.
            sb.append('|').append(tid).append('=').append(textureVariantLastModified(tid));
            sb.append('|').append(tid).append("_aligned=").append(textureVariantLastModified(tid + "_aligned"));
        }
        return sb.toString();
    }

    private static long textureVariantLastModified(String textureId) {
        try {
            java.nio.file.Path p = CustomItemTextures.getVariantsDir().resolve(textureId + ".png");
            // -1 marks a missing file and -2 a failed read, so each differs from any real
            // timestamp and from the other.
            if (!java.nio.file.Files.isRegularFile(p)) return -1L;
            return java.nio.file.Files.getLastModifiedTime(p).toMillis();
        } catch (Exception e) {
            return -2L;
        }
    }

    /** Returns a copy of the full item-to-texture mapping. */
    public Map<String, String> getItemTextureOverrides() {
        return new HashMap<>(itemTextureOverrides);
    }

    public Map<String, Boolean> getItemEnabledStates() {
        return new HashMap<>(itemEnabledStates);
    }

    public boolean isItemEnabled(String itemId) {
        // Null or empty ids are reported as disabled rather than falling back to the default of
        // enabled.
        if (itemId == null || itemId.isEmpty()) return false;
        return itemEnabledStates.getOrDefault(itemId, true);
    }

    public void setItemEnabled(String itemId, boolean enabled) {
        if (itemId == null || itemId.isEmpty()) return;
        itemEnabledStates.put(itemId, enabled);
    }

    public Map<String, String> getItemModelSources() {
        return new HashMap<>(itemModelSources);
    }

    public String getItemModelSource(String itemId) {
        if (itemId == null || itemId.isEmpty()) return "";
        // With no stored source, an item is its own model source; an unmapped item returns its own
        // id.
        return itemModelSources.getOrDefault(itemId, itemId);
    }

    public void setItemModelSource(String itemId, String modelItemId) {
        if (itemId == null || itemId.isEmpty()) return;
        String normalized = modelItemId == null ? "" : modelItemId.trim();
        // The input is trimmed first, so " stick " is stored as "stick". Blank sources and sources
        // equal to the item itself remove the entry, so the map holds only real redirects.
        if (normalized.isEmpty() || normalized.equals(itemId)) {
            itemModelSources.remove(itemId);
        } else {
            itemModelSources.put(itemId, normalized);
        }
    }

    public java.util.Map<String, Boolean> getItemModelModeStates() {
        return new HashMap<>(itemModelModeStates);
    }

    public boolean isItemUsingModelMode(String itemId) {
        if (itemId == null || itemId.isEmpty()) return false;
        return itemModelModeStates.getOrDefault(itemId, false);
    }

    public void setItemUsingModelMode(String itemId, boolean useModelMode) {
        if (itemId == null || itemId.isEmpty()) return;
        if (useModelMode) {
            itemModelModeStates.put(itemId, true);
        } else {
            // Only true is stored; false is kept as absence, which matches the false default in
            // isItemUsingModelMode.
            itemModelModeStates.remove(itemId);
        }
    }

    /** Assigns a texture to an item; newly added items start enabled with model mode off. */
    public void setItemTexture(String itemId, String textureId) {
        if (itemId == null || itemId.isEmpty()) return;
        boolean existed = itemTextureOverrides.containsKey(itemId);
        itemTextureOverrides.put(itemId, textureId != null && !textureId.isEmpty() ? textureId : DEFAULT_TEXTURE_ID);
        // An item that already exists keeps its enabled and model-mode choices when only its
        // texture changes.
        if (!existed) {
            setItemEnabled(itemId, true);
            setItemUsingModelMode(itemId, false);
        }
    }

    /** Returns the selected textureId for an item, or "default" if unassigned. */
    public String getItemTexture(String itemId) {
        return itemTextureOverrides.getOrDefault(itemId, DEFAULT_TEXTURE_ID);
    }

    /** Removes all stored settings for an item. */
    public void removeItem(String itemId) {
        itemTextureOverrides.remove(itemId);
        itemEnabledStates.remove(itemId);
        itemModelSources.remove(itemId);
        itemModelModeStates.remove(itemId);
    }

    public Map<String, String> getActiveItemTextureOverrides() {
        // With no overrides it returns an immutable empty map; otherwise it returns a fresh map
        // without the items whose enabled state is false.
        if (itemTextureOverrides.isEmpty()) return java.util.Collections.emptyMap();
        Map<String, String> active = new HashMap<>();
        for (Map.Entry<String, String> entry : itemTextureOverrides.entrySet()) {
            if (itemEnabledStates.getOrDefault(entry.getKey(), true)) {
                active.put(entry.getKey(), entry.getValue());
            }
        }
        return active;
    }

    public void save() {
        // Skipped during load so that enabling from the file does not rewrite the file while it is
        // being read.
        if (loading) return;
        JsonObject root = new JsonObject();
        root.addProperty("enabled", isEnabled());
        root.add("itemTextureOverrides", GSON.toJsonTree(itemTextureOverrides));
        root.add("itemEnabledStates", GSON.toJsonTree(itemEnabledStates));
        root.add("itemModelSources", GSON.toJsonTree(itemModelSources));
        root.add("itemModelModeStates", GSON.toJsonTree(itemModelModeStates));
        try {
            Path dir = CustomItemTextures.getConfigDir();
            Files.createDirectories(dir);
            // Any I/O error is ignored, so the in-memory state stays as it was set even if the
            // write fails.
            Files.writeString(dir.resolve("item_switch.json"), PRETTY_GSON.toJson(root) + "\n");
        } catch (Exception ignored) {}
    }

    public void saveAndSync() {
        save();
        syncItemSwitchResourcesIfNeeded();
    }

    private void load() {
        loading = true;
        try {
            Path file = CustomItemTextures.getConfigDir().resolve("item_switch.json");
            if (Files.isRegularFile(file)) {
                // A read or parse failure reaches the empty catch before any map is replaced, so
                // the current maps stay as they are.
                JsonObject root = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
                // Each reader falls back to an empty map when its key is missing, is not an
                // object, or will not parse, so one bad section does not drop the others.
                itemTextureOverrides = readStringMap(root, "itemTextureOverrides");
                itemEnabledStates = readBooleanMap(root, "itemEnabledStates");
                itemModelSources = readStringMap(root, "itemModelSources");
                itemModelModeStates = readBooleanMap(root, "itemModelModeStates");
                // Only turns the module on; a false or missing flag leaves the current state
                // alone.
                if (root.has("enabled") && root.get("enabled").getAsBoolean()) {
                    enable();
                }
            }
        } catch (Exception ignored) {
        } finally {
            // Cleared in finally so that a failed load cannot leave save and the enable hooks
            // blocked.
            loading = false;
        }
        // Runs after every load, successful or not, so the next sync always applies again.
        invalidateAppliedResourceState();
    }

    private static Map<String, String> readStringMap(JsonObject root, String key) {
        try {
            if (root.has(key) && root.get(key).isJsonObject()) {
                // The TypeToken keeps the generic type so that Gson builds a String-to-String map
                // and not raw objects.
                Map<String, String> map = GSON.fromJson(root.get(key), new com.google.gson.reflect.TypeToken<Map<String, String>>(){}.getType());
                return map != null ? map : new HashMap<>();
            }
        } catch (Exception ignored) {}
        return new HashMap<>();
    }

    private static Map<String, Boolean> readBooleanMap(JsonObject root, String key) {
        try {
            if (root.has(key) && root.get(key).isJsonObject()) {
                Map<String, Boolean> map = GSON.fromJson(root.get(key), new com.google.gson.reflect.TypeToken<Map<String, Boolean>>(){}.getType());
                return map != null ? map : new HashMap<>();
            }
        } catch (Exception ignored) {}
        return new HashMap<>();
    }
}
