// Part of the stand-in host: the driver tests use. It plays the game's main loop one tick / one frame at a time
// and feeds keyboard and mouse events to the client's handlers.
package standin;

import java.nio.file.Path;
import java.util.UUID;

import com.mojang.authlib.GameProfile;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1297;
import net.minecraft.class_2535;
import net.minecraft.class_310;
import net.minecraft.class_3966;
import net.minecraft.class_437;
import net.minecraft.class_634;
import net.minecraft.class_636;
import net.minecraft.class_638;
import net.minecraft.class_745;
import net.minecraft.class_746;
import net.minecraft.class_9779;
import org.lwjgl.glfw.GLFW;

public final class Host {
    /** The tick delta every frame reports: frames land right on a tick. */
    public static final class_9779 TICK_COUNTER = new class_9779() {
        public float method_60637(boolean ignoreFreeze) { return 1f; }
    };
    /** The other player in the tab list (and the world, next to the local player). */
    public static final GameProfile STEVE = new GameProfile(UUID.nameUUIDFromBytes("OfflinePlayer:Steve".getBytes()), "Steve");

    private static class_310 client;
    private static class_745 steve;

    private Host() {
    }

    /** Once per JVM: window, entrypoints, the pack list and resources loaded, CLIENT_STARTED (the game's order), then a
     *  world with the local player. */
    public static synchronized class_310 launch() {
        if (client != null) return client;
        client = class_310.method_1551();
        Loader.launch();
        reloadResources();
        ClientLifecycleEvents.CLIENT_STARTED.invoker().onClientStarted(client);
        joinWorld();
        return client;
    }

    private static void joinWorld() {
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes("OfflinePlayer:Player".getBytes()), "Player");
        class_634 handler = new class_634(client, new class_2535(), profile);
        class_638 world = new class_638(client);
        handler.setWorld(world);
        client.setNetworkHandler(handler);
        client.field_1687 = world;
        client.field_1761 = new class_636(client, handler);
        class_746 player = new class_746(client, world, handler);
        player.method_5808(0, 64, 0, 0, 0);
        client.field_1724 = player;
        world.method_53875(player);
        handler.addPlayerListEntry(profile, 0);
        handler.addPlayerListEntry(STEVE, 0);
        steve = new class_745(world, STEVE);
        steve.method_5808(2, 64, 0, 0, 0);
        world.method_53875(steve);
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(handler, packet -> handler.method_52787(packet), client);
    }

    /** The other player entity ("Steve", 2 blocks east of the local player). */
    public static class_745 steve() { return steve; }

    public static Path gameDir() { return FabricLoader.getInstance().getGameDir(); }

    /** One client tick: START_CLIENT_TICK, the HUD/game-renderer/particle ticks, the attack key (a click with no
     *  screen open attacks what the crosshair targets), the world and its entities, then the open screen. */
    public static void tick() {
        ClientTickEvents.START_CLIENT_TICK.invoker().onStartTick(client);
        client.field_1705.method_1742();
        client.field_1773.method_3182();
        if (client.field_1755 == null && client.field_1724 != null) {
            while (client.field_1690.field_1886.method_1436()) {
                if (client.field_1765 instanceof class_3966 hit) {
                    client.field_1761.method_2918(client.field_1724, hit.method_17782());
                }
                client.field_1724.method_6104(net.minecraft.class_1268.field_5808);
            }
        }
        if (client.field_1687 != null) client.field_1687.method_8441();
        client.field_1713.method_3057();
        if (client.field_1755 != null) client.field_1755.method_25393();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
    }

    public static void ticks(int n) {
        for (int i = 0; i < n; i++) tick();
    }

    /** One frame: world (entities, outline, held item, overlays), the HUD and HudRenderCallback, the floating item,
     *  then the open screen's render. Draws land in Recorder.draws. */
    public static void frame() {
        client.field_1773.method_3192(TICK_COUNTER, true);
        client.countFrame();
    }

    /** Puts the crosshair on an entity (what the game's raycast would find), e.g. before a click. */
    public static void target(class_1297 entity) {
        client.field_1765 = entity == null ? null : new class_3966(entity);
    }

    public static void pressKey(int glfwKey) {
        client.field_1774.method_1466(client.method_22683().method_4490(), glfwKey, 0, GLFW.GLFW_PRESS, 0);
    }

    public static void releaseKey(int glfwKey) {
        client.field_1774.method_1466(client.method_22683().method_4490(), glfwKey, 0, GLFW.GLFW_RELEASE, 0);
    }

    public static void typeChar(char c) {
        client.field_1774.method_1457(client.method_22683().method_4490(), c, 0);
    }

    private static void moveTo(double x, double y) {
        double s = client.method_22683().method_4495();
        client.field_1729.method_1600(client.method_22683().method_4490(), x * s, y * s);
    }

    public static void mousePress(double x, double y, int button) {
        moveTo(x, y);
        client.field_1729.method_1601(client.method_22683().method_4490(), button, GLFW.GLFW_PRESS, 0);
    }

    public static void mouseRelease(double x, double y, int button) {
        moveTo(x, y);
        client.field_1729.method_1601(client.method_22683().method_4490(), button, GLFW.GLFW_RELEASE, 0);
    }

    public static void click(double x, double y, int button) {
        mousePress(x, y, button);
        mouseRelease(x, y, button);
    }

    /** Press at from, one drag event to the end point (GUI coordinates), release there. */
    public static void drag(double fromX, double fromY, double toX, double toY, int button) {
        mousePress(fromX, fromY, button);
        moveTo(toX, toY);
        class_437 screen = client.field_1755;
        if (screen != null) screen.method_25403(toX, toY, button, toX - fromX, toY - fromY);
        mouseRelease(toX, toY, button);
    }

    public static void scroll(double x, double y, double amount) {
        moveTo(x, y);
        client.field_1729.method_1598(client.method_22683().method_4490(), 0, amount);
    }

    /** The pack list through the pack manager (pack mixins run), a resource manager over it, then every reload
     *  listener registered through ResourceManagerHelper, in registration order. */
    public static void reloadResources() {
        client.method_1521();
    }

    /** CLIENT_STOPPING (the mod saves its config). */
    public static void stop() {
        ClientLifecycleEvents.CLIENT_STOPPING.invoker().onClientStopping(client);
    }
}
