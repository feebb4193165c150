/*
 * Checks each kill effect style by killing a freshly spawned player entity near the local player
 * and reading the recorded sounds, particles and world entities. The module is enabled and the
 * Style setting looked up once. Each test sets a style, then kill() adds a victim with a new id,
 * attacks it and applies death status 3 before one tick. Before each test ten ticks pass and the
 * recorder is cleared, so a previous effect neither blocks this one nor leaves its sounds in the
 * log. Effects that take time are checked before and after enough ticks for them to finish.
 */
package zenvera.x_x;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1531;
import net.minecraft.class_1540;
import net.minecraft.class_1541;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_745;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Host;
import standin.Recorder;
import zenvera.x_x.module.impl.KillEffectsModule;
import zenvera.x_x.module.setting.ModeSetting;
import zenvera.x_x.module.setting.NumberSetting;

/** Job 47: killing a player plays the chosen kill effect, with its sound. */
class KillEffectsTest {
    /**
     * Rises with every kill so each victim gets its own entity id.
     */
    private static int nextId = 5000;
    private static ModeSetting style;

    @BeforeAll
    static void start() {
        Host.launch();
        KillEffectsModule.get().enable();
        style = SettingLookup.get(KillEffectsModule.get(), "Style", ModeSetting.class);
    }

    @BeforeEach
    void settle() {
        Host.ticks(10); // past the 6-tick replay cooldown
        Recorder.clear();
    }

    /** Hit by the local player, then the server's death status. */
    private static class_745 kill() {
        class_310 mc = class_310.method_1551();
        // A random UUID keeps victims apart although they all share the name Victim.
        class_745 victim = new class_745(mc.field_1687, new GameProfile(UUID.randomUUID(), "Victim"));
        victim.method_5838(nextId++);
        victim.method_5808(0, 64, 3, 0, 0);
        mc.field_1687.method_53875(victim);
        mc.field_1761.method_2918(mc.field_1724, victim);
        victim.method_5711((byte) 3);
        Host.tick();
        return victim;
    }

    private static <T extends class_1297> List<T> inWorld(Class<T> type) {
        List<T> out = new ArrayList<>();
        // Filters every entity in the client world by class, so counts include any entity of that
        // type, not just ones the effect spawned.
        for (class_1297 e : class_310.method_1551().field_1687.method_18112())
            if (type.isInstance(e)) out.add(type.cast(e));
        return out;
    }

    private static boolean heard(String sound) {
        // Requires a space after the id, so a longer id sharing the prefix does not match.
        return Recorder.sounds.stream().anyMatch(s -> s.startsWith("sound " + sound + " "));
    }

    @Test
    void totemPops() {
        style.setMode("Totem");
        class_1309 victim = kill();
        assertTrue(heard("minecraft:item.totem.use"), Recorder.sounds::toString);
        assertTrue(Recorder.particles.contains("emitter minecraft:totem_of_undying entity=" + victim.method_5628() + " ticks=30"),
                Recorder.particles::toString);
    }

    @Test
    void armorStandWearsTheVictimsHeadAndGoes() {
        style.setMode("Armor Stand");
        kill();
        assertTrue(heard("minecraft:entity.armor_stand.place"), Recorder.sounds::toString);
        List<class_1531> stands = inWorld(class_1531.class);
        assertEquals(1, stands.size());
        assertTrue(stands.get(0).method_6118(class_1304.field_6169).method_31574(class_1802.field_8575));
        // After sixty ticks the stand must be gone from the world.
        Host.ticks(60);
        assertTrue(inWorld(class_1531.class).isEmpty());
    }

    @Test
    void tntExplodesAfterItsFuseWithScaledParticles() {
        style.setMode("TNT");
        // Half a second is ten ticks, so the explode sound is absent right after the kill and
        // present ten ticks later.
        SettingLookup.get(KillEffectsModule.get(), "Explosion Time (Seconds)", NumberSetting.class).setValue(0.5);
        // Particle Size 200 is checked below as twice the normal particle scale.
        SettingLookup.get(KillEffectsModule.get(), "Particle Size", NumberSetting.class).setValue(200);
        kill();
        assertTrue(heard("minecraft:entity.tnt.primed"), Recorder.sounds::toString);
        assertEquals(1, inWorld(class_1541.class).size());
        assertFalse(heard("minecraft:entity.generic.explode"));

        Host.ticks(10);
        assertTrue(heard("minecraft:entity.generic.explode"), Recorder.sounds::toString);
        assertTrue(inWorld(class_1541.class).isEmpty());
        List<String> explosions = Recorder.particles.stream().filter(p -> p.startsWith("particle minecraft:explosion ")).toList();
        assertFalse(explosions.isEmpty(), Recorder.particles::toString);
        // The same particle made outside the effect keeps its own size: the effect's are twice that.
        float scaled = scale(explosions.get(0));
        Recorder.clear();
        // The same particle spawned directly, outside the effect, gives the unscaled size for the
        // ratio.
        class_310.method_1551().field_1687.method_8406(net.minecraft.class_2398.field_11236, 0, 64, 0, 1, 0, 0);
        assertEquals(2f, scaled / scale(Recorder.particles.get(0)), 0.01f);
    }

    @Test
    void anvilFallsAndLands() {
        style.setMode("Anvil");
        kill();
        assertEquals(1, inWorld(class_1540.class).size());
        assertFalse(heard("minecraft:block.anvil.land"));
        // Forty ticks let the anvil fall and land, after which its land sound is heard and the
        // entity is gone.
        Host.ticks(40);
        assertTrue(heard("minecraft:block.anvil.land"), Recorder.sounds::toString);
        assertTrue(inWorld(class_1540.class).isEmpty());
    }

    private static float scale(String particleLine) {
        // Parses everything after scale= to the end of the line, so scale must be the last field.
        return Float.parseFloat(particleLine.substring(particleLine.indexOf("scale=") + 6));
    }
}
