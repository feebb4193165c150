package zenvera.x_x.util;

import java.util.List;
import java.util.Locale;

import net.minecraft.class_303;

/**
 * Decides which chat lines still show while ChatToggle hides chat.
 */
public final class ChatToggleFilter {
    private ChatToggleFilter() {
    }

    /**
     * True when the line's plain text contains one of the exceptions, ignoring case and colour
     * codes (servers often send legacy-coloured text, which the user does not type).
     */
    public static boolean matches(class_303 line, List<String> exceptions) {
        String plain = line.comp_893().getString().replaceAll("\u00a7.", "").toLowerCase(Locale.ROOT);
        for (String exception : exceptions) {
            if (plain.contains(exception.toLowerCase(Locale.ROOT))) return true;
        }
        return false;
    }
}
