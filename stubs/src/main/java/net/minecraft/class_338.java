// Stand-in for the game's ChatHud (intermediary class_338): messages are recorded in Recorder.chat.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_338 {
    private final class_310 client;
    private final List<class_303> visibleMessages = new ArrayList<>();
    public int ticks;

    public class_338(class_310 client) {
        this.client = client;
    }

    public void method_1812(class_2561 message) { method_44811(message, null, null); } // addMessage(Text)

    // addMessage(message, signature, indicator)
    public void method_44811(class_2561 message, class_7469 signature, class_7591 indicator) {
        method_1815(new class_303(ticks, message, signature, indicator));
    }

    // addVisibleMessage
    private void method_1815(class_303 line) {
        // Messages are never wrapped to the chat width, unlike the game.
        visibleMessages.add(0, line);
        standin.Recorder.chat.add(line.comp_893().getString());
        while (visibleMessages.size() > 100) visibleMessages.remove(visibleMessages.size() - 1);
    }

    // render: the lines younger than 200 ticks, newest at the bottom
    public void method_1805(class_332 context, int currentTick, int mouseX, int mouseY, boolean focused) {
        int bottom = context.method_51443() - 40;
        int n = 0;
        for (class_303 line : visibleMessages) {
            // Line count is fixed at 10 with no fading, unlike the game.
            if (n >= 10 || (!focused && currentTick - line.comp_892() >= 200)) break;
            int y = bottom - n * 9;
            context.method_25294(0, y - 9, 4 + 320, y, (int) (0.5f * 255) << 24);
            context.method_27535(client.field_1772, line.comp_893(), 4, y - 8, 0xFFFFFF);
            n++;
        }
    }
}
