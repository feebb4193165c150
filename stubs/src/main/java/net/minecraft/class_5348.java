// Stand-in for the game's StringVisitable (intermediary class_5348).
package net.minecraft;

import java.util.Optional;

public interface class_5348 {
    String getString();

    // visit(StyledVisitor, Style): the text's parts with their styles, in order
    default <T> Optional<T> method_27658(class_5246<T> visitor, class_2583 style) {
        return visitor.accept(style, getString());
    }

    // StyledVisitor
    interface class_5246<T> {
        Optional<T> accept(class_2583 style, String asString);
    }
}
