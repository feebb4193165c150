// Stand-in for the game's InGameHud (intermediary class_329): the HUD layers the mod's mixins hook, in the
// game's order; each draws through the DrawContext, which records it.
package net.minecraft;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

/**
 * HUD drawing reduced to the pumpkin blur, crosshair, hotbar and hearts, level number, effect
 * icons, boss bars, sidebar, title, chat and player list. Hunger, armour, the experience bar, the
 * vignette and the game's other layers are not drawn.
 */
public class class_329 {
    private static final class_2960 field_45304 = class_2960.method_60656("hud/crosshair"); // CROSSHAIR_TEXTURE
    private static final class_2960 field_45305 = class_2960.method_60656("hud/crosshair_attack_indicator_full"); // CROSSHAIR_ATTACK_INDICATOR_FULL_TEXTURE
    private static final class_2960 field_45306 = class_2960.method_60656("hud/crosshair_attack_indicator_background"); // CROSSHAIR_ATTACK_INDICATOR_BACKGROUND_TEXTURE
    private static final class_2960 field_45307 = class_2960.method_60656("hud/crosshair_attack_indicator_progress"); // CROSSHAIR_ATTACK_INDICATOR_PROGRESS_TEXTURE
    private static final class_2960 field_2019 = class_2960.method_60656("textures/misc/pumpkinblur.png"); // PUMPKIN_BLUR
    private static final class_2960 HOTBAR = class_2960.method_60656("hud/hotbar");
    private static final class_2960 EFFECT_BACKGROUND = class_2960.method_60656("hud/effect_background");

    private final class_310 client;
    private final class_338 field_2021; // chatHud
    private final class_355 field_2015; // playerListHud
    private final class_337 field_2030; // bossBarHud
    private int ticks;
    private class_2561 field_2016; // title
    private class_2561 field_2039; // subtitle
    private int field_2023; // titleRemainTicks

    public class_329(class_310 client) {
        this.client = client;
        this.field_2021 = new class_338(client);
        this.field_2015 = new class_355(client);
        this.field_2030 = new class_337(client);
    }

    public class_338 method_1743() { return field_2021; } // getChatHud

    public void method_1742() { // tick
        ticks++;
        field_2021.ticks = ticks;
        if (field_2023 > 0 && --field_2023 == 0) {
            field_2016 = null;
            field_2039 = null;
        }
    }

    // render(context, tickCounter): the game's layers in order (nothing but chat when the HUD is hidden)
    public void method_1753(class_332 context, class_9779 tickCounter) {
        if (!client.field_1690.field_1842 && client.field_1724 != null) {
            class_1799 head = client.field_1724.method_6118(class_1304.field_6169);
            // The game draws this blur only in first person and beside its other overlays, but
            // here it is drawn in any perspective.
            if (class_7923.field_41178.method_10221(head.method_7909()).method_12832().equals("carved_pumpkin")) {
                method_31977(context, field_2019, 1f);
            }
            method_1736(context, tickCounter);
            method_55805(context, tickCounter);
            method_56136(context, tickCounter);
            method_1765(context, tickCounter);
            field_2030.method_1796(context);
            class_638 world = client.field_1687;
            class_266 sidebar = world == null ? null : world.method_8428().getSidebarObjective();
            if (sidebar != null) method_1757(context, sidebar);
            renderTitleAndSubtitle(context);
        }
        field_2021.method_1805(context, ticks, 0, 0, false);
        if (!client.field_1690.field_1842 && client.field_1690.field_1907.method_1434() && client.method_1562() != null) {
            class_269 sb = client.field_1687 == null ? null : client.field_1687.method_8428();
            // The game passes the objective shown in the list slot and may skip the list in
            // singleplayer. Here the objective is always null, and only the network handler is
            // checked.
            field_2015.method_1919(context, context.method_51421(), sb, null);
        }
    }

    // renderOverlay(context, texture, opacity): a full-screen texture
    private void method_31977(class_332 context, class_2960 texture, float opacity) {
        context.method_51422(1f, 1f, 1f, opacity);
        context.method_25291(texture, 0, 0, -90, 0f, 0f, context.method_51421(), context.method_51443(), context.method_51421(), context.method_51443());
        context.method_51422(1f, 1f, 1f, 1f);
    }

