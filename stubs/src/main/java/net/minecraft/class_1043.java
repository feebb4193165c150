// Stand-in for the game's NativeImageBackedTexture (intermediary class_1043).
package net.minecraft;

public class class_1043 extends class_1044 {
    private final class_1011 image;

    public class_1043(class_1011 image) {
        this.image = image;
    }

    public class_1011 method_4525() { return image; } // getImage

    private int[] uploaded = new int[0];

    // upload: what draws sample from now on (the stand-in keeps a copy of the pixels)
    public void method_4524() {
        uploaded = new int[image.method_4307() * image.method_4323()];
        for (int i = 0; i < uploaded.length; i++) uploaded[i] = image.method_4315(i % image.method_4307(), i / image.method_4307());
    }

    /** Stand-in only: the uploaded pixel (ABGR) draws see. */
    public int uploadedColor(int x, int y) { return uploaded[y * image.method_4307() + x]; }
}
