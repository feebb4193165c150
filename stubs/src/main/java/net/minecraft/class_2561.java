// Stand-in for the game's Text (intermediary class_2561). getString() is brigadier Message's name (not remapped).
package net.minecraft;

public interface class_2561 extends class_5348 {
    // copy
    default class_5250 method_27661() {
        class_5250 copy = new class_5250(getString());
        if (this instanceof class_5250 m) copy.formatting.addAll(m.formatting);
        return copy;
    }

    // literal
    static class_5250 method_43470(String text) {
        return new class_5250(text);
    }
}
