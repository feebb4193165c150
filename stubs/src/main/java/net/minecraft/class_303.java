// Stand-in for the game's ChatHudLine (intermediary class_303).
package net.minecraft;

// creationTick, content, signature, indicator
public record class_303(int comp_892, class_2561 comp_893, class_7469 comp_915, class_7591 comp_894) {
}
