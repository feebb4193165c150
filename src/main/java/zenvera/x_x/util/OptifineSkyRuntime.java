/*
 * Compiles the sky layers of every pack into one map keyed by world folder, which render reads
 * once per frame. compileFromPacks walks the packs in list order and each world folder, turning
 * each skyN.properties into a Layer in a per-world TreeMap, then publishes immutable lists with
 * one assignment. render picks the list for the current dimension and works out the time of day.
 * It then draws each visible layer as a textured cube with its blend mode, and afterwards restores
 * the blend, colour and depth state it changed.
 */
package zenvera.x_x.util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.class_1937;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3262;
import net.minecraft.class_5321;
import net.minecraft.class_638;
import net.minecraft.class_757;

import org.joml.Matrix4f;
import org.lwjgl.opengl.GL11;

/**
 * Sky layers of the texture-pack sky convention: optifine/sky/world0 (overworld), world-1 (nether)
 * and world1 (end), one "skyN.properties" per layer, drawn in N order over the vanilla sky by the
 * world renderer hook. A higher pack's skyN replaces a lower pack's skyN.
 */
public final class OptifineSkyRuntime {
    private static final String[] WORLD_FOLDERS = {"world0", "world-1", "world1"};
    /** Cube corners (x, y, z in units of 100) of the six faces, in the cells of the 3x2 texture grid. */
    private static final float[] FACES = {
            -1, -1, -1, -1, -1, 1, 1, -1, 1, 1, -1, -1, // down
            -1, 1, 1, -1, 1, -1, 1, 1, -1, 1, 1, 1,     // up
            -1, 1, -1, -1, -1, -1, 1, -1, -1, 1, 1, -1, // north
            1, 1, 1, 1, -1, 1, -1, -1, 1, -1, 1, 1,     // south
            -1, 1, 1, -1, -1, 1, -1, -1, -1, -1, 1, -1, // west
            1, 1, -1, 1, -1, -1, 1, -1, 1, 1, 1, 1};    // east

    /**
     * fade holds startFadeIn, endFadeIn, startFadeOut and endFadeOut as ticks in 0..23999, or null
     * for a layer that is always fully bright; speed scales the sky angle when rotate is set.
     */
    private record Layer(class_2960 texture, int[] fade, String blend, boolean rotate, float speed) {
        /** 1 between the end of the fade-in and the start of the fade-out, 0 outside, linear in between. */
        float brightness(int time) {
            if (fade == null) {
                return 1f;
            }
            if (within(time, fade[1], fade[2])) {
                return 1f;
            }
            // Example with fade 0, 1000, 11000, 12000 at time 500: the full window fails, because
            // span(1000, 500) is 23500, and the fade-in matches, giving 500 / 1000 = 0.5.
            if (within(time, fade[0], fade[1])) {
                // The max keeps a zero-length fade from dividing by zero.
                return span(fade[0], time) / (float) Math.max(1, span(fade[0], fade[1]));
            }
            if (within(time, fade[2], fade[3])) {
                return 1f - span(fade[2], time) / (float) Math.max(1, span(fade[2], fade[3]));
            }
            return 0f;
        }
    }

    /** World folder -> layers in draw order; replaced whole on each compile, read every frame. */
    private static volatile Map<String, List<Layer>> layersByWorld = Map.of();

    private OptifineSkyRuntime() {}

    public static void clearCompiledData() {
        layersByWorld = Map.of();
    }

