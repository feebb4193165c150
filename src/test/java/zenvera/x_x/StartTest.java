/*
 * Launches the host and checks the mod's start: the module manager holds 59 distinctly named
 * modules, the click-GUI key binding exists, and every target of each client mixin listed in
 * x_x.mixins.json can be initialised. The targets method reads each mixin's @Mixin annotation from
 * its class file with ASM instead of loading it. Each target is then initialised through the
 * system class loader, so a failure surfaces as a thrown exception tied to the mixin and target in
 * the message.
 */
package zenvera.x_x;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.jupiter.api.Test;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;

import standin.Host;
import zenvera.x_x.client.ModKeybinds;
import zenvera.x_x.module.ModuleManager;

/** Job N1: the mod loads, its entrypoints run and every mixin applies to its target. */
class StartTest {
    @Test
    void modStartsWithEveryModuleAndMixin() throws Exception {
        Host.launch();
        // One module per `new ...Module()` in XxClient, each under its own name (the config key)
        assertEquals(59, ModuleManager.INSTANCE.getModules().stream().map(m -> m.getName()).distinct().count());
        assertNotNull(ModKeybinds.openClickGui);

        JsonObject config = json("x_x.mixins.json");
        for (JsonElement mixin : config.getAsJsonArray("client")) {
            // The config's package plus the entry gives the binary name, so package "a.b" and
            // entry "Foo" give "a.b.Foo".
            String name = config.get("package").getAsString() + "." + mixin.getAsString();
            for (String target : targets(name)) {
                // The stand-in agent makes a target whose mixins failed throw when it initialises
                assertDoesNotThrow(() -> Class.forName(target, true, ClassLoader.getSystemClassLoader()), name + " -> " + target);
            }
        }
    }

    private static JsonObject json(String resource) throws Exception {
        // A missing resource gives a null stream, which makes the reader constructor throw.
        try (InputStream in = ClassLoader.getSystemResourceAsStream(resource)) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** The @Mixin targets, read from the class file: a mixin class itself must never be loaded. */
    private static java.util.List<String> targets(String mixin) throws Exception {
        java.util.List<String> targets = new java.util.ArrayList<>();
        try (InputStream in = ClassLoader.getSystemResourceAsStream(mixin.replace('.', '/') + ".class")) {
            ClassNode node = new ClassNode();
            // SKIP_CODE still reads annotations but skips method bodies.
            new ClassReader(in).accept(node, ClassReader.SKIP_CODE);
            // @Mixin is kept in the class file but not at run time, so ASM lists it with the
            // invisible annotations.
            for (AnnotationNode annotation : node.invisibleAnnotations) {
                if (!annotation.desc.equals("Lorg/spongepowered/asm/mixin/Mixin;"))
                    continue;
                // ASM stores annotation values as a flat list of alternating names and values,
                // hence the step of two.
                for (int i = 0; i < annotation.values.size(); i += 2) {
                    if (!annotation.values.get(i).equals("value") && !annotation.values.get(i).equals("targets"))
                        continue;
                    for (Object value : (java.util.List<?>) annotation.values.get(i + 1)) {
                        // value entries are class literals, which ASM gives as Type; targets
                        // entries are strings, given here with slashes or dots, and both end as
                        // dotted names.
                        if (value instanceof Type type)
                            targets.add(type.getClassName());
                        else
                            targets.add(((String) value).replace('/', '.'));
                    }
                }
            }
        }
        // A mixin whose annotation has neither value nor targets fails here.
        assertTrue(!targets.isEmpty(), "no @Mixin target in " + mixin);
        return targets;
    }
}
