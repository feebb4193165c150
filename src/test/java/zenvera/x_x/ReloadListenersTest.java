package zenvera.x_x;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.nio.file.Path;

import net.minecraft.class_1043;
import net.minecraft.class_310;
import net.minecraft.class_918;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Host;
import zenvera.x_x.module.impl.GlintModule;
import zenvera.x_x.module.setting.ColorSetting;
import zenvera.x_x.module.setting.Setting;

/** Job N6: after a resource reload the mod's listeners run: the glint is tinted again from the newly loaded textures. */
class ReloadListenersTest {
    @BeforeAll
    static void start() {
        Host.launch();
    }

    @Test
    void reloadRetintsGlintFromNewTextures() throws Exception {
        Path misc = Host.gameDir().resolve("vanilla-pack/assets/minecraft/textures/misc");
        PackFiles.png(misc.resolve("enchanted_glint_item.png"), 0xFFFFFFFF);
        PackFiles.png(misc.resolve("enchanted_glint_entity.png"), 0xFFFFFFFF);
        Host.reloadResources();
        GlintModule glint = GlintModule.get();
        for (Setting s : glint.getSettings())
            if (s.getName().equals("Color"))
                ((ColorSetting) s).setColor(new Color(0, 0, 255, 255));
        glint.enable();

        // A pack brings a half-bright glint; the reload listener re-reads it before tinting again
        PackFiles.png(misc.resolve("enchanted_glint_item.png"), 0xFF808080);
        Host.reloadResources();
        class_1043 item = (class_1043) class_310.method_1551().method_1531().method_4619(class_918.field_43087);
        assertEquals(0xFF800000, item.method_4525().method_4315(0, 0)); // ABGR: blue at 128/255
    }
}
