package zenvera.x_x.util;

import zenvera.x_x.module.impl.PlayerIconsModule;

import java.util.UUID;

import net.minecraft.class_2561;
import net.minecraft.class_2583;

/**
 * Puts a player's icon glyph (from the PlayerIcons font) in front of their name.
 */
public final class PlayerBadges {
    private static final class_2583 BADGE_STYLE = class_2583.field_24360.method_27704(PlayerIcons.FONT_ID);

    private PlayerBadges() {
    }

    public static class_2561 apply(class_2561 text, UUID playerId) {
        if (!PlayerIconsModule.isRuntimeEnabled()) return text;
        String glyph = PlayerIcons.getGlyph(playerId);
        // A name tag label can pass through here twice in one render; the badge is added once.
        if (glyph == null || text.getString().startsWith(glyph)) return text;
        // The space stays in the default font, which the icon font does not cover.
        return class_2561.method_43473()
                .method_10852(class_2561.method_43470(glyph).method_10862(BADGE_STYLE))
                .method_10852(class_2561.method_43470(" "))
                .method_10852(text);
    }
}
