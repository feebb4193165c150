package zenvera.x_x;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.class_243;
import net.minecraft.class_3532;
import net.minecraft.class_745;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Host;
import zenvera.x_x.module.impl.OldBackwardWalkModule;

/** Job 31: a player walking backwards turns its body to the walking direction. */
class OldBackwardWalkTest {
    @BeforeAll
    static void start() {
        Host.launch();
    }

    @Test
    void bodyFollowsBackwardMovement() {
        class_745 steve = Host.steve();
        steve.method_36456(0f); // looking south (+z)
        steve.method_18799(new class_243(0, 0, -0.2)); // walking north: backwards
        Host.ticks(20);
        assertEquals(0f, class_3532.method_15393(steve.field_6283), 1f); // vanilla: the body keeps the look yaw

        OldBackwardWalkModule.get().enable();
        Host.ticks(20);
        assertEquals(0f, class_3532.method_15393(steve.field_6283 - 180f), 1f);
    }
}
