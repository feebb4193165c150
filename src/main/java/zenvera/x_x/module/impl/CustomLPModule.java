/*
 * Holds one text Prefix setting for a player-category module, and setPrefix flags ConfigManager as
 * dirty after storing it. The constructor publishes itself as the static instance. onEnable and
 * onDisable mirror the enable state into a volatile flag, so isRuntimeEnabled can be answered
 * without a reference.
 */
package zenvera.x_x.module.impl;

import zenvera.x_x.config.ConfigManager;
import zenvera.x_x.module.Category;
import zenvera.x_x.module.setting.StringSetting;

public final class CustomLPModule extends zenvera.x_x.module.Module {
   private static volatile boolean runtimeEnabled;
   private static CustomLPModule instance;
   /**
    * Starts empty. The third argument is 256.
    */
   private final StringSetting prefix = new StringSetting("Prefix", "", 256);

   public CustomLPModule() {
      super("CustomLP", Category.PLAYER, KEY_NONE);
      instance = this;
      this.collectSettings();
   }

   public static CustomLPModule get() {
      return instance;
   }

   /**
    * Returns true from the flag, otherwise from the instance's state, and false when no instance
    * exists.
    */
   public static boolean isRuntimeEnabled() {
      if (runtimeEnabled) {
         return true;
      } else {
         CustomLPModule m = instance;
         return m != null && m.isEnabled();
      }
   }

   protected void onEnable() {
      runtimeEnabled = true;
   }

   protected void onDisable() {
      runtimeEnabled = false;
   }

   public String getPrefix() {
      return this.prefix.getValue();
   }

   public void setPrefix(String prefix) {
      this.prefix.setValue(prefix);
      ConfigManager.markDirty();
   }
}
