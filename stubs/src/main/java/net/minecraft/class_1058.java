// Stand-in for the game's Sprite (intermediary class_1058): an atlas sprite named by its id.
package net.minecraft;

public class class_1058 {
    public final class_2960 id;

    public class_1058(class_2960 id) {
        this.id = id;
    }

    @Override
    public String toString() { return id.toString(); }
}
