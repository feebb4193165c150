// Stand-in for the game's ResourcePack (intermediary class_3262).
package net.minecraft;

import java.io.InputStream;
import java.util.Set;

public interface class_3262 extends AutoCloseable {
    class_7367<InputStream> method_14410(String... segments); // openRoot (null when absent)

    class_7367<InputStream> method_14405(class_3264 type, class_2960 id); // open (null when absent)

    // findResources(type, namespace, prefix, consumer): every file under assets/<namespace>/<prefix>
    void method_14408(class_3264 type, String namespace, String prefix, class_7664 consumer);

    Set<String> method_14406(class_3264 type); // getNamespaces

    class_9224 method_56926(); // getInfo

    default String method_14409() { return method_56926().comp_2329(); } // getId

    @Override
    void close();

    // ResultConsumer
    @FunctionalInterface
    interface class_7664 extends java.util.function.BiConsumer<class_2960, class_7367<InputStream>> {
    }
}
