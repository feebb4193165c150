// Stand-in for the game's LifecycledResourceManagerImpl (intermediary class_6861): resources looked up in the
// packs top-most first.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class class_6861 implements class_3300 {
    private final List<class_3262> packs;

    public class_6861(List<class_3262> packs) {
        this.packs = new ArrayList<>(packs);
    }

    public List<class_3262> getPacks() { return packs; }

    public Optional<class_3298> method_14486(class_2960 id) {
        // Unlike the game, pack filter sections are ignored, and the last pack holding the id
        // wins.
        for (int i = packs.size() - 1; i >= 0; i--) {
            class_7367<java.io.InputStream> supplier = packs.get(i).method_14405(class_3264.field_14188, id);
            if (supplier != null) return Optional.of(new class_3298(packs.get(i), supplier));
        }
        return Optional.empty();
    }
}
