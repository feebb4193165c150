/*
 * Reddens the screen edges by drawing the vignette texture over the whole window when the player's
 * health is low. computeOpacity turns health in hearts into a value from 0 to 1, using the Start
 * and Max Tint settings. onRender then draws the texture with a blend that lowers green and blue
 * but leaves red. Depth and blend state are changed for the draw and restored afterwards.
 */
package zenvera.x_x.module.impl;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import zenvera.x_x.module.Category;
import zenvera.x_x.module.setting.NumberSetting;

import net.minecraft.class_1934;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_746;

public final class DamageTintModule extends zenvera.x_x.module.Module {
   private static final class_2960 VIGNETTE_TEXTURE = class_2960.method_60654("textures/misc/vignette.png");
   private static volatile boolean runtimeEnabled;
   private static DamageTintModule instance;
   /**
    * Health, in hearts, at or above which no tint is drawn. It runs from 0.5 to 20 in steps of
    * 0.5.
    */
   private final NumberSetting start = new NumberSetting("Start", 7.0, 0.5, 20.0, 1, 0.5);
   /**
    * Health, in hearts, at or below which the tint reaches full strength.
    */
   private final NumberSetting maxTint = new NumberSetting("Max Tint", 1.5, 0.0, 20.0, 1, 0.5);

   public DamageTintModule() {
      super("DamageTint", Category.PLAYER, KEY_NONE);
      instance = this;
      this.collectSettings();
   }

   public static DamageTintModule get() {
      return instance;
   }

   public static boolean isRuntimeEnabled() {
      if (runtimeEnabled) {
         return true;
      } else {
         DamageTintModule m = instance;
         return m != null && m.isEnabled();
      }
   }

   protected void onEnable() {
      runtimeEnabled = true;
   }

   protected void onDisable() {
      runtimeEnabled = false;
   }

   public void onRender(class_332 context, float tickDelta) {
      float opacity = this.computeOpacity();
      // Skips all state changes and drawing when there is no tint to show.
      if (opacity <= 0.0F) {
         return;
      }

      int width = this.mc.method_22683().method_4486();
      int height = this.mc.method_22683().method_4502();
      // Depth testing and depth writes are turned off so the overlay is not hidden behind scene
      // depth.
      RenderSystem.disableDepthTest();
      RenderSystem.depthMask(false);
      RenderSystem.enableBlend();
      // Multiplies each screen color by one minus the source color, and the result's alpha takes
      // the source alpha.
      RenderSystem.blendFuncSeparate(
         GlStateManager.class_4535.ZERO,
         GlStateManager.class_4534.ONE_MINUS_SRC_COLOR,
         GlStateManager.class_4535.ONE,
         GlStateManager.class_4534.ZERO
      );
      // The color passed here has zero red, so screen red stays untouched while green and blue
      // drop by up to opacity times the texture value. That leaves the edges red.
      context.method_51422(0.0F, opacity, opacity, 1.0F);
      context.method_25291(VIGNETTE_TEXTURE, 0, 0, -90, 0.0F, 0.0F, width, height, width, height);
      // Resets the color to white so later draws are not tinted.
      context.method_51422(1.0F, 1.0F, 1.0F, 1.0F);
      RenderSystem.depthMask(true);
      RenderSystem.enableDepthTest();
      // Restores the default blend state that the rest of the renderer expects.
      RenderSystem.defaultBlendFunc();
   }

   // Scales linearly from 0 at the "Start" heart count to 1 at the "Max Tint" heart count
   private float computeOpacity() {
      class_746 player = this.mc.field_1724;
      // With no player or no interaction manager, there is no tint.
      if (player != null && this.mc.field_1761 != null) {
         class_1934 mode = this.mc.field_1761.method_2920();
         // In these two game modes the tint stays at 0.
         if (mode != class_1934.field_9220 && mode != class_1934.field_9219) {
            // Health counts two points per heart, so 9 health is 4.5 hearts.
            float hearts = player.method_6032() / 2.0F;
            float startHearts = Math.max(0.0F, this.start.getValueFloat());
            float fullHearts = class_3532.method_15363(this.maxTint.getValueFloat(), 0.0F, startHearts);
            if (hearts >= startHearts) {
               return 0.0F;
            } else {
               // When Max Tint reaches Start, any health below Start gives full tint. This also
               // avoids dividing by zero in the next step.
               if (startHearts <= fullHearts) {
                  return 1.0F;
               } else {
                  // With the defaults (Start 7, Max Tint 1.5) and 4 hearts, this gives
                  // (7-4)/(7-1.5) = 3/5.5, about 0.55.
                  float opacity = (startHearts - hearts) / (startHearts - fullHearts);
                  return class_3532.method_15363(opacity, 0.0F, 1.0F);
               }
            }
         } else {
            return 0.0F;
         }
      } else {
         return 0.0F;
      }
   }
}
