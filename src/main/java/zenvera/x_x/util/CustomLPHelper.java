package zenvera.x_x.util;

import zenvera.x_x.module.impl.CustomLPModule;
import zenvera.x_x.module.impl.NickHiderModule;

import net.minecraft.class_2561;
import net.minecraft.class_268;
import net.minecraft.class_310;
import net.minecraft.class_746;

/**
 * Replaces the prefix the server shows in front of the local player's name with the CustomLP
 * prefix. The server's prefix is the local player's team prefix, which is what the game puts in
 * front of the name in the tab list, name tags, sidebar entries and chat; only an occurrence
 * directly followed by the name (or the active nickname) is touched.
 */
public final class CustomLPHelper {
    private CustomLPHelper() {
    }

    public static class_2561 replaceLocalPrefix(class_2561 text) {
        if (text == null || !CustomLPModule.isRuntimeEnabled()) return text;
        String prefix = CustomLPModule.get().getPrefix();
        if (prefix.isEmpty()) return text;

        class_746 player = class_310.method_1551().field_1724;
        if (player == null) return text;
        class_268 team = player.method_5781();
        if (team == null) return text;
        String oldPrefix = team.method_1144().getString();
        if (oldPrefix.isEmpty()) return text;

        String name = player.method_5477().getString();
        String nick = null;
        if (NickHiderModule.isRuntimeEnabled() && !NickHiderModule.get().getCustomName().isEmpty()) {
            nick = NickHiderModule.get().getCustomName();
        }
        String flat = text.getString();
        // Already carries the custom prefix: several hooks can see the same text, so a second
        // pass must not stack prefixes.
        if (flat.contains(prefix + name) || (nick != null && flat.contains(prefix + nick))) return text;

        String finalNick = nick;
        return NickHiderHelper.replace(text, oldPrefix, prefix, (s, at) -> isNameAt(s, at + oldPrefix.length(), name)
                || (finalNick != null && isNameAt(s, at + oldPrefix.length(), finalNick)));
    }

    /** Like NickHiderHelper, the name must also end there, so "Playerz" is not taken for "Player". */
    private static boolean isNameAt(String s, int at, String name) {
        int end = at + name.length();
        return s.startsWith(name, at) && (end >= s.length() || !NickHiderHelper.isNameChar(s.charAt(end)));
    }
}
