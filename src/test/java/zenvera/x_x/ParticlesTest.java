/*
 * Enables Particles with both recolour settings in the BeforeAll, then spawns particles and reads
 * their colours from Recorder.particles. colours() cuts each matching line down to the text from
 * "color=" up to " scale=", so the assertions compare only colour and alpha.
 */
package zenvera.x_x;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.class_2398;
import net.minecraft.class_310;
import net.minecraft.class_745;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Host;
import standin.Recorder;
import zenvera.x_x.module.impl.ParticlesModule;
import zenvera.x_x.module.setting.BooleanSetting;

/** Job 46: Particles recolours totem particles, and crit particles by kind (enchanted hit or plain crit). */
class ParticlesTest {
    @BeforeAll
    static void start() {
        Host.launch();
        ParticlesModule module = ParticlesModule.get();
        module.enable();
        SettingLookup.get(module, "Totem Enabled", BooleanSetting.class).setValue(true);
        SettingLookup.get(module, "Crit Enabled", BooleanSetting.class).setValue(true);
    }

    /**
     * The prefix ends in a space so a type is matched whole. Each matching line must contain
     * "color=" before " scale="; otherwise indexOf returns -1 and substring throws.
     */
    private static List<String> colours(String type) {
        return Recorder.particles.stream().filter(p -> p.startsWith("particle minecraft:" + type + " "))
                .map(p -> p.substring(p.indexOf("color="), p.indexOf(" scale="))).toList();
    }

    @Test
    void totemParticlesTakeThePrimaryOrSecondaryColour() {
        Recorder.clear();
        for (int i = 0; i < 20; i++)
            class_310.method_1551().field_1687.method_8406(class_2398.field_11220, 0, 65, 0, 0, 0, 0);
        List<String> colours = colours("totem_of_undying");
        assertEquals(20, colours.size());
        // Each of the 20 must be one of the two colours; the check does not require both to
        // appear.
        assertTrue(colours.stream().allMatch(c -> c.startsWith("color=1.00,1.00,0.00") || c.startsWith("color=0.00,1.00,0.00")),
                colours::toString);
    }

    @Test
    void attackBurstUsesCritPrimaryAndPlainCritsTheSecondary() {
        class_310 mc = class_310.method_1551();
        class_745 target = new class_745(mc.field_1687, new GameProfile(UUID.randomUUID(), "Target"));
        target.method_5838(7001);
        target.method_5808(0, 64, 3, 0, 0);
        // The new player is added to the world so the attack below has a target at the same spot
        // where the crit is spawned.
        mc.field_1687.method_53875(target);
        Recorder.clear();

        mc.field_1761.method_2918(mc.field_1724, target); // bare hand: no Sharpness, so the mod's burst
        mc.field_1687.method_8406(class_2398.field_11205, 0, 65, 3, 0, 0, 0);

        // distinct() collapses the burst to a single colour line, and the next check counts it: 14
        // enchanted_hit particles, all in that one colour.
        assertEquals(List.of("color=0.94,0.94,0.94 alpha=1.00"), colours("enchanted_hit").stream().distinct().toList());
        assertEquals(14, colours("enchanted_hit").size());
        // Exactly one crit line, from the single method_8406 call, so the attack itself added no
        // plain crit particles.
        assertEquals(List.of("color=0.47,0.86,1.00 alpha=1.00"), colours("crit"));
    }
}
