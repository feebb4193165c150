// Stand-in for the game's ZipResourcePack (intermediary class_3258): a pack read from a zip file.
package net.minecraft;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Path;
import java.util.Set;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * A zip-file pack whose lookups each open the zip again, and whose suppliers read a whole entry
 * into memory. The game's zip pack instead keeps one shared zip file open until it is closed.
 */
public class class_3258 implements class_3262 {
    private final class_9224 info;
    private final Path file;

    public class_3258(class_9224 info, Path file) {
        this.info = info;
        this.file = file;
    }

    private class_7367<InputStream> supplier(String name) {
        try (ZipFile zip = new ZipFile(file.toFile())) {
            if (zip.getEntry(name) == null) return null;
        } catch (IOException e) {
            return null;
        }
        return () -> {
            try (ZipFile zip = new ZipFile(file.toFile())) {
                return new ByteArrayInputStream(zip.getInputStream(zip.getEntry(name)).readAllBytes());
            }
        };
    }

    public class_7367<InputStream> method_14410(String... segments) { return supplier(String.join("/", segments)); }

    public class_7367<InputStream> method_14405(class_3264 type, class_2960 id) {
        return supplier(type.method_14413() + "/" + id.method_12836() + "/" + id.method_12832());
    }

    public void method_14408(class_3264 type, String namespace, String prefix, class_7664 consumer) {
        String start = type.method_14413() + "/" + namespace + "/" + prefix;
        try (ZipFile zip = new ZipFile(file.toFile())) {
            zip.stream().filter(e -> !e.isDirectory() && e.getName().startsWith(start)).map(ZipEntry::getName).sorted().forEach(n ->
                    consumer.accept(class_2960.method_60655(namespace, n.substring(type.method_14413().length() + namespace.length() + 2)), supplier(n)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public Set<String> method_14406(class_3264 type) {
        Set<String> out = new TreeSet<>();
        try (ZipFile zip = new ZipFile(file.toFile())) {
            zip.stream().map(ZipEntry::getName).filter(n -> n.startsWith(type.method_14413() + "/")).forEach(n -> {
                String[] parts = n.split("/");
                if (parts.length > 2 || (parts.length == 2 && n.endsWith("/"))) out.add(parts[1]);
            });
        } catch (IOException ignored) {
            // unreadable zip: no namespaces
        }
        return out;
    }

    public class_9224 method_56926() { return info; }

    /**
     * This does nothing here because each method closes its own ZipFile, whereas the game's pack
     * releases its shared open file on close.
     */
    public void close() { }
}
