/*
 * Drives one launched game through the tab list, name tags, sidebar and chat. Host's Steve is
 * given a latency of 42 at start so ping text can be checked. Most tests enable their modules,
 * draw one frame through frame(), switch the modules off again and only then assert on Recorder's
 * lines, so a failing assertion does not leave a module on for the next test.
 */
package zenvera.x_x;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import net.minecraft.class_2561;
import net.minecraft.class_266;
import net.minecraft.class_268;
import net.minecraft.class_269;
import net.minecraft.class_310;
import net.minecraft.class_5498;
import standin.Host;
import standin.Recorder;
import zenvera.x_x.config.ConfigManager;
import zenvera.x_x.module.impl.CustomLPModule;
import zenvera.x_x.module.impl.NameOptimizerModule;
import zenvera.x_x.module.impl.NameTweaksModule;
import zenvera.x_x.module.impl.NickHiderModule;
import zenvera.x_x.module.impl.PlayerIconsModule;
import zenvera.x_x.module.impl.TabPingModule;
import zenvera.x_x.module.setting.BooleanSetting;
import zenvera.x_x.module.setting.StringSetting;
import zenvera.x_x.util.PlayerIcons;

/** Jobs 7, 8, 9, 10, 11, 14: what the tab list, name tags, sidebar and chat show of players' names. */
class PlayerNamesTest {
    /**
     * Set once from Host.launch() and shared by every test.
     */
    private static class_310 mc;

    @BeforeAll
    static void start() {
        mc = Host.launch();
        // method_2970(42) on Steve's entry from method_2871 is the source of every "42ms" expected
        // below.
        mc.method_1562().method_2871(Host.STEVE.getId()).method_2970(42);
    }

    @AfterEach
    void reset() {
        // frame(true) presses Tab but never releases it, so the release happens here after each
        // test, including a failing one.
        Host.releaseKey(GLFW.GLFW_KEY_TAB);
        // Tests that switch to field_26665 for their name-tag checks are put back to field_26664
        // here.
        mc.field_1690.method_31043(class_5498.field_26664);
    }

    /** One frame; with the tab list held open when tab is true. */
    private static void frame(boolean tab) {
        if (tab) Host.pressKey(GLFW.GLFW_KEY_TAB);
        Recorder.clear();
        Host.frame();
    }

    /**
     * Matches by prefix, and the quote is part of the prefix: drawn("label \"Steve\"") does not
     * match label "Steve [42ms]", because there the closing quote does not follow Steve.
     */
    private static boolean drawn(String start) {
        return Recorder.draws.stream().anyMatch(l -> l.startsWith(start));
    }

    /**
     * Only ever switches a setting on; tests that need it off again set false themselves.
     */
    private static void on(NameTweaksModule m, String setting) {
        SettingLookup.get(m, setting, BooleanSetting.class).setValue(true);
    }

    @Test
    void tabListShowsColouredPingTextInsteadOfBars() {
        SettingLookup.get(TabPingModule.get(), "Colour", BooleanSetting.class).setValue(true);
        TabPingModule.get().enable();
        frame(true);
        TabPingModule.get().disable();
        assertTrue(Recorder.draws.stream().anyMatch(l -> l.startsWith("text \"42ms\"") && l.contains("#FF55FF55")), Recorder.draws::toString);
        // No ping icon texture was drawn, so the text replaced the bars rather than appearing
        // beside them.
        assertFalse(drawn("guiTexture minecraft:icon/ping"), Recorder.draws::toString);
    }

    @Test
    void nameTagsShowPingInlineOrAboveTheName() {
        NameTweaksModule tweaks = NameTweaksModule.get();
        on(tweaks, "Name Tag Ping");
        tweaks.enable();
        frame(false);
        assertTrue(drawn("label \"Steve [42ms]\""), Recorder.draws::toString);
        // Ping Above Name is added on top of Name Tag Ping, so the second frame is expected to
        // split the tag into a "[42ms]" label and a plain "Steve" label.
        on(tweaks, "Ping Above Name");
        frame(false);
        tweaks.disable();
        // Both settings are set back to false because on() leaves them on for later tests.
        SettingLookup.get(tweaks, "Name Tag Ping", BooleanSetting.class).setValue(false);
        SettingLookup.get(tweaks, "Ping Above Name", BooleanSetting.class).setValue(false);
        assertTrue(drawn("label \"[42ms]\"") && drawn("label \"Steve\""), Recorder.draws::toString);
    }

    @Test
    void nameOptimizerDrawsNameTagsWithoutBackground() {
        assertTrue(NameOptimizerModule.isRuntimeEnabled());
        frame(false);
        assertTrue(drawn("label \"Steve\"") && Recorder.draws.stream().filter(l -> l.startsWith("label"))
                .allMatch(l -> l.contains("bg=#00000000")), Recorder.draws::toString);
        // The frame is drawn with the module disabled, and the module is enabled again before the
        // assertion, so it returns to its launch state even if the check fails.
        NameOptimizerModule.get().disable();
        frame(false);
        NameOptimizerModule.get().enable();
        assertTrue(drawn("label \"Steve\"") && Recorder.draws.stream().anyMatch(l -> l.startsWith("label") && !l.contains("bg=#00000000")),
                Recorder.draws::toString);
    }

