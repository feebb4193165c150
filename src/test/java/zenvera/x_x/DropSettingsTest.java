package zenvera.x_x;

import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Host;
import standin.Recorder;
import zenvera.x_x.module.impl.DropSettingsModule;

/** Job 40: with 2D on, a dropped item is drawn flat (front and back faces only) at the chosen scale; off, as the game does. */
class DropSettingsTest {
    @BeforeAll
    static void start() {
        Host.launch();
    }

    @Test
    void droppedItemsAreFlatAndScaled() {
        class_310 client = class_310.method_1551();
        client.field_1687.method_53875(new class_1542(client.field_1687, 1, 64, 1, new class_1799(class_1802.field_8802)));
        DropSettingsModule drops = DropSettingsModule.get();
        drops.set2DEnabled(true);
        drops.setScaleInt(20);
        drops.enable();
        assertTrue(swordDraw().contains(" quads=2 size=1.000"), swordDraw()); // ground scale 0.5 x 2.0

        drops.disable();
        assertTrue(swordDraw().contains(" quads=6 size=0.500"), swordDraw());
    }

    private static String swordDraw() {
        Recorder.clear();
        Host.frame();
        return Recorder.draws.stream().filter(d -> d.startsWith("itemModel minecraft:diamond_sword")).findFirst().orElse("none");
    }
}
