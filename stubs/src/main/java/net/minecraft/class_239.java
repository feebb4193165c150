// Stand-in for the game's HitResult (intermediary class_239).
package net.minecraft;

public abstract class class_239 {
    public class_239.class_240 method_17783() { return null; } // getType
    // util/hit/HitResult$Type
  public enum class_240 {
        field_1332;
    }
}
