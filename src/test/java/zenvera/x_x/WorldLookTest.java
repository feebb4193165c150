/*
 * Four separate checks, each enabling one module, reading the value it should change and disabling
 * it again so the other tests, which share one launch, start with it off. Time is read from the
 * client world, fog from RenderSystem's recorded clear colour, aspect ratio from the projection
 * matrix and the elytra from recorded draw lines.
 */
package zenvera.x_x;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;

import org.joml.Matrix4f;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_638;
import standin.Host;
import standin.Recorder;
import zenvera.x_x.module.impl.FogColourModule;
import zenvera.x_x.module.impl.NoElyModule;
import zenvera.x_x.module.impl.TimeChangerModule;
import zenvera.x_x.module.impl.VisualRatioModule;
import zenvera.x_x.module.setting.ColorSetting;
import zenvera.x_x.module.setting.NumberSetting;

/** Jobs 24, 26, 34, 37: what the world looks like. */
class WorldLookTest {
    @BeforeAll
    static void start() {
        Host.launch();
    }

    @Test
    void chosenTimeHoldsWhileTheServerClockRuns() {
        class_638 world = class_310.method_1551().field_1687;
        SettingLookup.get(TimeChangerModule.get(), "Time", NumberSetting.class).setValue(500);
        TimeChangerModule.get().enable();
        world.method_8435(30500); // the server's time packet
        Host.ticks(5);
        // 30500 lies in day 1 (24000 up to 47999), so 24000 plus the chosen 12000 gives 36000.
        assertEquals(36000, world.method_8532()); // day 1 kept, 12000 = slider 500
        world.method_8435(-50000); // daylight cycle off: the sign stays, the time is the chosen one
        // The magnitude 50000 lies in day 2, so 48000 plus 12000 gives the expected 60000.
        assertEquals(60000, world.method_8532());
        TimeChangerModule.get().disable();
    }

    @Test
    void fogTakesTheChosenColour() {
        SettingLookup.get(FogColourModule.get(), "Color", ColorSetting.class).setColor(new Color(255, 0, 0, 255));
        FogColourModule.get().enable();
        Host.frame();
        // Only red, green and blue are compared; a channel of 255 becomes 1f.
        assertArrayEquals(new float[]{1f, 0f, 0f}, new float[]{RenderSystem.clearColor[0], RenderSystem.clearColor[1], RenderSystem.clearColor[2]});
        FogColourModule.get().disable();
    }

    @Test
    void projectionUsesTheChosenAspectRatio() {
        VisualRatioModule.get().enable(); // first mode: 4:3
        Matrix4f projection = class_310.method_1551().field_1773.method_22973(70.0);
        // In a perspective matrix m11 is the focal scale and m00 that scale divided by the aspect,
        // so their ratio is the aspect, here 4/3, within 0.001.
        assertEquals(4f / 3f, projection.m11() / projection.m00(), 1e-3);
        VisualRatioModule.get().disable();
    }

    @Test
    void noElytraIsDrawnOnPlayers() {
        Host.steve().method_5673(class_1304.field_6174, new class_1799(class_1802.field_8833));
        // Draws of the elytra are recorded as "elytra" followed by the entity's id.
        String elytra = "elytra " + Host.steve().method_5628();
        Recorder.clear();
        Host.frame();
        // The elytra must be drawn while the module is off, so its absence below is caused by
        // NoEly.
        assertTrue(Recorder.draws.contains(elytra), Recorder.draws.toString());
        NoElyModule.get().enable();
        Recorder.clear();
        Host.frame();
        assertFalse(Recorder.draws.contains(elytra));
        NoElyModule.get().disable();
    }
}
