/*
 * Runs as a settings-free HUD module that switches itself on while it is being built. onEnable and
 * onDisable mirror the state into a volatile static flag. When that flag is false,
 * isRuntimeEnabled falls back to the latest instance's isEnabled.
 */
package zenvera.x_x.module.impl;

import zenvera.x_x.module.Category;

public final class EffectIconsModule extends zenvera.x_x.module.Module {
   private static volatile boolean runtimeEnabled;
   private static EffectIconsModule instance;

   public EffectIconsModule() {
      super("EffectIcons", Category.HUD, KEY_NONE);
      instance = this;
      // Runs after instance is set, so the module is on by default.
      this.enable();
   }

   public static EffectIconsModule get() {
      return instance;
   }

   public static boolean isRuntimeEnabled() {
      if (runtimeEnabled) {
         return true;
      } else {
         EffectIconsModule m = instance;
         return m != null && m.isEnabled();
      }
   }

   protected void onEnable() {
      runtimeEnabled = true;
   }

   protected void onDisable() {
      runtimeEnabled = false;
   }
}
