// Stand-in for the game's ? (intermediary class_4970).
package net.minecraft;

public class class_4970 {
    // block/AbstractBlock$AbstractBlockState
  public static class class_4971 {
    }
}
