// Stand-in for the game's ResourcePackInfo (intermediary class_9224).
package net.minecraft;

// id, title, source, knownPackInfo
public record class_9224(String comp_2329, class_2561 comp_2330, class_5352 comp_2331, java.util.Optional<class_9226> comp_2332) {
}
