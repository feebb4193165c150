// Stand-in for the game's ResourcePackProfile (intermediary class_3288).
package net.minecraft;

public class class_3288 {
    public static class_3288 method_45275(class_9224 arg0, class_3288.class_7680 arg1, class_3264 arg2, class_9225 arg3) { return null; } // create
    // resource/ResourcePackProfile$InsertionPosition
  public enum class_3289 {
        field_14280;
    }
    // resource/ResourcePackProfile$PackFactory
  public interface class_7680 {
    }
}
