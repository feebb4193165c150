package zenvera.x_x.util;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_5250;

/**
 * Ping colours and the bracketed name-tag ping text shared by the tab list and name tags.
 */
public final class PingDisplayUtil {
    private PingDisplayUtil() {
    }

    /** Never null: the tab list reads method_532() from the result. */
    public static class_124 getPingColor(int latencyMs) {
        if (latencyMs < 0) return class_124.field_1080;
        if (latencyMs <= 75) return class_124.field_1060;
        if (latencyMs <= 150) return class_124.field_1054;
        if (latencyMs <= 300) return class_124.field_1065;
        return class_124.field_1061;
    }

    /**
     * "[42ms]". The name-tag code skips labels containing "ms]", so the closing part must stay.
     */
    public static class_2561 createBracketedPing(int ping, boolean coloured) {
        class_5250 text = class_2561.method_43470("[" + ping + "ms]");
        return coloured ? text.method_27692(getPingColor(ping)) : text;
    }
}
