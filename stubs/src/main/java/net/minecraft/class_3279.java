// Stand-in for the game's FileResourcePackProvider (intermediary class_3279): the packs in the resourcepacks folder.
package net.minecraft;

import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

public class class_3279 implements class_3285 {
    private final Path field_14218; // packsDir
    private final class_3264 field_40045; // type
    private final class_5352 field_25345; // source
    private final class_8580 field_45054; // symlinkFinder

    public class_3279(Path packsDir, class_3264 type, class_5352 source, class_8580 symlinkFinder) {
        this.field_14218 = packsDir;
        this.field_40045 = type;
        this.field_25345 = source;
        this.field_45054 = symlinkFinder;
    }

    // register: one profile per top-level pack ("file/<name>")
    public void method_14453(Consumer<class_3288> profileAdder) {
        try {
            Files.createDirectories(field_14218);
            method_45271(field_14218, field_45054, (path, factory) -> {
                String name = path.getFileName().toString();
                class_9224 info = new class_9224("file/" + name, class_2561.method_43470(name), field_25345, Optional.empty());
                class_3288 profile = class_3288.method_45275(info, factory, field_40045,
                        new class_9225(false, class_3288.class_3289.field_14280, false));
                if (profile != null) profileAdder.accept(profile);
            });
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    // forEachProfile(dir, symlinkFinder, consumer): folders holding a pack.mcmeta and .zip files directly in dir,
    // sorted by name (the game's pack opener skips other folders)
    public static void method_45271(Path dir, class_8580 symlinkFinder, BiConsumer<Path, class_3288.class_7680> consumer) throws IOException {
        java.util.List<Path> children = new java.util.ArrayList<>();
        try (DirectoryStream<Path> stream = Files.newDirectoryStream(dir)) {
            stream.forEach(children::add);
        }
        children.sort(null);
        for (Path p : children) {
            if (Files.isRegularFile(p.resolve("pack.mcmeta"))) consumer.accept(p, info -> new class_3259(info, p));
            else if (p.getFileName().toString().endsWith(".zip")) consumer.accept(p, info -> new class_3258(info, p));
        }
    }
}
