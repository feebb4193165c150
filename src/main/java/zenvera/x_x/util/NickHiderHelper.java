package zenvera.x_x.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_5250;

/**
 * Swaps the local player's name for the nickname inside styled text. The text is flattened with
 * a styled visit, because servers often split a name over several components (sidebar lines are
 * prefix + name + suffix), then rebuilt run by run so every style survives.
 */
public final class NickHiderHelper {
    private NickHiderHelper() {
    }

    public static class_2561 replacePlayerNameOnly(class_2561 text, String playerName, String customName) {
        // An empty name would match at every position.
        if (playerName.isEmpty()) {
            return text;
        }
        return replace(text, playerName, customName, (flat, at) -> isWordAt(flat, at, playerName.length()));
    }

    /**
     * Names are [A-Za-z0-9_], so "Bob" must not match inside "Bobby". A letter right after a
     * section sign is a legacy colour code, not part of a word.
     */
    private static boolean isWordAt(String flat, int at, int length) {
        int end = at + length;
        boolean startOk = at == 0 || !isNameChar(flat.charAt(at - 1))
                || (at >= 2 && flat.charAt(at - 2) == '\u00a7');
        boolean endOk = end >= flat.length() || !isNameChar(flat.charAt(end));
        return startOk && endOk;
    }

    static boolean isNameChar(char c) {
        return c == '_' || (c >= '0' && c <= '9') || (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
    }

    /**
     * Rebuilds text with every accepted occurrence of target replaced by replacement, which takes
     * the style of the first replaced character. Returns the original object when nothing matched.
     * Shared with CustomLPHelper.
     */
    static class_2561 replace(class_2561 text, String target, String replacement, Matcher accept) {
        List<String> parts = new ArrayList<>();
        List<class_2583> styles = new ArrayList<>();
        StringBuilder flatBuilder = new StringBuilder();
        text.method_27658((style, part) -> {
            parts.add(part);
            styles.add(style);
            flatBuilder.append(part);
            return Optional.empty();
        }, class_2583.field_24360);
        String flat = flatBuilder.toString();

        List<Integer> hits = new ArrayList<>();
        for (int at = flat.indexOf(target); at >= 0; at = flat.indexOf(target, at + target.length())) {
            if (accept.test(flat, at)) hits.add(at);
        }
        if (hits.isEmpty()) return text;

        int[] starts = new int[parts.size() + 1];
        for (int i = 0; i < parts.size(); i++) starts[i + 1] = starts[i] + parts.get(i).length();

        class_5250 out = class_2561.method_43473();
        int pos = 0;
        for (int at : hits) {
            appendRange(out, parts, styles, starts, pos, at);
            int run = runAt(starts, at);
            String carried = legacyCodes(parts.get(run), at - starts[run]);
            out.method_10852(class_2561.method_43470(carried + replacement).method_10862(styles.get(run)));
            pos = at + target.length();
        }
        appendRange(out, parts, styles, starts, pos, flat.length());
        return out;
    }

    interface Matcher {
        boolean test(String flat, int at);
    }

    private static void appendRange(class_5250 out, List<String> parts, List<class_2583> styles, int[] starts,
                                    int from, int to) {
        for (int run = 0; run < parts.size() && from < to; run++) {
            int runEnd = starts[run + 1];
            if (runEnd <= from) continue;
            int cut = Math.min(to, runEnd);
            String part = parts.get(run);
            int local = from - starts[run];
            // A run cut in the middle loses the section-sign codes before the cut, so they are
            // carried over to keep legacy-coloured strings coloured.
            out.method_10852(class_2561.method_43470(legacyCodes(part, local) + part.substring(local, cut - starts[run]))
                    .method_10862(styles.get(run)));
            from = cut;
        }
    }

    private static int runAt(int[] starts, int at) {
        int run = 0;
        while (starts[run + 1] <= at) run++;
        return run;
    }

    private static String legacyCodes(String part, int upTo) {
        StringBuilder codes = new StringBuilder();
        for (int i = 0; i + 1 < upTo; i++) {
            if (part.charAt(i) == '\u00a7') {
                codes.append(part, i, i + 2);
                i++;
            }
        }
        return codes.toString();
    }
}
