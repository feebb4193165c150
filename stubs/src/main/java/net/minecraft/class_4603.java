// Stand-in for the game's InGameOverlayRenderer (intermediary class_4603): fire / underwater screen overlays.
package net.minecraft;

public class class_4603 {
    // renderOverlays(client, matrices)
    public static void method_23068(class_310 client, class_4587 matrices) {
        // Unlike the game, this records text lines instead of drawing and never shows the in-wall
        // block overlay.
        if (client.field_1724.method_5809() && !client.field_1724.method_7325()) method_23070(client, matrices);
        if (client.field_1773.method_19418().method_19334() == class_5636.field_27886) method_23069(client, matrices);
    }

    private static void method_23069(class_310 client, class_4587 matrices) { // renderUnderwaterOverlay
        standin.Recorder.draws.add("overlay minecraft:textures/misc/underwater.png");
    }

    private static void method_23070(class_310 client, class_4587 matrices) { // renderFireOverlay
        standin.Recorder.draws.add("overlay minecraft:block/fire_1");
    }
}
