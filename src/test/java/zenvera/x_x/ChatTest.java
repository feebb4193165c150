/*
 * Runs ChatToggle and AutoText against one client launched by Host, and compares what Recorder
 * captured after each scenario. Recorder is cleared after the modules are set up, so setup output
 * is never compared. The chat test pushes three lines through the client's chat path with an
 * exception list set, then checks which lines reached the display. The AutoText test binds a key
 * entry and sets kill and death messages. It then checks the chat and command packets sent for a
 * key press, for a kill, and for the player dying and recovering.
 */
package zenvera.x_x;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_745;
import standin.Host;
import standin.Recorder;
import zenvera.x_x.module.impl.AutoTextModule;
import zenvera.x_x.module.impl.ChatToggleModule;
import zenvera.x_x.module.setting.StringSetting;

/** Jobs 19 and 43: hiding incoming chat, and messages the mod sends for you. */
class ChatTest {
    private static class_310 mc;

    @BeforeAll
    static void start() {
        mc = Host.launch();
    }

    @Test
    void chatToggleHidesAllButTheExceptions() {
        // The assertion below expects matching to ignore case and § colour codes. Stripped of
        // codes, the second line reads "Party > Steve: go", which contains "party >", and
        // "[GUILD]" contains "Guild". "<Steve> hello" matches neither, so it is the only line
        // hidden.
        SettingLookup.get(ChatToggleModule.get(), "Exceptions", StringSetting.class).setValue("party >, Guild");
        ChatToggleModule.get().enable();
        Recorder.clear();
        // Each line enters as a literal text component, as received chat would, so the module's
        // filter sees it before it is recorded.
        for (String line : List.of("<Steve> hello", "\u00a79Party \u00a78> \u00a7fSteve: go", "[GUILD] Alex: hi"))
            mc.field_1705.method_1743().method_1812(class_2561.method_43470(line));
        ChatToggleModule.get().disable();
        assertEquals(List.of("\u00a79Party \u00a78> \u00a7fSteve: go", "[GUILD] Alex: hi"), Recorder.chat);
    }

    @Test
    void autoTextSendsOnKeyKillAndAfterDeath() {
        AutoTextModule autoText = AutoTextModule.get();
        autoText.addEntry();
        // Entry 0 is the one just added. Its leading slash makes it go out as a command packet,
        // "command spawn", rather than as chat.
        autoText.updateEntry(0, "/spawn", GLFW.GLFW_KEY_G);
        autoText.setOnKill(true, "gg");
        autoText.setOnDeath(true, "oops");
        autoText.enable();
        Recorder.clear();
        Host.pressKey(GLFW.GLFW_KEY_G);
        Host.ticks(2); // held: sent once
        Host.releaseKey(GLFW.GLFW_KEY_G);

        // A second player is spawned beside the local player, attacked by it, and then given the
        // same status byte the player gets below, so the kill message is triggered.
        class_745 victim = new class_745(mc.field_1687, new GameProfile(UUID.randomUUID(), "Victim"));
        victim.method_5808(0, 64, 3, 0, 0);
        mc.field_1687.method_53875(victim);
        mc.field_1761.method_2918(mc.field_1724, victim);
        victim.method_5711((byte) 3);

        mc.field_1724.method_5711((byte) 3);
        Host.tick(); // dead: the message waits for the respawn
        // Only chat and command packets are kept. "oops" must still be absent here, because the
        // death message waits until the player is alive again.
        assertEquals(List.of("command spawn", "chat gg"), Recorder.packets.stream().filter(p -> p.startsWith("chat ") || p.startsWith("command ")).toList());
        // Setting health back to 20 counts as the respawn, so the next tick releases the death
        // message.
        mc.field_1724.method_6033(20f);
        Host.tick();
        autoText.disable();
        assertTrue(Recorder.packets.contains("chat oops"), Recorder.packets::toString);
    }
}
