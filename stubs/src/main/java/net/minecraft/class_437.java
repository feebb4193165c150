// Stand-in for the game's Screen (intermediary class_437).
package net.minecraft;

public abstract class class_437 {
    protected class_310 field_22787; // client
    public int field_22789; // width
    public int field_22790; // height

    /**
     * The title is discarded, unlike the game, which keeps it for getTitle and narration.
     */
    protected class_437(class_2561 title) {
    }

    // init(client, width, height): called by setScreen
    public final void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22789 = width;
        this.field_22790 = height;
        method_25426();
    }

    protected void method_25426() { } // init
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) { } // render
    public void method_25393() { } // tick
    public boolean method_25402(double mouseX, double mouseY, int button) { return false; } // mouseClicked
    public boolean method_25406(double mouseX, double mouseY, int button) { return false; } // mouseReleased
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) { return false; } // mouseDragged
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) { return false; } // mouseScrolled

    // keyPressed: Escape closes the screen when shouldCloseOnEsc
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Only Escape is handled; the game's screen also moves focus on Tab and the arrow keys.
        if (keyCode == org.lwjgl.glfw.GLFW.GLFW_KEY_ESCAPE && method_25422()) {
            method_25419();
            return true;
        }
        return false;
    }

    public boolean method_16803(int keyCode, int scanCode, int modifiers) { return false; } // keyReleased
    public boolean method_25400(char chr, int modifiers) { return false; } // charTyped
    public boolean method_25422() { return true; } // shouldCloseOnEsc
    public void method_25419() { field_22787.method_1507(null); } // close
    public void method_25432() { } // removed
}
