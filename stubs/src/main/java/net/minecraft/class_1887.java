// Stand-in for the game's Enchantment (intermediary class_1887): just its id.
package net.minecraft;

public final class class_1887 {
    public final class_2960 id;

    public class_1887(class_2960 id) {
        this.id = id;
    }
}
