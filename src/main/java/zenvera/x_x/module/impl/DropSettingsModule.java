/*
 * Keeps item-drop display options: a 2D mode, a physics mode, a global scale and per-item scales.
 * They are stored in drop_settings.json under the config directory's x_x folder rather than
 * through ConfigManager. The constructor loads the file, and each setter saves at once. The
 * loading flag stops enable and save side effects from rewriting the file while it is being read.
 * 2D and physics exclude each other. syncRuntimeFlags copies the state into volatile static flags
 * that the static getters read.
 */
package zenvera.x_x.module.impl;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import zenvera.x_x.module.Category;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class DropSettingsModule extends zenvera.x_x.module.Module {
   private static final Gson GSON = new Gson();
   private static final Gson PRETTY_GSON = new GsonBuilder().setPrettyPrinting().create();
   private static final String EMPTY_JSON = "{}";
   private static volatile boolean runtimeEnabled;
   private static volatile boolean runtime2D;
   private static volatile boolean runtimePhysics;
   /**
    * True only when the module is on and neither 2D nor physics is selected.
    */
   private static volatile boolean runtimeScaleOnly;
   private static DropSettingsModule instance;
   private boolean enable2D;
   private boolean enablePhysics;
   /**
    * Scale in tenths, from 10 to 100, meaning 1.0 to 10.0.
    */
   private int scaleInt = 10;
   /**
    * Maps an item id string to its own scale, in the same tenths as scaleInt.
    */
   private Map<String, Integer> customItems = new HashMap<>();
   /**
    * JSON form of the per-item map. "{}" means no entries, and getCustomItems checks this before
    * returning the cached map.
    */
   private String cachedCustomItemsJson = "{}";
   private Map<String, Integer> cachedCustomItems = Collections.emptyMap();
   /**
    * Set only while load runs, so save and the enable hooks do nothing during it.
    */
   private boolean loading;

   public DropSettingsModule() {
      super("DropSettings", Category.ITEMS, KEY_NONE);
      instance = this;
      this.load();
   }

   public static DropSettingsModule get() {
      return instance;
   }

   public static boolean isRuntimeEnabled() {
      if (runtimeEnabled) {
         return true;
      } else {
         DropSettingsModule m = instance;
         return m != null && m.isEnabled();
      }
   }

   public static boolean isRuntime2D() {
      // Each mode flag counts only while the module is also enabled.
      return isRuntimeEnabled() && runtime2D;
   }

   public static boolean isRuntimePhysics() {
      return isRuntimeEnabled() && runtimePhysics;
   }

   public static boolean isRuntimeScaleOnly() {
      return isRuntimeEnabled() && runtimeScaleOnly;
   }

   /**
    * load can turn the module on but never off, so the enabled state is captured first and
    * restored afterwards. The runtime flags are then resynced.
    */
   public void reloadDataFromDisk() {
      boolean enabled = this.isEnabled();
      this.load();
      this.setEnabledSilently(enabled);
      this.syncRuntimeFlags();
   }

   public boolean is2DEnabled() {
      return this.enable2D;
   }

   public void set2DEnabled(boolean v) {
      this.enable2D = v;
      if (v) {
         // Turning 2D on turns physics off, and setPhysicsEnabled does the reverse.
         this.enablePhysics = false;
      }

      this.syncRuntimeFlags();
      this.save();
   }

   public boolean isPhysicsEnabled() {
      return this.enablePhysics;
   }

   public void setPhysicsEnabled(boolean v) {
      this.enablePhysics = v;
      if (v) {
         this.enable2D = false;
      }

      this.syncRuntimeFlags();
      this.save();
   }

   public float getScale() {
      // For example, 25 becomes 2.5.
      return this.scaleInt / 10.0F;
   }

   public int getScaleInt() {
      return this.scaleInt;
   }

   public void setScaleInt(int v) {
      // Keeps the value within 10 to 100, so 5 is stored as 10 and 150 as 100.
      this.scaleInt = Math.max(10, Math.min(100, v));
      this.syncRuntimeFlags();
      this.save();
   }

   public Map<String, Integer> getCustomItems() {
      String json = this.cachedCustomItemsJson;
      // Returns the stored map itself rather than a copy. The editing methods below copy it before
      // changing it.
      return json != null && !json.isEmpty() && !"{}".equals(json) ? this.cachedCustomItems : Collections.emptyMap();
   }

   public void setCustomItems(Map<String, Integer> items) {
      if (items != null && !items.isEmpty()) {
         // customItems and cachedCustomItems are separate copies, so later changes to the caller's
         // map affect neither.
         this.customItems = new HashMap<>(items);
         this.cachedCustomItemsJson = GSON.toJson(this.customItems);
         this.cachedCustomItems = new HashMap<>(items);
      } else {
         // Null or empty input clears every per-item scale.
         this.customItems = new HashMap<>();
         this.cachedCustomItemsJson = "{}";
         this.cachedCustomItems = Collections.emptyMap();
      }

      this.save();
   }

   public void setCustomItemScale(String itemId, int scaleInt) {
      Map<String, Integer> items = new HashMap<>(this.getCustomItems());
      // Per-item scales are bounded the same way as the global scale, 10 to 100.
      items.put(itemId, Math.max(10, Math.min(100, scaleInt)));
      this.setCustomItems(items);
   }

   public void removeCustomItem(String itemId) {
      Map<String, Integer> items = new HashMap<>(this.getCustomItems());
      items.remove(itemId);
      this.setCustomItems(items);
   }

   public float getItemScale(String itemId) {
      Integer custom = this.getCustomItems().get(itemId);
      // Falls back to the global scale when the item has no entry, so a stored 35 gives 3.5.
      return custom != null ? custom / 10.0F : this.getScale();
   }

   public float getItemScale(class_1792 item) {
      // When there are no per-item entries, the registry lookup is skipped.
      if (this.cachedCustomItems.isEmpty()) {
         return this.getScale();
      } else {
         class_2960 id = class_7923.field_41178.method_10221(item);
         // Keys are compared with the string from method_12832 of the item's registry id.
         return this.getItemScale(id.method_12832());
      }
   }

   public boolean hasCustomItemScales() {
      return !this.cachedCustomItems.isEmpty();
   }

   public void save() {
      // Skipped during load, so reading the file never writes it back.
      if (!this.loading) {
         JsonObject root = new JsonObject();
         root.addProperty("enabled", this.isEnabled());
         root.addProperty("enable2D", this.enable2D);
         root.addProperty("enablePhysics", this.enablePhysics);
         root.addProperty("scale", this.scaleInt);
         root.add("customItems", GSON.toJsonTree(this.customItems));

         try {
            Path dir = configDir();
            Files.createDirectories(dir);
            // A failed write is ignored, and the values stay only in memory.
            Files.writeString(dir.resolve("drop_settings.json"), PRETTY_GSON.toJson(root) + "\n");
         } catch (Exception e) {
         }
      }
   }

   private void load() {
      this.loading = true;

      try {
         Path file = configDir().resolve("drop_settings.json");
         if (Files.isRegularFile(file)) {
            // A missing file leaves every default in place. Malformed JSON throws, and the catch
            // below swallows it, keeping whatever was set before the error.
            JsonObject root = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
            if (root.has("enable2D")) {
               this.enable2D = root.get("enable2D").getAsBoolean();
            }

            if (root.has("enablePhysics")) {
               this.enablePhysics = root.get("enablePhysics").getAsBoolean();
            }

            // When the file has both modes on, physics wins.
            if (this.enable2D && this.enablePhysics) {
               this.enable2D = false;
            }

            if (root.has("scale")) {
               this.scaleInt = Math.max(10, Math.min(100, root.get("scale").getAsInt()));
            }

            if (root.has("customItems") && root.get("customItems").isJsonObject()) {
               Map<String, Integer> loaded = GSON.fromJson(root.get("customItems"), new TypeToken<Map<String, Integer>>() {
               }.getType());
               if (loaded != null) {
                  this.customItems = new HashMap<>(loaded);
                  this.cachedCustomItemsJson = GSON.toJson(this.customItems);
                  this.cachedCustomItems = new HashMap<>(this.customItems);
               }
            }

            // Only turns the module on. A stored false leaves the current state unchanged.
            if (root.has("enabled") && root.get("enabled").getAsBoolean()) {
               this.enable();
            }

            // Runs only when the file exists, so otherwise the static flags are left unchanged.
            this.syncRuntimeFlags();
         }
      } catch (Exception e) {
      } finally {
         // Clears the guard even when reading fails, so later saves work.
         this.loading = false;
      }
   }

   private void syncRuntimeFlags() {
      boolean on = this.isEnabled();
      runtimeEnabled = on;
      runtime2D = on && this.enable2D;
      runtimePhysics = on && this.enablePhysics;
      runtimeScaleOnly = on && !this.enable2D && !this.enablePhysics;
   }

   protected void onEnable() {
      this.syncRuntimeFlags();
      // When load triggers enable(), the guard prevents an immediate save.
      if (!this.loading) {
         this.save();
      }
   }

   protected void onDisable() {
      // Clears every flag directly, because each mode flag counts only while the module is
      // enabled.
      runtimeEnabled = false;
      runtime2D = false;
      runtimePhysics = false;
      runtimeScaleOnly = false;
      if (!this.loading) {
         this.save();
      }
   }

   private static Path configDir() {
      return FabricLoader.getInstance().getConfigDir().resolve("x_x");
   }
}
