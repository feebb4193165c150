// Stand-in for the game's Scoreboard (intermediary class_269): objectives, scores and the sidebar slot.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Adding a name already in use silently replaces that objective here, where the game throws, and
 * the sidebar is one field rather than a display slot.
 */
public class class_269 {
    private final Map<String, class_266> objectives = new LinkedHashMap<>();
    private final Map<class_266, Map<String, Integer>> scores = new LinkedHashMap<>();
    private class_266 sidebar;

    public class_266 addObjective(String name, class_2561 displayName) {
        class_266 o = new class_266(this, name, displayName);
        objectives.put(name, o);
        scores.put(o, new LinkedHashMap<>());
        return o;
    }

    public void setScore(class_266 objective, String holder, int score) { scores.get(objective).put(holder, score); }
    public Map<String, Integer> getScores(class_266 objective) { return scores.getOrDefault(objective, Map.of()); }
    public class_266 getSidebarObjective() { return sidebar; }
    public void setSidebarObjective(class_266 objective) { sidebar = objective; }
}
