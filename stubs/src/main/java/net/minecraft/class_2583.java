// Stand-in for the game's Style (intermediary class_2583): the formatting of a text part and its font.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_2583 {
    public static final class_2583 field_24360 = new class_2583(List.of(), null); // EMPTY

    private final List<class_124> formatting;
    private final class_2960 font;

    class_2583(List<class_124> formatting, class_2960 font) {
        this.formatting = List.copyOf(formatting);
        this.font = font;
    }

    // withFont
    public class_2583 method_27704(class_2960 font) { return new class_2583(formatting, font); }

    // withParent: this style's settings over the parent's
    public class_2583 method_27702(class_2583 parent) {
        List<class_124> merged = new ArrayList<>(parent.formatting);
        merged.addAll(formatting);
        return new class_2583(merged, font != null ? font : parent.font);
    }

    public List<class_124> getFormatting() { return formatting; }
    public class_2960 getFont() { return font; }
}
