/*
 * Keeps the crosshair settings for a HUD module and draws a custom crosshair as a square grid of
 * colored cells. The Design choices are rebuilt from "Vanilla" plus the ids returned by
 * CustomCrosshairs.listIds(). The selected id is loaded through CustomCrosshairs.load and cached
 * until the selection changes or the cache is invalidated. Every setter writes its setting and
 * then calls ConfigManager.markDirty. A volatile static flag mirrors the enable state so
 * isRuntimeEnabled can answer through a static call.
 */
package zenvera.x_x.module.impl;

import zenvera.x_x.config.ConfigManager;
import zenvera.x_x.module.Category;
import zenvera.x_x.module.setting.BooleanSetting;
import zenvera.x_x.module.setting.ModeSetting;
import zenvera.x_x.module.setting.NumberSetting;
import zenvera.x_x.util.CustomCrosshairs;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_332;
import net.minecraft.class_3532;

public final class CrosshairModule extends zenvera.x_x.module.Module {
   public static final String VANILLA_MODE = "Vanilla";
   private static volatile boolean runtimeEnabled;
   /**
    * Set by the constructor, so it points at the most recently built module and is null before any
    * is built.
    */
   private static CrosshairModule instance;
   private final ModeSetting design = new ModeSetting("Design", "Vanilla");
   private final BooleanSetting center = new BooleanSetting("Center", true);
   /**
    * Its condition lambda holds only while the design is Vanilla.
    */
   private final BooleanSetting noAnimation = new BooleanSetting("NoAnimation", false, () -> "Vanilla".equals(this.design.getMode()));
   private final NumberSetting size = new NumberSetting("Size", 1.0, 1.0, 5.0, 0);
   private final BooleanSetting outline = new BooleanSetting("Outline", true, () -> !"Vanilla".equals(this.design.getMode()));
   /**
    * Its condition holds only when a custom design is selected and Outline is on.
    */
   private final NumberSetting outlineThickness = new NumberSetting("Outline Thickness", 1.0, 1.0, 5.0, 0, () -> !"Vanilla".equals(this.design.getMode()) && this.outline.getValue());
   /**
    * Paired with cachedDesignSignature, which is the id this design was loaded for; an empty
    * signature means nothing is cached.
    */
   private transient CustomCrosshairs.Design cachedDesign = null;
   private transient String cachedDesignSignature = "";
   /**
    * The mode list from the last refresh, joined with "|", so refreshDesignModes can skip setModes
    * when nothing changed.
    */
   private transient String lastDesignModesSignature = "";
   public static final float NO_ANIMATION_GRAY = 0.76F;

   public CrosshairModule() {
      super("Crosshair", Category.HUD, KEY_NONE);
      instance = this;
      this.collectSettings();
      // Fills the Design list with Vanilla plus every listed design id before anything reads the
      // mode.
      this.refreshDesignModes();
   }

   public static CrosshairModule get() {
      return instance;
   }

   /**
    * Checks the flag first, then falls back to the instance's own enabled state, and returns false
    * when no instance exists.
    */
   public static boolean isRuntimeEnabled() {
      if (runtimeEnabled) {
         return true;
      } else {
         CrosshairModule m = instance;
         return m != null && m.isEnabled();
      }
   }

   protected void onEnable() {
      runtimeEnabled = true;
   }

   protected void onDisable() {
      runtimeEnabled = false;
   }

   public ModeSetting getDesignSetting() {
      return this.design;
   }

   public NumberSetting getSizeSetting() {
      return this.size;
   }

   public NumberSetting getOutlineThicknessSetting() {
      return this.outlineThickness;
   }

   public boolean isCenterEnabled() {
      return this.center.getValue();
   }

   public boolean isOutlineEnabled() {
      return this.outline.getValue();
   }

   public void setOutlineEnabled(boolean value) {
      this.outline.setValue(value);
      ConfigManager.markDirty();
   }

   public int getOutlineThickness() {
      // Forces at least 1, so an enabled outline always adds at least one pixel around each cell.
      return Math.max(1, this.outlineThickness.getValueInt());
   }

   public void setOutlineThickness(double value) {
      this.outlineThickness.setValue(value);
      ConfigManager.markDirty();
   }

   public boolean isNoAnimationEnabled() {
      return this.noAnimation.getValue();
   }

   public void setCenterEnabled(boolean value) {
      this.center.setValue(value);
      ConfigManager.markDirty();
   }

   public void setNoAnimationEnabled(boolean value) {
      this.noAnimation.setValue(value);
      ConfigManager.markDirty();
   }

   public int getSize() {
      return class_3532.method_15340(this.size.getValueInt(), 1, 5);
   }

   public float getSizeScale() {
      // The integer cell size in pixels, returned as a float.
      return this.getSize();
   }

   public void setSize(double sizeValue) {
      // Rounds before storing, so 2.6 becomes 3 and 2.4 becomes 2.
      this.size.setValue(class_3532.method_53062(Math.round(sizeValue), 1L, 5L));
      ConfigManager.markDirty();
   }

