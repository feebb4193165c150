package zenvera.x_x.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

/**
 * Installs the chosen hit-sound set into the mod's pack: the bundled sound file plus a
 * sounds.json that replaces the sounds of the player's melee hits with it.
 */
public final class HitSoundsResources {
    /** The sound events of a landed hit; sweep and no-damage swings keep their own sounds. */
    private static final String[] HIT_EVENTS = {
            "entity.player.attack.strong", "entity.player.attack.weak",
            "entity.player.attack.crit", "entity.player.attack.knockback"
    };
    private static final String SOUNDS_JSON = "assets/minecraft/sounds.json";
    private static final String[] PACK_IDS = {"sound1", "sound2"};

    private HitSoundsResources() {}

    /** packId "sound1"/"sound2" names a bundled file; null removes the set. */
    public static void apply(String packId) {
        Path root = XxResourcePack.getPackRoot();
        try {
            // The previous set goes first, so switching sets leaves no stale file behind.
            Files.deleteIfExists(root.resolve(SOUNDS_JSON));
            for (String id : PACK_IDS) {
                Files.deleteIfExists(root.resolve(soundFile(id)));
            }
            if (packId == null) {
                return;
            }
            try (InputStream in = HitSoundsResources.class.getResourceAsStream("/x_x/hitsounds/" + packId + ".ogg")) {
                if (in == null) {
                    return;
                }
                Path sound = root.resolve(soundFile(packId));
                Files.createDirectories(sound.getParent());
                Files.copy(in, sound, StandardCopyOption.REPLACE_EXISTING);
            }
            JsonObject sounds = new JsonObject();
            for (String event : HIT_EVENTS) {
                JsonArray files = new JsonArray();
                files.add("x_x:hitsounds/" + packId);
                JsonObject entry = new JsonObject();
                entry.addProperty("replace", true);
                entry.add("sounds", files);
                sounds.add(event, entry);
            }
            Path json = root.resolve(SOUNDS_JSON);
            Files.createDirectories(json.getParent());
            Files.writeString(json, sounds.toString());
        } catch (IOException ignored) {
        }
    }

    private static String soundFile(String packId) {
        return "assets/x_x/sounds/hitsounds/" + packId + ".ogg";
    }

    public static void reloadClientResources() {
        XxResourcePack.reloadClientResources();
    }
}