    public static void compileFromPacks(List<class_3262> packs) {
        // Packs arrive lowest first, so a later put for the same N replaces the earlier layer, and
        // the TreeMap orders sky10 after sky2, not after sky1.
        Map<String, TreeMap<Integer, Layer>> compiled = new HashMap<>();
        for (class_3262 pack : packs) {
            for (String world : WORLD_FOLDERS) {
                OptifineCITRuntime.forEachProperties(pack, "sky/" + world, (id, props) -> {
                    String path = id.method_12832();
                    // Only .properties files reach here, so the suffix cut is safe:
                    // "optifine/sky/world0/sky2.properties" gives "sky2".
                    String name = path.substring(path.lastIndexOf('/') + 1, path.length() - ".properties".length());
                    if (!name.matches("sky\\d+")) {
                        return;
                    }
                    Layer layer = parseLayer(id, name, props);
                    if (layer != null) {
                        compiled.computeIfAbsent(world, w -> new TreeMap<>()).put(Integer.parseInt(name.substring(3)), layer);
                    }
                });
            }
        }
        Map<String, List<Layer>> result = new HashMap<>();
        // Copies the layers in ascending N into a list that cannot change under render.
        compiled.forEach((world, layers) -> result.put(world, List.copyOf(layers.values())));
        // One reference write, so render sees either the old map or the new one whole.
        layersByWorld = result;
    }

    private static Layer parseLayer(class_2960 id, String name, Properties props) {
        // By default the texture is skyN.png next to the properties file.
        class_2960 texture = OptifineCITRuntime.resolveTexture(id, props.getProperty("source", "./" + name + ".png"));
        if (texture == null) {
            return null;
        }
        int[] fade = null;
        // A missing endFadeIn or startFadeOut parses as "0", which is tick 18000.
        if (props.getProperty("startFadeIn") != null) {
            int startIn = parseTime(props.getProperty("startFadeIn"));
            int endIn = parseTime(props.getProperty("endFadeIn"));
            int startOut = parseTime(props.getProperty("startFadeOut"));
            // Without an end of fade-out, the fade-out lasts as long as the fade-in.
            int endOut = props.getProperty("endFadeOut") != null ? parseTime(props.getProperty("endFadeOut"))
                    : Math.floorMod(startOut + span(startIn, endIn), 24000);
            // The index order here is the one brightness reads.
            fade = new int[]{startIn, endIn, startOut, endOut};
        }
        float speed;
        try {
            // A missing or unparsable speed turns at the sky's own rate.
            speed = Float.parseFloat(props.getProperty("speed", "1").trim());
        } catch (NumberFormatException e) {
            speed = 1f;
        }
        // rotate stays on unless the value is exactly "false"; blend keeps its raw name for
        // applyBlend.
        return new Layer(texture, fade, props.getProperty("blend", "add").trim(),
                !"false".equals(props.getProperty("rotate", "true").trim()), speed);
    }

    /** "hh:mm" on a clock where 06:00 is tick 0 and 12:00 is tick 6000. */
    private static int parseTime(String value) {
        String[] parts = value == null ? new String[]{"0"} : value.trim().split(":");
        int hours = OptifineCITRuntime.parseInt(parts[0], 0);
        int minutes = parts.length > 1 ? OptifineCITRuntime.parseInt(parts[1], 0) : 0;
        // Integer division keeps whole ticks: "12:30" gives 12000 + 500 - 6000 = 6500, and "05:00"
        // wraps to 23000.
        return Math.floorMod(hours * 1000 + minutes * 1000 / 60 - 6000, 24000);
    }

    private static int span(int from, int to) {
        return Math.floorMod(to - from, 24000);
    }

    /**
     * Both spans are taken from the same start modulo 24000, so windows across tick 0 work: from
     * 23000 to 1000, time 500 gives 1500 <= 2000.
     */
    private static boolean within(int time, int from, int to) {
        return span(from, time) <= span(from, to);
    }