    // renderCrosshair: only in first person; the attack indicator while the attack cools down
    private void method_1736(class_332 context, class_9779 tickCounter) {
        // The game also skips the crosshair for spectators and with the debug screen open, and it
        // draws the indicator only when that option is chosen. Here the indicator is always drawn.
        if (!client.field_1690.method_31044().method_31034()) return;
        RenderSystem.enableBlend();
        RenderSystem.blendFuncSeparate(GlStateManager.class_4535.ONE_MINUS_DST_COLOR, GlStateManager.class_4534.ONE_MINUS_SRC_COLOR,
                GlStateManager.class_4535.ONE, GlStateManager.class_4534.ZERO);
        int x = (context.method_51421() - 15) / 2;
        int y = (context.method_51443() - 15) / 2;
        context.method_52706(field_45304, x, y, 15, 15);
        float f = client.field_1724.method_7261(0f);
        boolean full = false;
        if (client.field_1765 instanceof class_3966 hit && hit.method_17782() instanceof class_1309 && f >= 1f) {
            full = client.field_1724.method_7279() > 5f && hit.method_17782().method_5805();
        }
        int j = context.method_51443() / 2 - 7 + 16;
        int k = context.method_51421() / 2 - 8;
        if (full) {
            context.method_52706(field_45305, k, j, 16, 16);
        } else if (f < 1f) {
            int l = (int) (f * 17f);
            context.method_52706(field_45306, k, j, 16, 4);
            context.method_52708(field_45307, 16, 4, 0, 0, k, j, l, 4);
        }
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableBlend();
    }

    // renderMainHud: the hotbar with the held items, and the health row
    private void method_55805(class_332 context, class_9779 tickCounter) {
        class_746 player = client.field_1724;
        int i = context.method_51421() / 2;
        int h = context.method_51443();
        context.method_52706(HOTBAR, i - 91, h - 22, 182, 22);
        // Only the main-hand item is drawn, always in the first slot. The game draws all nine
        // slots and the selection frame.
        context.method_51427(player.method_6047(), i - 88, h - 19);
        context.method_51431(client.field_1772, player.method_6047(), i - 88, h - 19);
        if (!player.method_6079().method_7960()) context.method_51427(player.method_6079(), i - 91 - 26, h - 19);
        int health = (int) Math.ceil(player.method_6032());
        for (int n = 0; n < 10; n++) {
            int x = i - 91 + n * 8;
            context.method_52706(class_2960.method_60656("hud/heart/container"), x, h - 39, 9, 9);
            if (n * 2 + 1 < health) context.method_52706(class_2960.method_60656("hud/heart/full"), x, h - 39, 9, 9);
            else if (n * 2 + 1 == health) context.method_52706(class_2960.method_60656("hud/heart/half"), x, h - 39, 9, 9);
        }
    }

    // renderExperienceLevel: the level number above the hotbar when above 0
    private void method_56136(class_332 context, class_9779 tickCounter) {
        int level = client.field_1724.field_7520;
        if (level <= 0) return;
        String s = Integer.toString(level);
        int x = (context.method_51421() - client.field_1772.method_1727(s)) / 2;
        int y = context.method_51443() - 31 - 4;
        // The game first draws the number four times in black, offset by one pixel, to give it an
        // outline. Here it is drawn only once.
        context.method_51433(client.field_1772, s, x, y, 8453920, false);
    }

    // renderStatusEffectOverlay: icons at the top right, beneficial on the first row, harmful below
    private void method_1765(class_332 context, class_9779 tickCounter) {
        int beneficial = 0, harmful = 0;
        for (class_1293 effect : client.field_1724.method_6026()) {
            if (!effect.method_5592()) continue;
            class_1291 type = effect.method_5579().comp_349();
            int x = context.method_51421();
            int y = 1;
            if (type.method_18792() == class_4081.field_18271) {
                x -= 25 * ++beneficial;
            } else {
                x -= 25 * ++harmful;
                y += 26;
            }
            context.method_52706(EFFECT_BACKGROUND, x, y, 24, 24);
            // Ambient effects get the plain background, and no icon flashes near expiry, unlike
            // the game.
            context.method_25298(x + 3, y + 3, 0, 18, 18, client.method_18505().method_18663(effect.method_5579()));
        }
    }

