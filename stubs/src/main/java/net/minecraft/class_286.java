// Stand-in for the game's BufferRenderer (intermediary class_286): records what it is asked to draw (line segments or a mesh).
package net.minecraft;

import java.util.List;

public class class_286 {
    // drawWithGlobalProgram: "line x1,y1,z1 -> x2,y2,z2 #AARRGGBB" per segment (LINES), else "mesh <mode> N vertices",
    // plus " texture <id> color=r,g,b,a" under the position-texture program, " #AARRGGBB" (first vertex) under position-colour
    public static void method_43433(class_9801 buffer) {
        class_287 b = buffer.builder;
        List<float[]> p = b.positions;
        if (b.drawMode == class_293.class_5596.field_27377) {
            for (int i = 0; i + 1 < p.size(); i += 2) {
                standin.Recorder.draws.add(String.format("line %.2f,%.2f,%.2f -> %.2f,%.2f,%.2f #%08X", p.get(i)[0], p.get(i)[1], p.get(i)[2],
                        p.get(i + 1)[0], p.get(i + 1)[1], p.get(i + 1)[2], b.colors.get(i)));
            }
        } else {
            float[] c = com.mojang.blaze3d.systems.RenderSystem.shaderColor;
            standin.Recorder.draws.add("mesh " + b.drawMode.name() + " " + p.size() + " vertices"
                    + (com.mojang.blaze3d.systems.RenderSystem.shader != class_757.method_34542() ? ""
                    : String.format(" texture %s color=%.2f,%.2f,%.2f,%.2f", com.mojang.blaze3d.systems.RenderSystem.shaderTextures[0], c[0], c[1], c[2], c[3]))
                    + (com.mojang.blaze3d.systems.RenderSystem.shader != class_757.method_34540() || p.isEmpty() ? ""
                    : String.format(" #%08X", b.colors.get(0))));
        }
    }
}
