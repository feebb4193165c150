package zenvera.x_x.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.function.BiConsumer;

import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3262;
import net.minecraft.class_3264;
import net.minecraft.class_3300;
import net.minecraft.class_7923;

/**
 * Custom item texture (CIT) rules of the texture-pack ".properties" convention, read from
 * optifine/cit (or the older mcpatcher/cit) of every pack in the list. Only armour rules
 * (type=armor) have a reader: the armour renderer asks for the layer map of each worn stack.
 */
public final class OptifineCITRuntime {
    /** Conditions this reader does not evaluate; a rule using them is left out rather than applied to every stack. */
    private static final String[] UNSUPPORTED_CONDITIONS = {
            "nbt.", "components.", "enchantment", "damage", "stackSize", "hand"};

    /** Item id -> layer map of the winning rule; replaced whole on each compile, read every frame. */
    private static volatile Map<String, OptifineCITArmorLayers> armorByItem = Map.of();

    private OptifineCITRuntime() {}

    public static boolean hasArmorRules() {
        return !armorByItem.isEmpty();
    }

    public static OptifineCITArmorLayers findArmorLayerMap(class_1799 stack) {
        if (stack == null || stack.method_7960()) {
            return null;
        }
        return armorByItem.get(class_7923.field_41178.method_10221(stack.method_7909()).toString());
    }

    public static void clearCompiledData() {
        armorByItem = Map.of();
    }

    private record Rule(int pack, int weight, String file, String[] items, OptifineCITArmorLayers layers) {}

    /** Packs come lowest priority first; a later pack's rule wins, then the higher weight, then the file name. */
    public static void compileFromPacks(List<class_3262> packs) {
        List<Rule> rules = new ArrayList<>();
        for (int i = 0; i < packs.size(); i++) {
            int pack = i;
            forEachProperties(packs.get(i), "cit", (id, props) -> {
                if (!"armor".equals(props.getProperty("type", "item").trim())) {
                    return;
                }
                Map<String, class_2960> layers = new HashMap<>();
                for (String key : props.stringPropertyNames()) {
                    for (String condition : UNSUPPORTED_CONDITIONS) {
                        if (key.startsWith(condition)) {
                            return;
                        }
                    }
                    if (key.startsWith("texture.")) {
                        class_2960 texture = resolveTexture(id, props.getProperty(key));
                        if (texture != null) {
                            layers.put(key.substring("texture.".length()), texture);
                        }
                    }
                }
                String items = props.getProperty("items", props.getProperty("matchItems", "")).trim();
                if (!layers.isEmpty() && !items.isEmpty()) {
                    rules.add(new Rule(pack, parseInt(props.getProperty("weight"), 0), id.toString(),
                            items.split("\\s+"), new OptifineCITArmorLayers(layers)));
                }
            });
        }
        rules.sort(Comparator.comparingInt((Rule r) -> -r.pack()).thenComparingInt(r -> -r.weight())
                .thenComparing(Rule::file));
        Map<String, OptifineCITArmorLayers> compiled = new HashMap<>();
        for (Rule rule : rules) {
            for (String item : rule.items()) {
                // Bare names mean the game's namespace; the first (winning) rule keeps the item.
                compiled.putIfAbsent(item.contains(":") ? item : "minecraft:" + item, rule.layers());
            }
        }
        armorByItem = compiled;
    }

    /**
     * Runs once the resource manager holds the new packs: a layer whose texture no pack provides
     * is dropped, so the vanilla texture is drawn instead of a missing one.
     */
    public static void dropMissingArmorLayers(class_3300 manager) {
        Map<String, OptifineCITArmorLayers> kept = new HashMap<>();
        armorByItem.forEach((item, rule) -> {
            Map<String, class_2960> present = new HashMap<>();
            rule.textureByLayer.forEach((layer, texture) -> {
                if (manager.method_14486(texture).isPresent()) {
                    present.put(layer, texture);
                }
            });
            if (!present.isEmpty()) {
                kept.put(item, new OptifineCITArmorLayers(present));
            }
        });
        armorByItem = kept;
    }

    /**
     * Hands every "optifine/<folder>/**.properties" (and "mcpatcher/<folder>/...") of one pack to the
     * consumer, in file-name order. A file that cannot be read is skipped.
     */
    static void forEachProperties(class_3262 pack, String folder, BiConsumer<class_2960, Properties> consumer) {
        Map<class_2960, Properties> found = new LinkedHashMap<>();
        for (String namespace : pack.method_14406(class_3264.field_14188)) {
            for (String root : new String[]{"mcpatcher/", "optifine/"}) {
                pack.method_14408(class_3264.field_14188, namespace, root + folder, (id, supplier) -> {
                    if (!id.method_12832().endsWith(".properties")) {
                        return;
                    }
                    Properties props = new Properties();
                    try (InputStream in = supplier.get()) {
                        props.load(in);
                        found.put(id, props);
                    } catch (IOException | RuntimeException ignored) {
                    }
                });
            }
        }
        found.entrySet().stream()
                .sorted(Comparator.comparing(e -> e.getKey().toString()))
                .forEach(e -> consumer.accept(e.getKey(), e.getValue()));
    }

    /**
     * Texture paths of the convention: a bare name or "./name" sits next to the properties file,
     * "~/x" is under optifine/, "ns:path" is as written, any other path is from the namespace root.
     */
    static class_2960 resolveTexture(class_2960 propertiesId, String value) {
        if (value == null || value.isBlank()) {
            return null;
        }
        String path = value.trim();
        if (!path.endsWith(".png")) {
            path = path + ".png";
        }
        String namespace = propertiesId.method_12836();
        String dir = propertiesId.method_12832().substring(0, propertiesId.method_12832().lastIndexOf('/') + 1);
        if (path.startsWith("./")) {
            path = dir + path.substring(2);
        } else if (path.startsWith("~/")) {
            path = "optifine/" + path.substring(2);
        } else if (path.contains(":")) {
            namespace = path.substring(0, path.indexOf(':'));
            path = path.substring(path.indexOf(':') + 1);
        } else if (!path.contains("/")) {
            path = dir + path;
        }
        try {
            return class_2960.method_60655(namespace, path);
        } catch (RuntimeException invalid) {
            return null;
        }
    }

    static int parseInt(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
