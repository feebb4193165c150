// Stand-in for the game's Resource (intermediary class_3298).
package net.minecraft;

import java.io.IOException;
import java.io.InputStream;

public class class_3298 {
    /**
     * Unread here; the game's Resource returns it.
     */
    private final class_3262 pack;
    private final class_7367<InputStream> supplier;

    public class_3298(class_3262 pack, class_7367<InputStream> supplier) {
        this.pack = pack;
        this.supplier = supplier;
    }

    public InputStream method_14482() throws IOException { return supplier.get(); } // getInputStream
}
