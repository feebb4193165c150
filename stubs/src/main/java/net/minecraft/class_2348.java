// Stand-in for the game's SimpleDefaultedRegistry (intermediary class_2348): ids, raw ids and values.
package net.minecraft;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * register accepts a repeated id or value without complaint and never freezes, where the game's
 * registry throws on duplicates.
 */
public class class_2348<T> implements class_7922<T> {
    private final class_2960 defaultId;
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new IdentityHashMap<>();
    private final List<T> byRawId = new ArrayList<>();

    public class_2348(String defaultId) {
        this.defaultId = class_2960.method_60654(defaultId);
    }

    public <V extends T> V register(class_2960 id, V value) {
        byId.put(id, value);
        ids.put(value, id);
        byRawId.add(value);
        return value;
    }

    public class_2960 method_10221(T value) { return ids.getOrDefault(value, defaultId); }
    public T method_10223(class_2960 id) { return byId.containsKey(id) ? byId.get(id) : byId.get(defaultId); }
    public int method_10206(T value) { return byRawId.indexOf(value); }
}