    @Test
    void nickHiderRenamesYouInChatTabSidebarAndNameTag() {
        SettingLookup.get(NickHiderModule.get(), "Name", StringSetting.class).setValue("Ghost");
        NickHiderModule.get().enable();
        on(NameTweaksModule.get(), "Name In F5");
        NameTweaksModule.get().enable();
        // This perspective, together with Name In F5, is what the later label "Ghost" check relies
        // on for a tag on the local player.
        mc.field_1690.method_31043(class_5498.field_26665);
        class_269 scoreboard = mc.field_1687.method_8428();
        class_266 objective = scoreboard.addObjective("kills", class_2561.method_43470("Kills"));
        // The score holder is "Player", the name the local player shows in the chat check of the
        // prefix test, so the sidebar must show Ghost in its place.
        scoreboard.setScore(objective, "Player", 3);
        scoreboard.setSidebarObjective(objective);
        Recorder.clear();
        // "Playerz" in the message body must stay as written; only the name built from method_5476
        // is swapped.
        mc.field_1705.method_1743().method_1812(class_2561.method_43470("<").method_10852(mc.field_1724.method_5476())
                .method_10852(class_2561.method_43470("> hi Playerz")));
        assertTrue(Recorder.chat.contains("<Ghost> hi Playerz"), Recorder.chat::toString);
        frame(true);
        // The sidebar is cleared right after the frame so the objective is not shown in later
        // tests.
        scoreboard.setSidebarObjective(null);
        NameTweaksModule.get().disable();
        NickHiderModule.get().disable();
        assertTrue(drawn("text \"Ghost\""), Recorder.draws::toString);
        assertTrue(drawn("label \"Ghost\""), Recorder.draws::toString);
        // Matching the quoted "Player" ignores "Playerz" and catches only the exact name.
        assertFalse(Recorder.draws.stream().anyMatch(l -> l.contains("\"Player\"")), Recorder.draws::toString);
    }

    @Test
    void customLpReplacesYourTeamPrefixOnly() {
        // A team with a [VIP] prefix is set on the local player and removed again before the final
        // assertion.
        class_268 team = new class_268();
        team.method_1138(class_2561.method_43470("[VIP] "));
        mc.field_1724.setTeam(team);
        SettingLookup.get(CustomLPModule.get(), "Prefix", StringSetting.class).setValue("[GOD] ");
        CustomLPModule.get().enable();
        on(NameTweaksModule.get(), "Name In F5");
        NameTweaksModule.get().enable();
        mc.field_1690.method_31043(class_5498.field_26665);
        Recorder.clear();
        mc.field_1705.method_1743().method_1812(class_2561.method_43470("<").method_10852(mc.field_1724.method_5476())
                .method_10852(class_2561.method_43470("> [VIP] sale")));
        assertTrue(Recorder.chat.contains("<[GOD] Player> [VIP] sale"), Recorder.chat::toString);
        // A plain line carrying the same [VIP] text next to a similar name is left alone, as is
        // the [VIP] in the body above; only the prefix in front of the local player's name is
        // replaced.
        mc.field_1705.method_1743().method_1812(class_2561.method_43470("[VIP] Playerz joined"));
        assertTrue(Recorder.chat.contains("[VIP] Playerz joined"), Recorder.chat::toString);
        frame(false);
        CustomLPModule.get().disable();
        NameTweaksModule.get().disable();
        mc.field_1724.setTeam(null);
        assertTrue(drawn("label \"[GOD] Player\""), Recorder.draws::toString);
    }

    @Test
    void playerIconsPutTheBadgeFontInThePackAndTheBadgeBeforeTheName() throws Exception {
        Path dir = ConfigManager.getConfigDir();
        Files.createDirectories(dir);
        // Maps Steve's UUID to "star", whose image is written as star.png in the player_icons
        // subfolder below.
        Files.writeString(dir.resolve("player_icons.json"), "{\"" + Host.STEVE.getId() + "\": \"star\"}");
        PackFiles.png(dir.resolve("player_icons/star.png"), 0xFFFFD700);
        PlayerIcons.load(); // what start-up does with these files
        PlayerIconsModule.get().enable();
        // Once the module is on, the resource manager serves both the font and its texture under
        // x_x ids.
        assertNotNull(PackFiles.served("x_x:font/player_icons.json"));
        assertNotNull(PackFiles.served("x_x:textures/font/player_icons/star.png"));
        frame(true);
        PlayerIconsModule.get().disable();
        assertTrue(drawn("text \"\ue000 Steve\""), Recorder.draws::toString);
        assertTrue(drawn("label \"\ue000 Steve\""), Recorder.draws::toString);
        assertFalse(drawn("text \"\ue000 Player\""), Recorder.draws::toString);
    }
}
