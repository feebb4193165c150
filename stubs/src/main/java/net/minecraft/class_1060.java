// Stand-in for the game's TextureManager (intermediary class_1060): the registered textures by id.
package net.minecraft;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

public class class_1060 {
    private final Map<class_2960, class_1044> textures = new LinkedHashMap<>();
    /** Ids loaded from the resources by getTexture; a resource reload reads them again, as the game does. */
    private final Set<class_2960> fromResources = new LinkedHashSet<>();

    public void method_4616(class_2960 id, class_1044 texture) { // registerTexture
        fromResources.remove(id);
        class_1044 old = textures.put(id, texture);
        if (old != null && old != texture) old.close();
    }

    // getTexture: one not registered yet is read from the client's resources (the game's missing texture, 16x16,
    // when there is no such resource)
    public class_1044 method_4619(class_2960 id) {
        class_1044 texture = textures.get(id);
        if (texture == null) {
            texture = load(id);
            textures.put(id, texture);
            fromResources.add(id);
        }
        return texture;
    }

    public void method_4615(class_2960 id) { // destroyTexture
        fromResources.remove(id);
        class_1044 old = textures.remove(id);
        if (old != null) old.close();
    }

    /** Stand-in only: whether a texture is registered under the id, without loading it. */
    public boolean isLoaded(class_2960 id) { return textures.containsKey(id); }

    /** Stand-in only: the resource reload's part, every texture read from the resources is read again. */
    public void reload() {
        for (class_2960 id : fromResources) textures.put(id, load(id));
    }

    private static class_1043 load(class_2960 id) {
        Optional<class_3298> resource = class_310.method_1551().method_1478().method_14486(id);
        if (resource.isPresent()) {
            try (InputStream in = resource.get().method_14482()) {
                return new class_1043(class_1011.method_4309(in));
            } catch (java.io.IOException ignored) {
                // unreadable: the missing texture, as the game logs and shows
            }
        }
        return new class_1043(new class_1011(16, 16, false));
    }
}
