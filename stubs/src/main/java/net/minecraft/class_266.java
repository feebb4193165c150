// Stand-in for the game's ScoreboardObjective (intermediary class_266).
package net.minecraft;

/**
 * Keeps no criterion or render type, and the name has no getter here.
 */
public class class_266 {
    private final class_269 scoreboard;
    private final String name;
    private class_2561 displayName;

    public class_266(class_269 scoreboard, String name, class_2561 displayName) {
        this.scoreboard = scoreboard;
        this.name = name;
        this.displayName = displayName;
    }

    public class_269 method_1117() { return scoreboard; } // getScoreboard
    public class_2561 method_1114() { return displayName; } // getDisplayName
}
