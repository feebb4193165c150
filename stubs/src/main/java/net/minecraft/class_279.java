// Stand-in for the game's PostEffectProcessor (intermediary class_279): loads the effect's JSON from the
// resources and records each render in Recorder.draws as "post <id> <uniform>=<value> ... <w>x<h>".
package net.minecraft;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_279 implements AutoCloseable {
    private final class_2960 id;
    private final Map<String, Float> uniforms = new LinkedHashMap<>();
    private int width, height;

    public class_279(class_1060 textureManager, class_5912 resourceFactory, class_276 framebuffer, class_2960 id) throws IOException {
        if (resourceFactory.method_14486(id).isEmpty()) throw new java.io.FileNotFoundException(id.toString());
        this.id = id;
    }

    public void method_1259(int width, int height) { this.width = width; this.height = height; } // setupDimensions
    public void method_57799(String name, float value) { uniforms.put(name, value); } // setUniforms

    public void method_1258(float tickDelta) { // render
        StringBuilder line = new StringBuilder("post ").append(id);
        uniforms.forEach((k, v) -> line.append(' ').append(k).append('=').append(String.format("%.2f", v)));
        standin.Recorder.draws.add(line.append(' ').append(width).append('x').append(height).toString());
    }

    @Override
    public void close() { }
}