    // renderScoreboardSidebar: sorted entries (highest first, at most 15), then draws through method_55440
    private void method_1757(class_332 context, class_266 objective) {
        class_269 scoreboard = objective.method_1117();
        // The game leaves out hidden score holders before sorting, but every entry is kept here.
        class_9016[] entries = scoreboard.getScores(objective).entrySet().stream()
                .sorted((a, b) -> a.getValue().equals(b.getValue()) ? a.getKey().compareToIgnoreCase(b.getKey()) : b.getValue() - a.getValue())
                .limit(15)
                .map(e -> {
                    class_2561 score = class_2561.method_43470(Integer.toString(e.getValue())).method_27692(class_124.field_1061);
                    return new class_9016(class_2561.method_43470(e.getKey()), score, client.field_1772.method_27525(score));
                })
                .toArray(class_9016[]::new);
        class_2561 title = objective.method_1114();
        int i = client.field_1772.method_27525(title);
        int j = i;
        int k = client.field_1772.method_1727(": ");
        for (class_9016 e : entries) {
            j = Math.max(j, client.field_1772.method_27525(e.comp_2134()) + (e.comp_2136() > 0 ? k + e.comp_2136() : 0));
        }
        method_55440(entries, context, j, title, i);
    }

    // the game's lambda body of renderScoreboardSidebar: background fills and the texts
    private void method_55440(class_9016[] entries, class_332 context, int width, class_2561 title, int titleWidth) {
        int k = entries.length;
        int m = context.method_51443() / 2 + k * 9 / 3;
        int o = context.method_51421() - width - 3;
        int p = context.method_51421() - 3 + 2;
        int q = (int) (client.field_1690.method_19343(0.3f) * 255f) << 24;
        int r = (int) (client.field_1690.method_19343(0.4f) * 255f) << 24;
        int s = m - k * 9;
        context.method_25294(o - 2, s - 9 - 1, p, s - 1, r);
        context.method_25294(o - 2, s - 1, p, m, q);
        context.method_51439(client.field_1772, title, o + width / 2 - titleWidth / 2, s - 9, -1, false);
        for (int t = 0; t < k; t++) {
            class_9016 e = entries[t];
            int u = m - (k - t) * 9;
            context.method_51439(client.field_1772, e.comp_2134(), o, u, -1, false);
            context.method_51439(client.field_1772, e.comp_2135(), p - e.comp_2136(), u, -1, false);
        }
    }

    public void method_34004(class_2561 title) { // setTitle
        standin.Recorder.titles.add("title " + title.getString());
        field_2016 = title;
        field_2023 = 10 + 70 + 20;
    }

    public void method_34002(class_2561 subtitle) { // setSubtitle
        standin.Recorder.titles.add("subtitle " + subtitle.getString());
        field_2039 = subtitle;
    }

    private void renderTitleAndSubtitle(class_332 context) {
        if (field_2016 == null || field_2023 <= 0) return;
        class_4587 m = context.method_51448();
        m.method_22903();
        m.method_46416(context.method_51421() / 2f, context.method_51443() / 2f, 0f);
        m.method_22903();
        m.method_22905(4f, 4f, 4f);
        // Titles are drawn fully opaque for all 100 ticks, with none of the game's fade in and
        // fade out.
        context.method_27535(client.field_1772, field_2016, -client.field_1772.method_27525(field_2016) / 2, -10, 0xFFFFFFFF);
        m.method_22909();
        if (field_2039 != null) {
            m.method_22903();
            m.method_22905(2f, 2f, 2f);
            context.method_27535(client.field_1772, field_2039, -client.field_1772.method_27525(field_2039) / 2, 5, 0xFFFFFFFF);
            m.method_22909();
        }
        m.method_22909();
    }

    // SidebarEntry(name, score, scoreWidth)
    record class_9016(class_2561 comp_2134, class_2561 comp_2135, int comp_2136) {
    }
}
