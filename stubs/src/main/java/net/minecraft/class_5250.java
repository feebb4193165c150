// Stand-in for the game's MutableText (intermediary class_5250): literal content, formatting and appended siblings.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5250 implements class_2561 {
    private final String content;
    final List<class_124> formatting = new ArrayList<>();
    private final List<class_2561> siblings = new ArrayList<>();

    class_5250(String content) {
        this.content = content;
    }

    // append
    public class_5250 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }

    // append(String)
    public class_5250 method_27693(String text) {
        return method_10852(class_2561.method_43470(text));
    }

    // formatted
    public class_5250 method_27692(class_124 formatting) {
        this.formatting.add(formatting);
        return this;
    }

    public List<class_124> getFormatting() { return formatting; }

    public List<class_2561> getSiblings() { return siblings; }

    // colour from the formatting, null when none sets one
    public Integer getColor() {
        Integer c = null;
        for (class_124 f : formatting) if (f.method_532() != null) c = f.method_532();
        return c;
    }

    @Override
    public String getString() {
        StringBuilder sb = new StringBuilder(content);
        for (class_2561 s : siblings) sb.append(s.getString());
        return sb.toString();
    }

    @Override
    public String toString() { return getString(); }
}
