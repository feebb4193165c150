// Stand-in for the game's ResourcePackManager (intermediary class_3283): the vanilla pack plus the packs its
// providers find; every pack is enabled unless setEnabledProfiles chose some.
package net.minecraft;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class class_3283 {
    private final List<class_3285> providers = new ArrayList<>();
    private final Map<String, class_3288> profiles = new LinkedHashMap<>();
    private List<String> enabledIds;
    private final class_3262 vanilla;
    private final class_3262 mods;

    public class_3283(class_3285... providers) {
        this.providers.addAll(List.of(providers));
        Path root = net.fabricmc.loader.api.FabricLoader.getInstance().getGameDir().resolve("vanilla-pack");
        try {
            Files.createDirectories(root.resolve("assets/minecraft"));
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        vanilla = new class_3259(new class_9224("vanilla", class_2561.method_43470("Default"), class_5352.field_25348, Optional.empty()), root);
        // Fabric's mod resources pack: the mod's own assets, from the class-path folder holding fabric.mod.json
        java.net.URL modJson = ClassLoader.getSystemResource("fabric.mod.json");
        try {
            mods = modJson == null || !"file".equals(modJson.getProtocol()) ? null : new class_3259(new class_9224("fabric",
                    class_2561.method_43470("Fabric Mods"), class_5352.field_25348, Optional.empty()), Path.of(modJson.toURI()).getParent());
        } catch (java.net.URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    public void method_14445() { // scanPacks
        profiles.clear();
        for (class_3285 provider : providers) provider.method_14453(p -> profiles.putIfAbsent(p.method_14463(), p));
    }

    public Collection<class_3288> method_14441() { return profiles.values(); } // getProfiles

    // createResourcePacks: vanilla first, the mods' resources, then the enabled packs bottom to top
    public List<class_3262> method_29211() {
        List<class_3262> packs = new ArrayList<>();
        packs.add(vanilla);
        if (mods != null) packs.add(mods);
        for (class_3288 profile : profiles.values()) {
            if (enabledIds != null && !enabledIds.contains(profile.method_14463())) continue;
            packs.add(profile.method_14458());
            // the game marks an incompatible pack in the pack screen and asks before using it: "packWarning <id>"
            if (!profile.method_14460().method_14437()) standin.Recorder.draws.add("packWarning " + profile.method_14463());
        }
        return packs;
    }
}
