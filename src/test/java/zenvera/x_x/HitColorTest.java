package zenvera.x_x;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;

import net.minecraft.class_1043;
import net.minecraft.class_1282;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Host;
import standin.Recorder;
import zenvera.x_x.mixin.OverlayTextureAccessor;
import zenvera.x_x.module.impl.HitColorModule;
import zenvera.x_x.module.setting.BooleanSetting;
import zenvera.x_x.module.setting.ColorSetting;

/** Job 16: the hurt flash of entities takes HitColor's colour (and back to red when off); Armor Tint tints hurt armour. */
class HitColorTest {
    @BeforeAll
    static void start() {
        Host.launch();
    }

    @Test
    void hurtFlashAndArmourTakeTheColour() {
        class_1043 overlay = ((OverlayTextureAccessor) class_310.method_1551().field_1773.method_22975()).x_x$getTexture();
        HitColorModule hitColor = HitColorModule.get();
        hitColor.enable();
        assertEquals(0xB20000FF, overlay.uploadedColor(3, 2)); // the default colour is the game's red

        SettingLookup.get(hitColor, "Color", ColorSetting.class).setColor(new Color(0, 255, 0, 255));
        Host.tick(); // a colour change is picked up on the next tick
        assertEquals(0xB200FF00, overlay.uploadedColor(3, 2));
        assertEquals(0xFFFFFFFF, overlay.uploadedColor(0, 12)); // the white flash rows are left alone

        SettingLookup.get(hitColor, "Armor Tint", BooleanSetting.class).setValue(true);
        Host.tick();
        Host.steve().method_5673(class_1304.field_6174, new class_1799(class_1802.field_8058));
        Host.steve().method_5643(class_1282.playerAttack(class_310.method_1551().field_1724), 1f);
        Recorder.clear();
        Host.frame();
        assertTrue(Recorder.draws.contains("armor minecraft:textures/models/armor/diamond_layer_1.png #FF00FF00"), Recorder.draws.toString());

        hitColor.disable();
        assertEquals(0xB20000FF, overlay.uploadedColor(3, 2));
    }
}
