package zenvera.x_x.util;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2960;
import net.minecraft.class_3262;
import net.minecraft.class_3264;
import net.minecraft.class_7367;

/**
 * Turns ItemSwitch's per-item choices into content of the mod's pack: an item model under the
 * item's own vanilla model id that points at the chosen texture (or at another item's model).
 * The files written last time are listed in the pack, so the next apply removes them first and
 * an item dropped from the maps gets its vanilla look back.
 */
public final class CustomItemTextures {
    private static final String MANIFEST = "item_switch_files.txt";

    private CustomItemTextures() {}

    /** Plain path computation: ItemSwitchModule's constructor calls it before any folder exists. */
    public static Path getConfigDir() {
        return FabricLoader.getInstance().getConfigDir().resolve("x_x");
    }

    public static Path getVariantsDir() {
        return XxResourcePack.getBaseDir().resolve("item_textures");
    }

    public static void ensureFolderExists() {
        try {
            Files.createDirectories(getVariantsDir());
        } catch (IOException ignored) {
        }
    }

    /**
     * textureByItem: item id (path, e.g. "stick") to texture id ("default" = none);
     * modelSourceByItem: item id to the item whose model is used instead;
     * modelModeByItem: model mode, which draws the item with the source's model and the texture's
     * {@code <id>_aligned.png} variant (laid out for that model) when there is one.
     */
    public static void applyOverrides(Map<String, String> textureByItem, Map<String, String> modelSourceByItem,
            Map<String, Boolean> modelModeByItem) {
        Path root = XxResourcePack.getPackRoot();
        Path manifest = root.resolve(MANIFEST);
        try {
            if (Files.isRegularFile(manifest)) {
                for (String line : Files.readAllLines(manifest)) {
                    if (!line.isBlank()) {
                        Files.deleteIfExists(root.resolve(line));
                    }
                }
            }
            List<String> written = new ArrayList<>();
            for (Map.Entry<String, String> entry : textureByItem.entrySet()) {
                writeItem(root, entry.getKey(), entry.getValue(), modelSourceByItem.get(entry.getKey()),
                        Boolean.TRUE.equals(modelModeByItem.get(entry.getKey())), written);
            }
            Files.createDirectories(root);
            Files.write(manifest, written);
        } catch (IOException ignored) {
        }
    }

    private static void writeItem(Path root, String itemId, String textureId, String sourceItem, boolean modelMode,
            List<String> written) throws IOException {
        Path texture = null;
        if (textureId != null && !textureId.isEmpty() && !"default".equals(textureId)) {
            Path aligned = getVariantsDir().resolve(textureId + "_aligned.png");
            Path plain = getVariantsDir().resolve(textureId + ".png");
            texture = modelMode && Files.isRegularFile(aligned) ? aligned : Files.isRegularFile(plain) ? plain : null;
        }
        boolean redirect = modelMode && sourceItem != null && !sourceItem.isEmpty();
        if (texture == null && !redirect) {
            return;
        }
        JsonObject model = new JsonObject();
        // Without model mode the item keeps its own vanilla parent (e.g. handheld), so only the
        // picture changes.
        model.addProperty("parent", redirect ? "minecraft:item/" + sourceItem : vanillaParent(itemId));
        if (texture != null) {
            String texturePath = "assets/x_x/textures/item_switch/" + itemId + ".png";
            Path target = root.resolve(texturePath);
            Files.createDirectories(target.getParent());
            Files.copy(texture, target, StandardCopyOption.REPLACE_EXISTING);
            written.add(texturePath);
            JsonObject textures = new JsonObject();
            textures.addProperty("layer0", "x_x:item_switch/" + itemId);
            model.add("textures", textures);
        }
        String modelPath = "assets/minecraft/models/item/" + itemId + ".json";
        Path target = root.resolve(modelPath);
        Files.createDirectories(target.getParent());
        Files.writeString(target, model.toString());
        written.add(modelPath);
    }

    /**
     * Read from the game's default pack, not the assembled resources, which would return the
     * model this class wrote last time.
     */
    private static String vanillaParent(String itemId) {
        class_3262 vanilla = VanillaResourcePackHolder.get();
        if (vanilla != null) {
            try {
                class_7367<InputStream> supplier = vanilla.method_14405(class_3264.field_14188,
                        class_2960.method_60656("models/item/" + itemId + ".json"));
                if (supplier != null) {
                    try (InputStream in = supplier.get()) {
                        JsonObject model = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                                .getAsJsonObject();
                        if (model.has("parent")) {
                            return model.get("parent").getAsString();
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        }
        return "minecraft:item/generated";
    }

    public static void reloadClientResources() {
        XxResourcePack.reloadClientResources();
    }
}
