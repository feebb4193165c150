/*
 * Enables ResourcePackSkip and hands a class_2720 packet straight to the network handler. It then
 * checks that exactly two packets were recorded, field_13016 first and field_13017 second, and
 * that no screen was opened.
 */
package zenvera.x_x;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_2720;
import net.minecraft.class_310;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Host;
import standin.Recorder;
import zenvera.x_x.module.impl.ResourcePackSkipModule;

/** Job 57: a server's resource-pack request is answered "accepted" then "loaded" without a prompt or download. */
class ResourcePackSkipTest {
    @BeforeAll
    static void start() {
        Host.launch();
    }

    @Test
    void serverPackIsAnsweredWithoutDownload() {
        ResourcePackSkipModule.get().enable();
        Recorder.clear();
        // The checks follow this call immediately, so both answer packets must already be recorded
        // when method_52784 returns.
        class_310.method_1551().method_1562().method_52784(new class_2720(UUID.randomUUID(), "https://example.invalid/p.zip", "", true, Optional.empty()));
        assertEquals(2, Recorder.packets.size(), Recorder.packets.toString());
        // Order matters: the first recorded packet must hold field_13016 and the second
        // field_13017.
        assertTrue(Recorder.packets.get(0).contains("field_13016") && Recorder.packets.get(1).contains("field_13017"), Recorder.packets.toString());
        assertTrue(Recorder.screens.isEmpty());
    }
}
