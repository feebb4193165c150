/*
 * Checks that FakePlayer's practice dummy takes hits, uses its totem, dies and respawns. dummy()
 * looks the entity up by its fixed id each time. hit attacks it and then waits out the hurt
 * cooldown. Recorder's sounds confirm the hurt and totem effects. Its packets must never mention
 * the dummy's id.
 */
package zenvera.x_x;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1802;
import net.minecraft.class_310;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Host;
import standin.Recorder;
import zenvera.x_x.module.impl.FakePlayerModule;
import zenvera.x_x.util.FakePlayerEntity;

/** Job 32: the practice dummy takes hits, uses its totem, dies and comes back; no attack reaches the server. */
class FakePlayerTest {
    /**
     * The dummy is always looked up by this id. It is also what the packet check searches for, to
     * show no attack on it was sent.
     */
    private static final int FAKE_ID = -417_417;

    @BeforeAll
    static void start() {
        Host.launch();
    }

    private static FakePlayerEntity dummy() {
        // Fails unless the entity at the id is a FakePlayerEntity. The lookup is redone after the
        // respawn, to catch the new instance.
        return assertInstanceOf(FakePlayerEntity.class, class_310.method_1551().field_1687.method_8469(FAKE_ID));
    }

    /** Attacks with the hurt cooldown let run out between hits, as a player clicking twice a second. */
    private static void hit(FakePlayerEntity target) {
        class_310 mc = class_310.method_1551();
        mc.field_1761.method_2918(mc.field_1724, target);
        // 11 ticks at 20 per second is about 0.55 seconds, enough for the cooldown to end, so each
        // attack lands.
        Host.ticks(11);
    }

    @Test
    void dummyPopsItsTotemThenDiesAndRespawns() {
        FakePlayerModule.get().enable();
        FakePlayerEntity dummy = dummy();
        // The dummy starts holding a totem in the slot read here. That slot being empty later
        // shows the totem was used.
        assertTrue(dummy.method_6079().method_31574(class_1802.field_8288));
        Recorder.clear();

        hit(dummy);
        assertTrue(dummy.method_6032() < 20f);
        assertTrue(Recorder.sounds.stream().anyMatch(s -> s.startsWith("sound minecraft:entity.player.hurt ")), Recorder.sounds::toString);

        // The loop stops once the totem is gone or after 40 hits, so a dummy that never pops fails
        // the test instead of looping forever.
        for (int i = 0; i < 40 && !dummy.method_6079().method_7960(); i++)
            hit(dummy);
        assertTrue(dummy.method_6079().method_7960(), "totem used");
        assertTrue(dummy.method_5805());
        assertTrue(Recorder.sounds.stream().anyMatch(s -> s.startsWith("sound minecraft:item.totem.use ")), Recorder.sounds::toString);

        for (int i = 0; i < 40 && dummy.method_5805(); i++)
            hit(dummy);
        assertFalse(dummy.method_5805());
        // After 20 ticks a new entity must stand at the same id, alive.
        Host.ticks(20);
        assertNotSame(dummy, dummy());
        assertTrue(dummy().method_5805());

        assertTrue(Recorder.packets.stream().noneMatch(p -> p.contains(String.valueOf(FAKE_ID))), Recorder.packets::toString);
    }
}
