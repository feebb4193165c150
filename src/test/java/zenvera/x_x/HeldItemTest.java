/*
 * Exercises the first-person modules against the sword model the renderer records each frame. One
 * player is taken after launch. Before each test it gets a fresh diamond sword, its previous pitch
 * is set to its current pitch, and five ticks pass so the equip animation has ended. Each test
 * reads the sword's position and scale through sword(), changes one module or setting, then reads
 * and compares again. Modules are switched back afterwards so later tests start alike; StaticItems
 * is left on, as it starts. The last test checks the attack indicator and the damage of a real
 * hit.
 */
package zenvera.x_x;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.class_1268;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_746;
import standin.Host;
import standin.Recorder;
import zenvera.x_x.module.impl.HandTransformModule;
import zenvera.x_x.module.impl.OldAnimationsModule;
import zenvera.x_x.module.impl.StaticItemsModule;
import zenvera.x_x.module.impl.SwingFixModule;
import zenvera.x_x.module.impl.SwingSpeedModule;
import zenvera.x_x.module.impl.ViewmodelChangerModule;
import zenvera.x_x.module.setting.BooleanSetting;
import zenvera.x_x.module.setting.NumberSetting;

/** Jobs 3, 4, 5, 6, 44, 45: the first-person sword, its swing and the attack indicator. */
class HeldItemTest {
    /**
     * Shared by every test; it is set in start after launch and is null before that.
     */
    private static class_746 player;

    @BeforeAll
    static void start() {
        Host.launch();
        player = class_310.method_1551().field_1724;
    }

    @BeforeEach
    void holdSword() {
        player.method_5673(class_1304.field_6173, new class_1799(class_1802.field_8802));
        // With previous and current pitch equal, no turn is in progress when a test begins, so a
        // turn added in a test is the only one.
        player.field_6004 = player.method_36455();
        Host.ticks(5); // fully equipped
    }

    /** Where the first-person sword model is drawn this frame: x, y, z and its scale. */
    private static float[] sword() {
        // Clearing first leaves only this frame's draws, so the first matching line belongs to
        // this frame.
        Recorder.clear();
        Host.frame();
        String line = Recorder.draws.stream().filter(l -> l.startsWith("itemModel minecraft:diamond_sword ")).findFirst().orElseThrow();
        // Keeps the at= triple and the size= value joined by commas and splits them into four
        // numbers; a line lacking those fields stays whole and parseFloat then throws.
        String[] at = line.replaceAll(".* at=([^ ]+) .* size=([^ ]+).*", "$1,$2").split(",");
        return new float[]{Float.parseFloat(at[0]), Float.parseFloat(at[1]), Float.parseFloat(at[2]), Float.parseFloat(at[3])};
    }

    @Test
    void staticItemsKeepTheSwordStillWhileTurning() {
        float[] still = sword();
        player.method_36457(player.field_6004 + 30f); // turning this frame
        assertArrayEquals(still, sword(), 1e-4f); // StaticItems is on from the start
        StaticItemsModule.get().disable();
        assertFalse(java.util.Arrays.equals(still, sword()));
        StaticItemsModule.get().enable();
        // Puts the pitch back so no turn carries into later tests.
        player.method_36457(player.field_6004);
    }

    @Test
    void oldAnimationsSkipTheReequipDip() {
        OldAnimationsModule.get().enable();
        float[] before = sword();
        player.method_5673(class_1304.field_6173, new class_1799(class_1802.field_8802)); // hotbar switch
        Host.tick();
        // With OldAnimations on, the pose right after the stack swap and a tick must equal the
        // pose before it.
        assertArrayEquals(before, sword(), 1e-4f);
        OldAnimationsModule.get().disable();
    }

    @Test
    void handTransformMovesTheItem() {
        float[] before = sword();
        SettingLookup.get(HandTransformModule.get(), "Hand X", NumberSetting.class).setValue(1.0);
        HandTransformModule.get().enable();
        // Hand X of 1.0 moves x by exactly one unit, unlike ViewmodelChanger's Pos X, which is
        // divided by ten.
        assertEquals(before[0] + 1f, sword()[0], 1e-3f);
        HandTransformModule.get().disable();
    }

    @Test
    void viewmodelChangerOffsetsAndScalesTheItem() {
        float[] before = sword();
        ViewmodelChangerModule vc = ViewmodelChangerModule.get();
        SettingLookup.get(vc, "Position", BooleanSetting.class).setValue(true);
        SettingLookup.get(vc, "Pos X", NumberSetting.class).setValue(2.0);
        SettingLookup.get(vc, "Scale", BooleanSetting.class).setValue(true);
        for (String axis : new String[]{"Scale X", "Scale Y", "Scale Z"})
            SettingLookup.get(vc, axis, NumberSetting.class).setValue(3.0);
        vc.enable();
        float[] after = sword();
        // Offsets are a tenth of the setting and the scale deviation is damped to a tenth: 0.2 and 1.2.
        assertEquals(0.2f + before[0] * 1.2f, after[0], 2e-3f);
        assertEquals(before[3] * 1.2f, after[3], 2e-3f);
        vc.disable();
    }

    @Test
    void swingLastsTheChosenTicks() {
        SettingLookup.get(SwingSpeedModule.get(), "Swing Speed", NumberSetting.class).setValue(10);
        SwingSpeedModule.get().enable();
        // Starts a main-hand swing; with Swing Speed 10 a swing spans ten ticks.
        player.method_6104(class_1268.field_5808);
        Host.ticks(6);
        assertEquals(0.5f, player.field_6251, 1e-4f); // 5 of 10 ticks
        SwingSpeedModule.get().disable();
        // Ten more ticks let the swing end so it cannot affect the next test.
        Host.ticks(10);
    }

    @Test
    void attackIndicatorShowsTheFistScaledCooldownWhileTheHitUsesTheRealOne() {
        SwingFixModule.get().enable();
        class_310 mc = class_310.method_1551();
        // The first attack starts the cooldown; after three ticks the indicator drawn in the frame
        // is checked.
        mc.field_1761.method_2918(player, Host.steve());
        Host.ticks(3);
        Recorder.clear();
        Host.frame();
        // A diamond sword cools down over 12.5 ticks: 3 ticks are 0.24 real, 0.6 as a fist's 5 ticks show it.
        assertTrue(Recorder.draws.stream().anyMatch(l -> l.startsWith("guiTexture minecraft:hud/crosshair_attack_indicator_progress ")
                && l.contains(" 10x4 ")), Recorder.draws.toString());
        float health = Host.steve().method_6032();
        mc.field_1761.method_2918(player, Host.steve());
        // Three ticks plus the half tick the cooldown adds give 3.5 of 12.5, that is 0.28, so the
        // expected loss is 0.2 + 0.0784 × 0.8 = 0.26272; a hit using the fist-scaled 0.6 would
        // deal more.
        float real = (3 + 0.5f) / 12.5f;
        assertEquals(0.2f + real * real * 0.8f, health - Host.steve().method_6032(), 1e-4f);
        SwingFixModule.get().disable();
    }
}
