// Stand-in for the game's InGameHud (intermediary class_329).
package net.minecraft;

public class class_329 {
    public static class_2960 field_2019; // PUMPKIN_BLUR
    public static class_2960 field_45304; // CROSSHAIR_TEXTURE
    public static class_2960 field_45305; // CROSSHAIR_ATTACK_INDICATOR_FULL_TEXTURE
    public static class_2960 field_45306; // CROSSHAIR_ATTACK_INDICATOR_BACKGROUND_TEXTURE
    public static class_2960 field_45307; // CROSSHAIR_ATTACK_INDICATOR_PROGRESS_TEXTURE
    public void method_1736(class_332 arg0, class_9779 arg1) { } // renderCrosshair
    public void method_1753(class_332 arg0, class_9779 arg1) { } // render
    public void method_1757(class_332 arg0, class_266 arg1) { } // renderScoreboardSidebar
    public void method_1765(class_332 arg0, class_9779 arg1) { } // renderStatusEffectOverlay
    public void method_31977(class_332 arg0, class_2960 arg1, float arg2) { } // renderOverlay
    public void method_34002(class_2561 arg0) { } // setSubtitle
    public void method_34004(class_2561 arg0) { } // setTitle
    public void method_55440(class_329.class_9016[] arg0, class_332 arg1, int arg2, class_2561 arg3, int arg4) { } // — (synthetic lambda body of renderScoreboardSidebar, private, no yarn name)
    public void method_55805(class_332 arg0, class_9779 arg1) { } // renderMainHud
    public void method_56136(class_332 arg0, class_9779 arg1) { } // renderExperienceLevel
    // InGameHud$SidebarEntry
  public final class class_9016 {
    }
}
