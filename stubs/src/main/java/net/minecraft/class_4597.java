// Stand-in for the game's VertexConsumerProvider (intermediary class_4597).
package net.minecraft;

public interface class_4597 {
    class_4588 method_23500(class_1921 layer); // getBuffer

    // Immediate: each layer's buffer is drawn (recorded) on draw()
    class class_4598 implements class_4597 {
        private final java.util.Map<class_1921, class_287> buffers = new java.util.LinkedHashMap<>();

        public class_4588 method_23500(class_1921 layer) {
            return buffers.computeIfAbsent(layer, l -> new class_287(l == class_1921.method_23594()
                    ? class_293.class_5596.field_27377 : class_293.class_5596.field_27382));
        }

        public void method_22993() { // draw
            for (class_287 b : buffers.values()) if (b.drawMode == class_293.class_5596.field_27377) class_286.method_43433(b.method_60800());
            buffers.clear();
        }
    }
}
