package zenvera.x_x;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_310;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Host;
import zenvera.x_x.module.impl.FullBrightModule;

/** Job 25: FullBright is on from the start and makes the gamma option read 10000. */
class FullBrightTest {
    @BeforeAll
    static void start() {
        Host.launch();
    }

    @Test
    void gammaReadsFullWhileOn() {
        var gamma = class_310.method_1551().field_1690.method_42473();
        assertTrue(FullBrightModule.get().isEnabled());
        assertEquals(10000.0, gamma.method_41753());

        FullBrightModule.get().disable();
        assertEquals(0.5, gamma.method_41753()); // the stored option, untouched
    }
}
