// Stand-in for the game's MinecraftClient (intermediary class_310): the singleton holding the client's parts.
package net.minecraft;

public class class_310 extends class_1255<Runnable> {
    private static class_310 instance;

    public class_638 field_1687; // world
    public final class_315 field_1690; // options
    public final class_702 field_1713; // particleManager
    public class_746 field_1724; // player
    public class_437 field_1755; // currentScreen
    public class_636 field_1761; // interactionManager
    public class_239 field_1765; // crosshairTarget
    public final class_327 field_1772; // textRenderer
    public final class_757 field_1773; // gameRenderer
    public final class_329 field_1705; // inGameHud
    public final class_312 field_1729; // mouse
    public final class_309 field_1774; // keyboard
    public final class_761 field_1769; // worldRenderer
    private final class_1041 window;
    private final class_898 entityRenderDispatcher;
    private final class_918 itemRenderer;
    private final class_1060 textureManager = new class_1060();
    private final class_276 framebuffer = new class_276();
    private final class_1071 skinProvider = new class_1071();
    private final class_3283 resourcePackManager;
    private final class_4074 statusEffectSpriteManager = new class_4074();
    private class_3300 resourceManager;
    private class_634 networkHandler;
    private int currentFps;
    private int framesThisSecond;
    private long fpsWindowStart = System.currentTimeMillis();

    private class_310() {
        instance = this;
        window = new class_1041();
        field_1690 = new class_315();
        field_1772 = new class_327();
        field_1713 = new class_702();
        field_1773 = new class_757(this);
        field_1705 = new class_329(this);
        field_1729 = new class_312(this);
        field_1774 = new class_309(this);
        itemRenderer = new class_918();
        entityRenderDispatcher = new class_898(this);
        field_1769 = new class_761(this);
        resourcePackManager = new class_3283(new class_3279(
                net.fabricmc.loader.api.FabricLoader.getInstance().getGameDir().resolve("resourcepacks"),
                class_3264.field_14188, class_5352.field_25347, new class_8580()));
        resourceManager = new class_6861(java.util.List.of());
    }

    // getInstance: created on first use (opens the hidden window)
    public static synchronized class_310 method_1551() {
        if (instance == null) new class_310();
        return instance;
    }

    // setScreen: removed() on the old screen, init(width, height) on the new one
    public void method_1507(class_437 screen) {
        class_437 old = field_1755;
        if (old != null) old.method_25432();
        field_1755 = screen;
        standin.Recorder.screens.add(screen == null ? "null" : screen.getClass().getSimpleName());
        if (screen != null) screen.method_25423(this, window.method_4486(), window.method_4502());
    }

    // reloadResources: the pack list through the pack manager (pack mixins run), a resource manager over it, the
    // textures read from the resources again, then every reload listener registered through ResourceManagerHelper,
    // in registration order; done at once, so the returned future is complete
    public java.util.concurrent.CompletableFuture<Void> method_1521() {
        resourcePackManager.method_14445();
        resourceManager = new class_6861(resourcePackManager.method_29211());
        textureManager.reload();
        for (net.fabricmc.fabric.api.resource.IdentifiableResourceReloadListener l
                : net.fabricmc.fabric.api.resource.ResourceManagerHelper.get(class_3264.field_14188).listeners()) {
            if (l instanceof class_4013 sync) sync.method_14491(resourceManager);
        }
        return java.util.concurrent.CompletableFuture.completedFuture(null);
    }

    public class_3300 method_1478() { return resourceManager; } // getResourceManager
    public class_3283 method_1520() { return resourcePackManager; } // getResourcePackManager
    public class_1060 method_1531() { return textureManager; } // getTextureManager
    public class_276 method_1522() { return framebuffer; } // getFramebuffer
    public class_1071 method_1582() { return skinProvider; } // getSkinProvider
    public class_634 method_1562() { return networkHandler; } // getNetworkHandler
    public void setNetworkHandler(class_634 handler) { networkHandler = handler; }
    public class_4074 method_18505() { return statusEffectSpriteManager; } // getStatusEffectSpriteManager
    public class_1041 method_22683() { return window; } // getWindow
    public class_898 method_1561() { return entityRenderDispatcher; } // getEntityRenderDispatcher
    public class_918 method_1480() { return itemRenderer; } // getItemRenderer
    public int method_47599() { return currentFps; } // getCurrentFps

    // Counts a rendered frame; the FPS value is the count of the last full second, as in the game.
    public void countFrame() {
        framesThisSecond++;
        long now = System.currentTimeMillis();
        if (now - fpsWindowStart >= 1000) {
            currentFps = framesThisSecond;
            framesThisSecond = 0;
            fpsWindowStart = now;
        }
    }
}
