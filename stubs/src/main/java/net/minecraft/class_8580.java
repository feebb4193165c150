// Stand-in for the game's SymlinkFinder (intermediary class_8580): the stand-in allows every path.
package net.minecraft;

public class class_8580 {
}
