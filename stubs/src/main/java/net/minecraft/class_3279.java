// Stand-in for the game's FileResourcePackProvider (intermediary class_3279).
package net.minecraft;

public class class_3279 implements class_3285 {
    public java.nio.file.Path field_14218; // packsDir
    public class_5352 field_25345; // source
    public class_3264 field_40045; // type
    public class_8580 field_45054; // symlinkFinder
    public void method_14453(java.util.function.Consumer<class_3288> arg0) { } // register
    public static void method_45271(java.nio.file.Path arg0, class_8580 arg1, java.util.function.BiConsumer<java.nio.file.Path arg2, class_3288.class_7680> arg3) throws java.io.IOException { } // forEachProfile
}
