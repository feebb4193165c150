// Part of the stand-in host: the start command. Loads the mod as the loader does, joins a world, runs some ticks
// and HUD frames, prints what the last frame drew, then stops the client, which saves the mod's config.
package standin;

import java.util.List;

public final class Play {
    private Play() {
    }

    public static void main(String[] args) throws ReflectiveOperationException {
        Host.launch();
        // Modules named on the command line (e.g. "FPS,Clock") are switched on as the user would in the click GUI.
        // The stand-in is built before the mod, so the mod's registry is reached by name.
        Object manager = Class.forName("zenvera.x_x.module.ModuleManager").getField("INSTANCE").get(null);
        for (Object module : (List<?>) manager.getClass().getMethod("getModules").invoke(manager)) {
            String name = (String) module.getClass().getMethod("getName").invoke(module);
            if (List.of(String.join(" ", args).split(",\\s*")).contains(name)) {
                module.getClass().getMethod("enable").invoke(module);
            }
        }
        for (int i = 0; i < 20; i++) {
            Host.tick();
            Recorder.clear();
            Host.frame();
        }
        System.out.println("HUD of the last frame (" + Recorder.draws.size() + " draw calls):");
        Recorder.draws.forEach(line -> System.out.println("  " + line));
        Host.stop();
        System.out.println("client stopped; config saved under " + Host.gameDir().resolve("config").resolve("x_x"));
    }
}
