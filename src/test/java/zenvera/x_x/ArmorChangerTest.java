/*
 * Sets three armour rules: one maps an item to a coloured leather piece, one names an unknown
 * item, and one has a malformed colour. One frame must draw the leather layer tinted and the other
 * worn piece with its own texture in plain white. With the module off, no leather texture may be
 * drawn at all.
 */
package zenvera.x_x;

import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1802;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Host;
import standin.Recorder;
import zenvera.x_x.module.impl.ArmorChangerModule;
import zenvera.x_x.module.setting.StringSetting;

/** Job 56: worn armour is drawn as its rules say: another item, in a leather colour; unmatched and bad rules change nothing. */
class ArmorChangerTest {
    @BeforeAll
    static void start() {
        Host.launch();
    }

    @Test
    void armourIsDrawnAsTheRulesSay() {
        ArmorChangerModule changer = ArmorChangerModule.get();
        // Rules are comma-separated, and "a>b#RRGGBB" draws a as b in that colour at full alpha,
        // so #3366FF shows up in the draw as #FF3366FF. The "no_such_item" rule and the "#GG"
        // colour must leave their pieces as they are.
        SettingLookup.get(changer, "Rules", StringSetting.class).setValue("diamond_chestplate>leather_chestplate#3366FF, no_such_item>diamond_boots, diamond_helmet#GG");
        changer.enable();
        Host.steve().method_5673(class_1304.field_6174, new class_1799(class_1802.field_8058));
        Host.steve().method_5673(class_1304.field_6169, new class_1799(class_1802.field_8805));

        Recorder.clear();
        Host.frame();
        assertTrue(Recorder.draws.contains("armor minecraft:textures/models/armor/leather_layer_1.png #FF3366FF"), Recorder.draws.toString());
        assertTrue(Recorder.draws.contains("armor minecraft:textures/models/armor/diamond_layer_1.png #FFFFFFFF"), Recorder.draws.toString());

        changer.disable();
        Recorder.clear();
        Host.frame();
        assertTrue(Recorder.draws.stream().noneMatch(d -> d.contains("leather")), Recorder.draws.toString());
    }
}