    /** Called by the world renderer after the vanilla sky, with the sky's position matrix. */
    public static void render(Matrix4f positionMatrix, float tickDelta) {
        // Read once, so a compile during this frame cannot mix two maps.
        Map<String, List<Layer>> compiled = layersByWorld;
        class_638 world = class_310.method_1551().field_1687;
        if (compiled.isEmpty() || world == null) {
            return;
        }
        List<Layer> layers = compiled.get(folderOf(world.method_27983()));
        if (layers == null) {
            return;
        }
        // floorMod keeps a negative time of day within 0..23999.
        int time = (int) Math.floorMod(world.method_8532(), 24000L);
        float skyDegrees = world.method_30274(tickDelta) * 360f;
        RenderSystem.enableBlend();
        RenderSystem.depthMask(false);
        RenderSystem.setShader(class_757::method_34542);
        for (Layer layer : layers) {
            float brightness = layer.brightness(time);
            if (brightness <= 0f) {
                continue;
            }
            applyBlend(layer.blend(), brightness);
            RenderSystem.setShaderTexture(0, layer.texture());
            // Each layer gets a fresh copy, so one layer's rotation does not build up on the next.
            Matrix4f matrix = new Matrix4f(positionMatrix);
            if (layer.rotate()) {
                // Turns with the sun, whose path the vanilla sky also rotates around X.
                matrix.rotateX((float) Math.toRadians(skyDegrees * layer.speed()));
            }
            class_287 buffer = class_289.method_1348().method_60827(class_293.class_5596.field_27382, class_290.field_1585);
            for (int face = 0; face < 6; face++) {
                // The texture is a 3x2 grid: face 4 (west) takes column 1 and row 1, so u starts
                // at 1/3 and v at 0.5.
                float u0 = (face % 3) / 3f;
                float v0 = (face / 3) / 2f;
                float[] uv = {u0, v0, u0, v0 + 0.5f, u0 + 1 / 3f, v0 + 0.5f, u0 + 1 / 3f, v0};
                for (int corner = 0; corner < 4; corner++) {
                    // FACES holds 12 floats per face and 3 per corner.
                    int at = face * 12 + corner * 3;
                    buffer.method_22918(matrix, FACES[at] * 100f, FACES[at + 1] * 100f, FACES[at + 2] * 100f)
                            .method_22913(uv[corner * 2], uv[corner * 2 + 1]);
                }
            }
            class_286.method_43433(buffer.method_60800());
        }
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
        RenderSystem.defaultBlendFunc();
        RenderSystem.depthMask(true);
        RenderSystem.disableBlend();
    }

    private static String folderOf(class_5321<class_1937> key) {
        // Any dimension other than the nether and the end uses the overworld layers.
        return key == class_1937.field_25180 ? "world-1" : key == class_1937.field_25181 ? "world1" : "world0";
    }

    /** The convention's blend modes; the fade brightness goes into alpha or colour as each mode needs. */
    private static void applyBlend(String blend, float brightness) {
        switch (blend) {
            case "alpha", "replace" -> blend(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, 1f, brightness);
            case "multiply" -> blend(GL11.GL_DST_COLOR, GL11.GL_ONE_MINUS_SRC_ALPHA, brightness, brightness);
            case "subtract" -> blend(GL11.GL_ONE_MINUS_DST_COLOR, GL11.GL_ZERO, brightness, 1f);
            case "dodge" -> blend(GL11.GL_ONE, GL11.GL_ONE, brightness, 1f);
            case "burn" -> blend(GL11.GL_ZERO, GL11.GL_ONE_MINUS_SRC_COLOR, brightness, 1f);
            case "screen" -> blend(GL11.GL_ONE, GL11.GL_ONE_MINUS_SRC_COLOR, brightness, 1f);
            case "overlay" -> blend(GL11.GL_DST_COLOR, GL11.GL_SRC_COLOR, brightness, 1f);
            // Covers "add", the default, and any unknown name with additive blending that fades by
            // alpha.
            default -> blend(GL11.GL_SRC_ALPHA, GL11.GL_ONE, 1f, brightness);
        }
    }

    private static void blend(int src, int dst, float colour, float alpha) {
        RenderSystem.blendFunc(src, dst);
        RenderSystem.setShaderColor(colour, colour, colour, alpha);
    }
}
