/*
 * Checks Glint end to end on a launched host: it writes white glint textures into the pack and
 * reloads, then checks two things. The module's colour must recolour the registered item glint
 * texture, and its Item Strength must scale the glint alpha the renderer uses for an enchanted
 * sword in hand. Settings are changed directly and the module is enabled before the texture's
 * first pixel and RenderSystem.shaderGlintAlpha are read. The test ends by switching the module
 * off through the click GUI, after which the alpha must be the option's own value.
 */
package zenvera.x_x;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.nio.file.Path;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.class_1043;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_918;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Host;
import zenvera.x_x.module.impl.GlintModule;
import zenvera.x_x.module.setting.ColorSetting;
import zenvera.x_x.module.setting.NumberSetting;
import zenvera.x_x.module.setting.Setting;

/** Job 39: the enchantment glint textures are re-registered in Glint's colour, and item glint shows at the set strength. */
class GlintTest {
    @BeforeAll
    static void start() throws Exception {
        Host.launch();
        // Both glint textures start plain white, so any colour read later comes from the module;
        // the reload makes the game load these files before the test runs.
        Path misc = Host.gameDir().resolve("vanilla-pack/assets/minecraft/textures/misc");
        PackFiles.png(misc.resolve("enchanted_glint_item.png"), 0xFFFFFFFF);
        PackFiles.png(misc.resolve("enchanted_glint_entity.png"), 0xFFFFFFFF);
        Host.reloadResources();
    }

    @Test
    void glintTakesColourAndStrength() {
        GlintModule glint = GlintModule.get();
        ((ColorSetting) setting(glint, "Color")).setColor(new Color(255, 0, 0, 255));
        ((NumberSetting) setting(glint, "Item Strength")).setValue(50);
        // Colour and strength are set before enabling, so the asserts below read the state the
        // module produces when it turns on.
        glint.enable();
        class_1043 item = (class_1043) class_310.method_1551().method_1531().method_4619(class_918.field_43087);
        assertEquals(0xFF0000FF, item.method_4525().method_4315(0, 0)); // ABGR red

        class_1799 sword = new class_1799(class_1802.field_8802);
        sword.enchantments.put(class_2960.method_60656("sharpness"), 1);
        class_310.method_1551().field_1724.method_5673(class_1304.field_6173, sword);
        Host.tick(); // the hand picks up the new stack
        Host.frame();
        assertEquals(0.375f, RenderSystem.shaderGlintAlpha, 1e-4); // the option's 0.75 times 50%

        Gui.open();
        // Button 0 on the tab and then on the Glint entry toggles the module off, as the final
        // assert shows.
        Gui.click("ITEMS", 0);
        Gui.click("Glint", 0);
        Host.frame();
        assertEquals(0.75f, RenderSystem.shaderGlintAlpha, 1e-4); // off: the option's own value again
    }

    /**
     * Linear search by exact display name; an unknown name throws an AssertionError carrying that
     * name, so a renamed setting fails the test at once.
     */
    static Setting setting(GlintModule module, String name) {
        for (Setting s : module.getSettings())
            if (s.getName().equals(name))
                return s;
        throw new AssertionError(name);
    }
}
