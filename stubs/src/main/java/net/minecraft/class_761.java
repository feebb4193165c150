// Stand-in for the game's WorldRenderer (intermediary class_761): entities and the block outline.
package net.minecraft;

import org.joml.Matrix4f;

/**
 * Sets the fog colour, records the sky, then draws every entity except the camera entity in first
 * person, and last outlines the targeted block unless it is air. Unlike the game, no terrain,
 * particles, clouds or weather are drawn, and the fog colour gets a fixed view distance of 12
 * instead of the one from the options.
 */
public class class_761 {
    private final class_310 client;

    public class_761(class_310 client) {
        this.client = client;
    }

    // render(tickCounter, renderBlockOutline, camera, gameRenderer, lightmap, positionMatrix, projectionMatrix)
    public void method_22710(class_9779 tickCounter, boolean renderBlockOutline, class_4184 camera, class_757 gameRenderer,
                             class_765 lightmap, Matrix4f positionMatrix, Matrix4f projectionMatrix) {
        float tickDelta = tickCounter.method_60637(false);
        class_758.method_3210(camera, tickDelta, client.field_1687, 12, 0f);
        method_3257(positionMatrix, projectionMatrix, tickDelta, camera, false, () -> { });
        class_243 cam = camera.method_19326();
        class_4587 matrices = new class_4587();
        matrices.method_34425(positionMatrix);
        class_4597.class_4598 immediate = new class_4597.class_4598();
        class_898 dispatcher = client.method_1561();
        dispatcher.method_3941(client.field_1687, camera, client.field_1724);
        for (class_1297 e : client.field_1687.method_18112()) {
            if (e == camera.method_19331() && client.field_1690.method_31044().method_31034()) continue;
            dispatcher.method_3954(e, e.method_23317() - cam.field_1352, e.method_23318() - cam.field_1351, e.method_23321() - cam.field_1350,
                    e.method_36454(), tickDelta, matrices, immediate, 15728880);
        }
        immediate.method_22993();
        if (renderBlockOutline && client.field_1765 instanceof class_3965 hit && hit.method_17783() == class_239.class_240.field_1332) {
            class_2338 pos = hit.method_17777();
            class_2680 state = client.field_1687.method_8320(pos);
            if (!state.method_26215()) {
                method_22712(matrices, immediate.method_23500(class_1921.method_23594()), camera.method_19331(),
                        cam.field_1352, cam.field_1351, cam.field_1350, pos, state);
                immediate.method_22993();
            }
        }
    }

    // renderSky(positionMatrix, projectionMatrix, tickDelta, camera, thickFog, fogCallback): the overworld's sky,
    // "sky #AARRGGBB" (the plains sky colour, dark away from day)
    public void method_3257(Matrix4f positionMatrix, Matrix4f projectionMatrix, float tickDelta, class_4184 camera,
                            boolean thickFog, Runnable fogCallback) {
        fogCallback.run();
        if (client.field_1687.method_27983() != class_1937.field_25179) return;
        float f = class_3532.method_15363((float) Math.cos(client.field_1687.method_30274(tickDelta) * Math.PI * 2) * 2f + 0.5f, 0f, 1f);
        standin.Recorder.draws.add(String.format("sky #FF%02X%02X%02X", (int) (0x78 * f), (int) (0xA7 * f), (int) (0xFF * f)));
    }

    // drawBlockOutline(matrices, vertices, entity, cameraX, cameraY, cameraZ, pos, state): "outline x,y,z"
    private void method_22712(class_4587 matrices, class_4588 vertices, class_1297 entity, double cameraX, double cameraY,
                              double cameraZ, class_2338 pos, class_2680 state) {
        standin.Recorder.draws.add("outline " + pos.method_10263() + "," + pos.method_10264() + "," + pos.method_10260());
    }
}
