package zenvera.x_x;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;

import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3965;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Host;
import standin.Recorder;
import zenvera.x_x.module.impl.BlockOverlayModule;
import zenvera.x_x.module.setting.ColorSetting;

/** Job 29: the targeted block's visible faces are filled in the module's colour, with darker edges, instead of the outline. */
class BlockOverlayTest {
    @BeforeAll
    static void start() {
        Host.launch();
    }

    @Test
    void fillsOnlyTheFacesTheCameraSees() {
        class_310 mc = class_310.method_1551();
        BlockOverlayModule.get().enable();
        SettingLookup.get(BlockOverlayModule.get(), "Color", ColorSetting.class).setColor(new Color(255, 0, 0, 255));
        Host.tick();
        // Ahead and to the right of the eye: its north and west faces face the camera, and the west one is
        // against a stone neighbour.
        class_2338 target = new class_2338(1, 65, 3);
        mc.field_1687.method_8501(target, class_2680.STONE);
        mc.field_1687.method_8501(new class_2338(0, 65, 3), class_2680.STONE);
        mc.field_1765 = new class_3965(new class_243(1.5, 65.5, 3), target, false);
        Recorder.clear();

        Host.frame();

        assertTrue(Recorder.draws.contains("mesh field_27382 4 vertices #FFFF0000"), Recorder.draws::toString);
        assertEquals(4, Recorder.draws.stream().filter(d -> d.startsWith("line ") && d.endsWith(" #FF8C0000")).count(),
                Recorder.draws::toString);
        assertTrue(Recorder.draws.stream().noneMatch(d -> d.startsWith("outline ")));
    }
}
