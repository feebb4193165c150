// Stand-in for the game's OverlayTexture (intermediary class_4608): the 16x16 texture entity draws mix in,
// rows 0-7 the hurt flash (red), rows 8-15 the white flash.
package net.minecraft;

public class class_4608 {
    public static final int field_21444 = 10 << 16; // DEFAULT_UV = packUv(0, 10)
    private final class_1043 field_21013; // texture

    public class_4608() {
        field_21013 = new class_1043(new class_1011(16, 16, false));
        class_1011 image = field_21013.method_4525();
        for (int y = 0; y < 16; y++) {
            for (int x = 0; x < 16; x++) {
                int white = (int) ((1.0f - x / 15.0f * 0.75f) * 255.0f);
                image.method_4305(x, y, y < 8 ? 0xB20000FF : white << 24 | 0xFFFFFF);
            }
        }
        field_21013.method_4524();
    }

}
