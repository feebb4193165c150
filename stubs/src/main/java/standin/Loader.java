// Stand-in for the Fabric loader's start-up: reads the mod's fabric.mod.json from the class path, names its mixin
// config to the agent, and calls the "main" then the "client" entrypoints, as the loader does on a client.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

public final class Loader {
    private static boolean launched;

    private Loader() {
    }

    static JsonObject descriptor() {
        try (InputStream in = ClassLoader.getSystemResourceAsStream("fabric.mod.json")) {
            if (in == null) {
                throw new IllegalStateException("no fabric.mod.json on the class path");
            }
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static String mixinConfig() {
        JsonElement mixins = descriptor().getAsJsonArray("mixins").get(0);
        return mixins.isJsonObject() ? mixins.getAsJsonObject().get("config").getAsString() : mixins.getAsString();
    }

    /** Calls every main entrypoint, then every client one; a second call does nothing. */
    public static synchronized void launch() {
        if (launched) {
            return;
        }
        launched = true;
        if (!Boolean.getBoolean("standin.agent")) {
            throw new IllegalStateException("start the JVM with -javaagent:<x_x-stubs jar> so the mixins apply");
        }
        JsonObject entrypoints = descriptor().getAsJsonObject("entrypoints");
        for (JsonElement main : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) create(main.getAsString())).onInitialize();
        }
        for (JsonElement client : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) create(client.getAsString())).onInitializeClient();
        }
        MixinAgent.audit();
        if (!MixinAgent.FAILED.isEmpty()) {
            throw new IllegalStateException("mixins failed to apply to " + MixinAgent.FAILED.keySet());
        }
    }

    private static Object create(String name) {
        try {
            return Class.forName(name).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create entrypoint " + name, e);
        }
    }
}
