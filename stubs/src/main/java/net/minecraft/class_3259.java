// Stand-in for the game's DirectoryResourcePack (intermediary class_3259): a pack read from a folder.
package net.minecraft;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Stream;

/**
 * A folder pack that resolves path segments and identifiers straight onto the file system. The
 * game's folder pack also checks the paths it resolves.
 */
public class class_3259 implements class_3262 {
    private final class_9224 info;
    private final Path root;

    public class_3259(class_9224 info, Path root) {
        this.info = info;
        this.root = root;
    }

    private static class_7367<InputStream> supplier(Path file) {
        return Files.isRegularFile(file) ? () -> Files.newInputStream(file) : null;
    }

    public class_7367<InputStream> method_14410(String... segments) {
        Path p = root;
        for (String s : segments) p = p.resolve(s);
        return supplier(p);
    }

    public class_7367<InputStream> method_14405(class_3264 type, class_2960 id) {
        return supplier(root.resolve(type.method_14413()).resolve(id.method_12836()).resolve(id.method_12832()));
    }

    public void method_14408(class_3264 type, String namespace, String prefix, class_7664 consumer) {
        Path ns = root.resolve(type.method_14413()).resolve(namespace);
        Path dir = ns.resolve(prefix);
        if (!Files.isDirectory(dir)) return;
        try (Stream<Path> files = Files.walk(dir)) {
            files.filter(Files::isRegularFile).sorted().forEach(f -> {
                String path = ns.relativize(f).toString().replace('\\', '/');
                consumer.accept(class_2960.method_60655(namespace, path), supplier(f));
            });
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Unlike the game, which skips and logs folder names that are not valid namespaces, this adds
     * every subfolder name.
     */
    public Set<String> method_14406(class_3264 type) {
        Set<String> out = new TreeSet<>();
        try (Stream<Path> dirs = Files.list(root.resolve(type.method_14413()))) {
            dirs.filter(Files::isDirectory).forEach(d -> out.add(d.getFileName().toString()));
        } catch (IOException ignored) {
            // no assets folder: no namespaces
        }
        return out;
    }

    public class_9224 method_56926() { return info; }

    public void close() { }

    @Override
    public String toString() { return "DirectoryResourcePack[" + info.comp_2329() + " @ " + root + "]"; }
}
