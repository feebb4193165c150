// Stand-in for the game's Text (intermediary class_2561). getString() is brigadier Message's name (not remapped).
package net.minecraft;

public interface class_2561 extends class_5348 {
    // copy: shallow, as in the game (own content and style, same siblings)
    default class_5250 method_27661() {
        if (!(this instanceof class_5250 m)) return new class_5250(getString());
        class_5250 copy = new class_5250(m.content);
        copy.method_10862(m.method_10866());
        m.getSiblings().forEach(copy::method_10852);
        return copy;
    }

    // empty
    static class_5250 method_43473() {
        return new class_5250("");
    }

    // literal
    static class_5250 method_43470(String text) {
        return new class_5250(text);
    }
}
