// Stand-in for the game's MutableText (intermediary class_5250): literal content, formatting and appended siblings.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5250 implements class_2561 {
    final String content;
    final List<class_124> formatting = new ArrayList<>();
    private class_2960 font;
    private final List<class_2561> siblings = new ArrayList<>();

    class_5250(String content) {
        this.content = content;
    }

    // append
    public class_5250 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }

    // formatted
    public class_5250 method_27692(class_124 formatting) {
        // Formattings are only appended; the game's Style replaces the colour when a new one is
        // given, and RESET clears the style.
        this.formatting.add(formatting);
        return this;
    }

    // setStyle
    public class_5250 method_10862(class_2583 style) {
        formatting.clear();
        formatting.addAll(style.getFormatting());
        font = style.getFont();
        return this;
    }

    // getStyle
    public class_2583 method_10866() { return new class_2583(formatting, font); }

    // visit(StyledVisitor, Style): own content, then the siblings, each under the inherited style
    @Override
    public <T> java.util.Optional<T> method_27658(class_5348.class_5246<T> visitor, class_2583 parent) {
        class_2583 style = method_10866().method_27702(parent);
        java.util.Optional<T> result = content.isEmpty() ? java.util.Optional.empty() : visitor.accept(style, content);
        for (class_2561 sibling : siblings) {
            if (result.isPresent()) return result;
            result = sibling.method_27658(visitor, style);
        }
        return result;
    }

    public List<class_2561> getSiblings() { return siblings; }

    @Override
    public String getString() {
        StringBuilder sb = new StringBuilder(content);
        for (class_2561 s : siblings) sb.append(s.getString());
        return sb.toString();
    }

    @Override
    public String toString() { return getString(); }
}
