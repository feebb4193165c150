// Stand-in for Fabric API's ResourceManagerHelper: keeps the reload listeners per resource type.
package net.fabricmc.fabric.api.resource;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_3264;

public interface ResourceManagerHelper {
    static ResourceManagerHelper get(class_3264 type) {
        return Impl.HELPERS.computeIfAbsent(type, t -> new Impl());
    }

    void registerReloadListener(IdentifiableResourceReloadListener listener);

    List<IdentifiableResourceReloadListener> listeners();

    final class Impl implements ResourceManagerHelper {
        static final Map<class_3264, Impl> HELPERS = new EnumMap<>(class_3264.class);
        private final List<IdentifiableResourceReloadListener> listeners = new ArrayList<>();

        /**
         * Duplicates are added too; Fabric warns and skips a listener whose id is already
         * registered.
         */
        public void registerReloadListener(IdentifiableResourceReloadListener listener) {
            listeners.add(listener);
        }

        public List<IdentifiableResourceReloadListener> listeners() {
            return listeners;
        }
    }
}
