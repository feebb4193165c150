package zenvera.x_x;

import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Host;
import standin.Recorder;
import zenvera.x_x.module.impl.ArmorHudModule;

/** Job 49: ArmorHUD draws the worn armour as a row of icons at (6,80), empty slots as boxes. */
class ArmorHudTest {
    @BeforeAll
    static void start() {
        Host.launch();
    }

    @Test
    void drawsTheWornArmour() {
        class_310.method_1551().field_1724.method_5673(class_1304.field_6169, new class_1799(class_1802.field_8805));
        ArmorHudModule.get().enable();
        Recorder.clear();
        Host.frame();
        // Icons at 80%: 12.8 wide, 2 apart, so the chest slot starts at 6 + 14.8.
        assertTrue(Recorder.draws.contains("item minecraft:diamond_helmet 6,80"), Recorder.draws.toString());
        assertTrue(Recorder.draws.contains("fill 20.80,80,33.60,92.80 #30000000"), Recorder.draws.toString());
    }
}
