package zenvera.x_x;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_310;
import net.minecraft.class_3283;
import net.minecraft.class_3288;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Host;

/** Job N9: packs kept in sub-folders of the packs folder are listed as "file/<sub>/<name>", their inner folders not. */
class NestedPacksTest {
    @BeforeAll
    static void start() {
        Host.launch();
    }

    @Test
    void nestedPacksAreListed() throws Exception {
        Path packs = Host.gameDir().resolve("resourcepacks");
        // "pvp" and "pvp/old" are plain folders; "inner" sits inside a pack
        for (String pack : List.of("top", "pvp/sharp", "pvp/old/faithful", "pvp/sharp/inner")) {
            Files.createDirectories(packs.resolve(pack));
            Files.writeString(packs.resolve(pack).resolve("pack.mcmeta"), "{\"pack\":{\"pack_format\":34,\"description\":\"\"}}");
        }

        class_3283 manager = class_310.method_1551().method_1520();
        manager.method_14445();
        List<String> ids = manager.method_14441().stream().map(class_3288::method_14463).toList();
        assertTrue(ids.containsAll(List.of("file/top", "file/pvp/sharp", "file/pvp/old/faithful")), ids.toString());
        assertTrue(!ids.contains("file/pvp/sharp/inner"), ids.toString());
    }
}
