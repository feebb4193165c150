/*
 * Checks EffectStatus's list for two effects added in the opposite order to the one they are drawn
 * in. Icons sit at x 6 and texts at x 28. Rows are 22 pixels apart, starting at y 70.
 */
package zenvera.x_x;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_310;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Host;
import standin.Recorder;
import zenvera.x_x.module.impl.EffectStatusModule;

/** Job 23: EffectStatus lists the active effects at (6,70), icon and "II 0:45", beneficial ones first. */
class EffectStatusTest {
    @BeforeAll
    static void start() {
        Host.launch();
    }

    @Test
    void listsEffectsBeneficialFirst() {
        var player = class_310.method_1551().field_1724;
        // 200 ticks at 20 per second shows as "0:10". Amplifier 0 adds no level numeral.
        player.method_6092(new class_1293(class_1294.field_5899, 200, 0));
        // 900 ticks gives "0:45". Amplifier 1 is shown as level "II".
        player.method_6092(new class_1293(class_1294.field_5904, 900, 1));
        EffectStatusModule.get().enable();
        Recorder.clear();
        Host.frame();
        List<String> rows = Recorder.draws.stream().filter(l -> l.startsWith("text ")).toList();
        // The effect added last comes first, being the beneficial one; the second row sits 22
        // pixels below, at y 98.
        assertEquals(List.of("text \"II 0:45\" 28,76 #FFFFFFFF shadow", "text \"0:10\" 28,98 #FFFFFFFF shadow"), rows);
        // The speed icon is drawn 18 by 18 at (6,71), one pixel below the row's top.
        assertTrue(Recorder.draws.stream().anyMatch(l -> l.startsWith("sprite ") && l.endsWith("speed 6,71 18x18")),
                Recorder.draws.toString());
    }
}
