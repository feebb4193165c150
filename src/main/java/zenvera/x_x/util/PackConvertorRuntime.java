package zenvera.x_x.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.class_2960;
import net.minecraft.class_3262;
import net.minecraft.class_3264;
import net.minecraft.class_7367;

/**
 * Converts packs made before the game renamed its texture folders (pack_format 3 and lower) to the
 * names the game reads now: textures/items -> textures/item, textures/blocks -> textures/block, and
 * the item files that were renamed with them. The converted copies are written into the x_x pack,
 * which sits above every pack, so a copy is only made where no pack above the old one already
 * provides the new name. A list of what was written lets clearGenerated remove exactly that.
 */
public final class PackConvertorRuntime {
    private static final int LAST_OLD_FORMAT = 3;
    private static final String MANIFEST = "x_x_convertor_generated.txt";
    private static final Map<String, String> FOLDERS = Map.of(
            "textures/items/", "textures/item/",
            "textures/blocks/", "textures/block/");
    private static final Map<String, String> ITEM_RENAMES = Map.ofEntries(
            Map.entry("bow_standby", "bow"),
            Map.entry("fishing_rod_uncast", "fishing_rod"),
            Map.entry("potion_bottle_splash", "splash_potion"),
            Map.entry("potion_bottle_drinkable", "potion"),
            Map.entry("potion_bottle_empty", "glass_bottle"),
            Map.entry("apple_golden", "golden_apple"),
            Map.entry("beef_cooked", "cooked_beef"),
            Map.entry("gold_horse_armor", "golden_horse_armor"));
    private static final String[] TOOL_AND_ARMOUR = {
            "sword", "pickaxe", "axe", "shovel", "hoe", "helmet", "chestplate", "leggings", "boots"};

    private PackConvertorRuntime() {}

    /** Packs come lowest priority first. Earlier output is replaced, so removed packs leave nothing behind. */
    public static void apply(List<class_3262> packs) throws IOException {
        clearGenerated();
        List<String> written = new ArrayList<>();
        try {
            // Highest old pack first, so among old packs the one the user put higher wins.
            for (int i = packs.size() - 1; i >= 0; i--) {
                if (packFormat(packs.get(i)) > LAST_OLD_FORMAT) {
                    continue;
                }
                convert(packs, i, written);
            }
        } finally {
            if (!written.isEmpty()) {
                Files.write(XxResourcePack.getPackRoot().resolve(MANIFEST), written);
            }
        }
    }

    private static void convert(List<class_3262> packs, int index, List<String> written) throws IOException {
        class_3262 pack = packs.get(index);
        for (String namespace : pack.method_14406(class_3264.field_14188)) {
            for (Map.Entry<String, String> folder : FOLDERS.entrySet()) {
                Map<class_2960, class_7367<InputStream>> found = new LinkedHashMap<>();
                String oldFolder = folder.getKey().substring(0, folder.getKey().length() - 1);
                pack.method_14408(class_3264.field_14188, namespace, oldFolder, found::put);
                for (Map.Entry<class_2960, class_7367<InputStream>> entry : found.entrySet()) {
                    String rest = entry.getKey().method_12832().substring(folder.getKey().length());
                    String newPath = folder.getValue() + (folder.getKey().equals("textures/items/") ? renameItem(rest) : rest);
                    class_2960 newId = class_2960.method_60655(namespace, newPath);
                    String relative = "assets/" + namespace + "/" + newPath;
                    Path target = XxResourcePack.getPackRoot().resolve(relative);
                    // An existing file was written by a higher old pack in this run, which wins.
                    if (Files.exists(target) || providedAbove(packs, index, newId)) {
                        continue;
                    }
                    Files.createDirectories(target.getParent());
                    try (InputStream in = entry.getValue().get()) {
                        Files.write(target, in.readAllBytes());
                    }
                    written.add(relative);
                }
            }
        }
    }

    private static boolean providedAbove(List<class_3262> packs, int index, class_2960 id) {
        for (int j = index + 1; j < packs.size(); j++) {
            if (packs.get(j).method_14405(class_3264.field_14188, id) != null) {
                return true;
            }
        }
        return false;
    }

    /** "gold_sword.png" -> "golden_sword.png", "bow_standby.png.mcmeta" -> "bow.png.mcmeta"; others unchanged. */
    private static String renameItem(String file) {
        int dot = file.indexOf('.');
        String name = dot < 0 ? file : file.substring(0, dot);
        String suffix = dot < 0 ? "" : file.substring(dot);
        String renamed = ITEM_RENAMES.get(name);
        if (renamed == null) {
            renamed = name;
            for (String kind : TOOL_AND_ARMOUR) {
                if (name.equals("gold_" + kind)) {
                    renamed = "golden_" + kind;
                } else if (name.equals("wood_" + kind)) {
                    renamed = "wooden_" + kind;
                }
            }
        }
        return renamed + suffix;
    }

    /** pack.mcmeta's pack_format; a pack without a readable one is treated as current. */
    private static int packFormat(class_3262 pack) {
        class_7367<InputStream> supplier = pack.method_14410("pack.mcmeta");
        if (supplier == null) {
            return Integer.MAX_VALUE;
        }
        try (InputStream in = supplier.get()) {
            JsonObject root = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            return root.getAsJsonObject("pack").get("pack_format").getAsInt();
        } catch (IOException | RuntimeException e) {
            return Integer.MAX_VALUE;
        }
    }

    /** Removes every file the last apply wrote; cheap when there is nothing to remove. */
    public static void clearGenerated() {
        Path root = XxResourcePack.getPackRoot();
        Path manifest = root.resolve(MANIFEST);
        if (!Files.isRegularFile(manifest)) {
            return;
        }
        try {
            for (String line : Files.readAllLines(manifest)) {
                Files.deleteIfExists(root.resolve(line));
            }
            Files.delete(manifest);
        } catch (IOException ignored) {
        }
    }
}
