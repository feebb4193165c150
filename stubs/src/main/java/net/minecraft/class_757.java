// Stand-in for the game's GameRenderer (intermediary class_757): one frame = world (entities, block outline),
// first-person hand and overlays, then the HUD, the floating item and the open screen.
package net.minecraft;

import org.joml.Matrix4f;

/**
 * Each frame draws the world only when both a world and a player exist. When a world exists, it
 * then draws the HUD, the registered HUD callbacks and the floating item. Last it draws any open
 * screen, at the mouse position divided by the GUI scale.
 */
public class class_757 {
    private final class_310 client;
    private final class_4184 camera = new class_4184();
    private final class_759 heldItemRenderer;
    private final class_765 lightmap = new class_765();
    private final class_4608 field_20949 = new class_4608(); // overlayTexture
    private class_1799 field_4006; // floatingItem
    private int field_4018; // floatingItemTimeLeft
    private static final class_5944 LINES_PROGRAM = new class_5944("rendertype_lines");
    private static final class_5944 POSITION_COLOR_PROGRAM = new class_5944("position_color");

    public class_757(class_310 client) {
        this.client = client;
        this.heldItemRenderer = new class_759(client);
    }

    public class_4184 method_19418() { return camera; } // getCamera
    public class_4608 method_22975() { return field_20949; } // getOverlayTexture
    public static class_5944 method_34535() { return LINES_PROGRAM; } // getRenderTypeLinesProgram
    public static class_5944 method_34540() { return POSITION_COLOR_PROGRAM; } // getPositionColorProgram
    private static final class_5944 POSITION_TEX_PROGRAM = new class_5944("position_tex");
    public static class_5944 method_34542() { return POSITION_TEX_PROGRAM; } // getPositionTexProgram

    public void method_3182() { // tick
        heldItemRenderer.method_3220();
        if (field_4018 > 0 && --field_4018 == 0) field_4006 = null;
    }

    // render(tickCounter, tick)
    public void method_3192(class_9779 tickCounter, boolean tick) {
        if (client.field_1687 != null && client.field_1724 != null) method_3188(tickCounter);
        class_332 context = new class_332(client);
        if (client.field_1687 != null) {
            client.field_1705.method_1753(context, tickCounter);
            net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback.EVENT.invoker().onHudRender(context, tickCounter);
            method_3171(context, tickCounter.method_60637(false));
        }
        if (client.field_1755 != null) {
            double s = client.method_22683().method_4495();
            int mx = (int) (client.field_1729.method_1603() / s), my = (int) (client.field_1729.method_1604() / s);
            client.field_1755.method_25394(context, mx, my, tickCounter.method_60637(false));
        }
    }

    // renderWorld(tickCounter)
    public void method_3188(class_9779 tickCounter) {
        float tickDelta = tickCounter.method_60637(true);
        camera.method_19321(client.field_1687, client.field_1724, !client.field_1690.method_31044().method_31034(), false, tickDelta);
        // Unlike the game, which takes the field of view from the options and active effects, this
        // stub fixes it at 70 degrees.
        Matrix4f projection = method_22973(70.0);
        // shouldRenderBlockOutline: the camera is a player and the HUD is shown
        boolean outline = camera.method_19331() instanceof class_1657 && !client.field_1690.field_1842;
        client.field_1769.method_22710(tickCounter, outline, camera, this, lightmap, new Matrix4f(), projection);
        class_4587 matrices = new class_4587();
        if (client.field_1690.method_31044().method_31034()) {
            heldItemRenderer.method_22976(tickDelta, matrices, new class_4597.class_4598(), client.field_1724, 15728880);
            class_4603.method_23068(client, matrices);
        }
    }

    // getBasicProjectionMatrix(fov): perspective with the framebuffer's aspect ratio
    public Matrix4f method_22973(double fov) {
        Matrix4f m = new Matrix4f();
        // The far plane is fixed at 256 here, while the game uses four times the view distance.
        return m.perspective((float) Math.toRadians(fov), (float) client.method_22683().method_4489() / (float) client.method_22683().method_4506(), 0.05f, 256f);
    }

    public void method_3189(class_1799 stack) { // showFloatingItem
        field_4006 = stack;
        field_4018 = 40;
    }

    // renderFloatingItem(context, tickDelta): the item grows in the screen centre (recorded as an item draw)
    private void method_3171(class_332 context, float tickDelta) {
        if (field_4006 == null || field_4018 <= 0) return;
        int age = 40 - field_4018;
        float f = ((float) age + tickDelta) / 40f;
        float g = f * f;
        float h = f * g;
        float l = 10.25f * h * g - 24.95f * g * g + 25.5f * h - 13.8f * g + 4.0f * f;
        class_4587 matrices = context.method_51448();
        matrices.method_22903();
        matrices.method_46416(context.method_51421() / 2f, context.method_51443() / 2f, 0f);
        float scale = 50f + 175f * class_3532.method_15374(l);
        matrices.method_22905(scale / 16f, scale / 16f, scale / 16f);
        context.method_51427(field_4006, -8, -8);
        matrices.method_22909();
    }
}
