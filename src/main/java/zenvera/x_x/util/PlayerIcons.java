package zenvera.x_x.util;

import zenvera.x_x.X_x;
import zenvera.x_x.config.ConfigManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeSet;
import java.util.UUID;
import java.util.stream.Stream;

import net.minecraft.class_2960;

import org.slf4j.LoggerFactory;

/**
 * Per-player icons: config/x_x/player_icons.json maps a player UUID to an icon name, and the icon
 * images are config/x_x/player_icons/<name>.png. The icons reach the screen as glyphs of a bitmap
 * font written into the mod's own pack (assets/x_x/font/player_icons.json), one private-use
 * character per icon, which PlayerBadges puts in front of a name.
 */
public final class PlayerIcons {
    private static final String FONT_NAME = "player_icons";
    public static final class_2960 FONT_ID = class_2960.method_60655(X_x.MOD_ID, FONT_NAME);
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final char FIRST_GLYPH = '\ue000';

    private static final Map<UUID, String> iconsByPlayer = new LinkedHashMap<>();
    /** Glyph of each icon in the last font written; empty until rebuildFontPack runs. */
    private static final Map<String, Character> glyphs = new HashMap<>();

    private PlayerIcons() {
    }

    private static Path getDataFile() {
        return ConfigManager.getConfigDir().resolve("player_icons.json");
    }

    public static Path getImageDir() {
        return ConfigManager.getConfigDir().resolve("player_icons");
    }

    /** Reads the assignments only; runs during client init, so it touches no resources. */
    public static synchronized void load() {
        iconsByPlayer.clear();
        Path file = getDataFile();
        if (!Files.isRegularFile(file)) return;
        try (Reader reader = Files.newBufferedReader(file)) {
            Map<String, String> raw = GSON.fromJson(reader, new TypeToken<Map<String, String>>() {}.getType());
            if (raw == null) return;
            for (Map.Entry<String, String> e : raw.entrySet()) {
                try {
                    iconsByPlayer.put(UUID.fromString(e.getKey()), e.getValue());
                } catch (IllegalArgumentException badUuid) {
                    // One bad key must not drop the other players' icons.
                }
            }
        } catch (Exception e) {
            LoggerFactory.getLogger("x_x/PlayerIcons").warn("Could not read {}", file, e);
        }
    }

    public static synchronized void save() {
        Map<String, String> raw = new LinkedHashMap<>();
        iconsByPlayer.forEach((id, icon) -> raw.put(id.toString(), icon));
        try {
            Files.createDirectories(getDataFile().getParent());
            Files.writeString(getDataFile(), GSON.toJson(raw));
        } catch (IOException e) {
            LoggerFactory.getLogger("x_x/PlayerIcons").warn("Could not write {}", getDataFile(), e);
        }
    }

    /** The icon name of a player, or null when the player has none. */
    public static synchronized String getIcon(UUID playerId) {
        return iconsByPlayer.get(playerId);
    }

    /** Null takes the player's icon away; save and rebuildFontPack make it last and show. */
    public static synchronized void setIcon(UUID playerId, String icon) {
        if (icon == null) iconsByPlayer.remove(playerId);
        else iconsByPlayer.put(playerId, icon);
    }

    /** The badge glyph for a player, or null when the player has no icon in the current font. */
    public static synchronized String getGlyph(UUID playerId) {
        String icon = iconsByPlayer.get(playerId);
        Character glyph = icon == null ? null : glyphs.get(icon);
        return glyph == null ? null : String.valueOf(glyph);
    }

    /**
     * Writes the font and copies the images of every assigned icon into the mod's pack; reload
     * asks the game to reload resources so the new font is picked up.
     */
    public static synchronized void rebuildFontPack(boolean reload) {
        XxResourcePack.ensurePackExists();
        Path assets = XxResourcePack.getPackRoot().resolve("assets").resolve(X_x.MOD_ID);
        Path fontFile = assets.resolve("font").resolve(FONT_NAME + ".json");
        Path textureDir = assets.resolve("textures").resolve("font").resolve(FONT_NAME);
        glyphs.clear();
        try {
            // Old images go first, so icons no longer assigned do not stay in the pack.
            if (Files.isDirectory(textureDir)) {
                try (Stream<Path> old = Files.list(textureDir)) {
                    for (Path p : (Iterable<Path>) old::iterator) Files.deleteIfExists(p);
                }
            }
            JsonArray providers = new JsonArray();
            // Sorted, so the same icons always get the same glyphs.
            for (String icon : new TreeSet<>(iconsByPlayer.values())) {
                Path image = getImageDir().resolve(icon + ".png");
                if (!Files.isRegularFile(image)) continue;
                char glyph = (char) (FIRST_GLYPH + glyphs.size());
                Files.createDirectories(textureDir);
                Files.copy(image, textureDir.resolve(icon + ".png"));
                JsonObject provider = new JsonObject();
                provider.addProperty("type", "bitmap");
                provider.addProperty("file", X_x.MOD_ID + ":font/" + FONT_NAME + "/" + icon + ".png");
                provider.addProperty("ascent", 7);
                provider.addProperty("height", 8);
                JsonArray chars = new JsonArray();
                chars.add(String.valueOf(glyph));
                provider.add("chars", chars);
                providers.add(provider);
                glyphs.put(icon, glyph);
            }
            if (providers.isEmpty()) {
                // No font file when there are no icons, so the pack does not count as having content.
                Files.deleteIfExists(fontFile);
            } else {
                JsonObject font = new JsonObject();
                font.add("providers", providers);
                Files.createDirectories(fontFile.getParent());
                Files.writeString(fontFile, GSON.toJson(font));
            }
        } catch (IOException e) {
            LoggerFactory.getLogger("x_x/PlayerIcons").warn("Could not write the icon font", e);
        }
        if (reload) {
            XxResourcePack.reloadClientResources();
        }
    }
}