   public String getSelectedDesignId() {
      String mode = this.design.getMode();
      // Maps both null and "Vanilla" to "", so callers test isEmpty() rather than null.
      return mode != null && !"Vanilla".equals(mode) ? mode : "";
   }

   public void setSelectedDesignId(String id) {
      this.refreshDesignModes();
      // Null, empty and "Vanilla" all select Vanilla. Any other id is added to the mode list when
      // it is missing, so setMode can select it.
      if (id != null && !id.isEmpty() && !"Vanilla".equals(id)) {
         if (!this.design.getModes().contains(id)) {
            List<String> modes = new ArrayList<>(this.design.getModes());
            modes.add(id);
            this.design.setModes(modes);
         }

         this.design.setMode(id);
      } else {
         this.design.setMode("Vanilla");
      }

      // Clears the cache so the next getActiveDesign loads the new id.
      this.cachedDesign = null;
      this.cachedDesignSignature = "";
      ConfigManager.markDirty();
   }

   public void clearSelectedDesign() {
      this.setSelectedDesignId("");
   }

   public void cycleDesignNext() {
      // Refreshes first so next() walks the current list of design files.
      this.refreshDesignModes();
      this.design.next();
      this.invalidateDesignCache();
      ConfigManager.markDirty();
   }

   public void cycleDesignPrevious() {
      this.refreshDesignModes();
      this.design.previous();
      this.invalidateDesignCache();
      ConfigManager.markDirty();
   }

   public void refreshDesignModes() {
      List<String> modes = new ArrayList<>();
      modes.add("Vanilla");
      modes.addAll(CustomCrosshairs.listIds());
      String signature = String.join("|", modes);
      // The size check also catches a list that setSelectedDesignId extended with an extra id,
      // even when the signature is unchanged.
      if (!signature.equals(this.lastDesignModesSignature) || this.design.getModes().size() != modes.size()) {
         this.design.setModes(modes);
         this.lastDesignModesSignature = signature;
      }
   }

   /**
    * True only when the module is on, a non-Vanilla id is selected, and that design loads as
    * non-empty. The second getActiveDesign call is served from the cache.
    */
   public boolean usesCustomDesign() {
      if (!this.isEnabled()) {
         return false;
      } else {
         String id = this.getSelectedDesignId();
         if (id.isEmpty()) {
            return false;
         } else {
            return this.getActiveDesign() != null && !this.getActiveDesign().isEmpty();
         }
      }
   }

   public CustomCrosshairs.Design getActiveDesign() {
      String id = this.getSelectedDesignId();
      if (id.isEmpty()) {
         return null;
      } else {
         // Reloads when nothing is cached or the id changed. When load returns null, cachedDesign
         // stays null and the load is tried again on the next call.
         if (this.cachedDesign == null || !id.equals(this.cachedDesignSignature)) {
            this.cachedDesign = CustomCrosshairs.load(id);
            this.cachedDesignSignature = id;
         }

         return this.cachedDesign;
      }
   }

   public void invalidateDesignCache() {
      this.cachedDesign = null;
      this.cachedDesignSignature = "";
   }

   public void renderCustom(class_332 ctx, int sw, int sh) {
      CustomCrosshairs.Design design = this.getActiveDesign();
      if (design != null && !design.isEmpty()) {
         int cell = this.getSize();
         int grid = design.size();
         // The grid's middle cell is centered on the screen center. Example: grid 5, cell 2,
         // screen width 100 gives mid 2 and originX round(50 - 2.5*2) = 45. Cell 2 then spans x 49
         // to 51 around 50.
         int mid = grid / 2;
         int originX = Math.round(sw / 2.0F - (mid + 0.5F) * cell);
         int originY = Math.round(sh / 2.0F - (mid + 0.5F) * cell);
         boolean drawOutline = this.outline.getValue();
         // Stays 0 when the outline is off, so the thickness getter is called only when it is
         // needed.
         int thickness = drawOutline ? this.getOutlineThickness() : 0;
         // The black pass runs first. Each colored square from the next pass covers the middle of
         // its black square, leaving a border thickness pixels wide.
         if (drawOutline) {
            for (int y = 0; y < grid; y++) {
               for (int x = 0; x < grid; x++) {
                  // A cell value of 0 means empty, and both passes skip it.
                  if (design.get(x, y) != 0) {
                     int px = originX + x * cell;
                     int py = originY + y * cell;
                     // Each filled cell gets an opaque black square enlarged by thickness on every
                     // side.
                     ctx.method_25294(px - thickness, py - thickness, px + cell + thickness, py + cell + thickness, 0xFF000000);
                  }
               }
            }
         }

         for (int y = 0; y < grid; y++) {
            for (int x = 0; x < grid; x++) {
               // The cell value is used directly as the ARGB fill color.
               int argb = design.get(x, y);
               if (argb != 0) {
                  int px = originX + x * cell;
                  int py = originY + y * cell;
                  ctx.method_25294(px, py, px + cell, py + cell, argb);
               }
            }
         }
      }
   }
}
