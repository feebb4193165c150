package zenvera.x_x.module.impl;

import zenvera.x_x.module.Category;
import zenvera.x_x.module.setting.StringSetting;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Changes how worn armour looks, by rules kept in the module's config. A rule reads
 * {@code worn>shown#RRGGBB}: armour of item "worn" is drawn as item "shown", in the given leather
 * colour (AARRGGBB also accepted); "shown" or the colour may be left out. Rules are separated by
 * commas, e.g. {@code diamond_chestplate>leather_chestplate#3366FF, iron_helmet>golden_helmet}.
 */
public final class ArmorChangerModule extends zenvera.x_x.module.Module {
    private static volatile boolean runtimeEnabled;
    private static ArmorChangerModule instance;

    private final StringSetting rules = new StringSetting("Rules", "", 1024);

    /** The parsed rules and the text they came from; parsed again only when the text changes. */
    private String parsedText;
    private List<Rule> parsedRules = List.of();

    /** shown is one stack per rule, reused every frame; null keeps the worn item. */
    private record Rule(class_1792 worn, class_1799 shown, Integer color) {}

    public ArmorChangerModule() {
        super("ArmorChanger", Category.PLAYER, KEY_NONE);
        instance = this;
        collectSettings();
    }

    public static ArmorChangerModule get() { return instance; }
    public static boolean isRuntimeEnabled() {
        if (runtimeEnabled) return true;
        ArmorChangerModule module = instance;
        return module != null && module.isEnabled();
    }

    /** The colour hooks keep natural colours while a preview is drawn; the mod's GUI draws none. */
    public static boolean isRenderingPreview() { return false; }

    public boolean hasRules() {
        return !activeRules().isEmpty();
    }

    /**
     * Called for every worn piece whatever the module state; returns the same object when no rule
     * swaps it, as the armour renderer compares by identity.
     */
    public static class_1799 applyVisualOverride(class_1799 equipped) {
        ArmorChangerModule module = instance;
        if (module == null || !isRuntimeEnabled() || equipped == null || equipped.method_7960()) {
            return equipped;
        }
        class_1792 item = equipped.method_7909();
        for (Rule rule : module.activeRules()) {
            if (rule.worn() == item) {
                return rule.shown() != null ? rule.shown() : equipped;
            }
        }
        return equipped;
    }

    /** The rule colour for a worn stack or a stack this module put in its place; null = natural. */
    public Integer getCustomColorForStack(class_1799 stack) {
        for (Rule rule : activeRules()) {
            if (rule.color() != null && (rule.shown() == stack || rule.worn() == stack.method_7909())) {
                return rule.color();
            }
        }
        return null;
    }

    private List<Rule> activeRules() {
        String text = rules.getValue();
        if (!text.equals(parsedText)) {
            parsedRules = parse(text);
            parsedText = text;
        }
        return parsedRules;
    }

    /** Entries naming an unknown item or holding a bad colour are skipped, not the whole list. */
    private static List<Rule> parse(String text) {
        List<Rule> result = new ArrayList<>();
        for (String entry : text.split(",")) {
            String body = entry.trim();
            Integer color = null;
            int hash = body.indexOf('#');
            try {
                if (hash >= 0) {
                    String hex = body.substring(hash + 1).trim();
                    int value = Integer.parseUnsignedInt(hex, 16);
                    color = hex.length() <= 6 ? 0xFF000000 | value : value;
                    body = body.substring(0, hash).trim();
                }
            } catch (NumberFormatException e) {
                continue;
            }
            int arrow = body.indexOf('>');
            class_1799 worn = stackOf(arrow >= 0 ? body.substring(0, arrow) : body);
            class_1799 shown = arrow >= 0 ? stackOf(body.substring(arrow + 1)) : null;
            if (worn == null || (arrow >= 0 && shown == null)) {
                continue;
            }
            result.add(new Rule(worn.method_7909(), shown, color));
        }
        return result;
    }

    /** Null for a blank or unknown id (the registry answers those with air, an empty stack). */
    private static class_1799 stackOf(String id) {
        class_2960 parsed = id.isBlank() ? null : class_2960.method_12829(id.trim());
        if (parsed == null) {
            return null;
        }
        class_1799 stack = new class_1799(class_7923.field_41178.method_10223(parsed));
        return stack.method_7960() ? null : stack;
    }

    @Override protected void onEnable() { runtimeEnabled = true; }
    @Override protected void onDisable() { runtimeEnabled = false; }
}
