// Stand-in for the Fabric loader's class loading: a java agent that passes each class through the real Mixin
// transformer as it loads, so the mod's mixins apply to the stand-in game classes as they do in the game.
package standin;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.llamalad7.mixinextras.MixinExtrasBootstrap;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class MixinAgent implements ClassFileTransformer {
    private static final String[] SKIPPED = {"java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/",
            "org/objectweb/asm/", "com/llamalad7/", "standin/", "org/junit/", "org/apache/maven/", "org/opentest4j/", "org/lwjgl/",
            "com/google/", "org/slf4j/", "org/joml/", "kotlin/"};
    /** Classes whose transformation failed: they load unchanged, so each is made to fail at first use. */
    static final Map<String, Throwable> FAILED = new ConcurrentHashMap<>();
    private static IMixinTransformer transformer;
    /** Mixin reports each class the audit loads at INFO; warnings and errors are what a run needs to show. Held
     *  here because java.util.logging keeps loggers only weakly, and the level with them. */
    private static final java.util.logging.Logger MIXIN_LOG = java.util.logging.Logger.getLogger("mixin");

    public static void premain(String args, Instrumentation instrumentation) throws Exception {
        MIXIN_LOG.setLevel(java.util.logging.Level.WARNING);
        // Mixin's loggers that nobody registered fall back to the global one.
        java.util.logging.Logger.getGlobal().setLevel(java.util.logging.Level.WARNING);
        MixinBootstrap.init();
        Mixins.addConfiguration(Loader.mixinConfig());
        // Without the move to DEFAULT no mixin is applied, and nothing says so.
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        transformer = MixinService.transformer();
        // As the Fabric loader does: MixinExtras' injectors join the transformer before any mixin applies.
        MixinExtrasBootstrap.init();
        instrumentation.addTransformer(new MixinAgent());
        System.setProperty("standin.agent", "true");
    }

    /** Loads every mixin target not loaded yet, so that a mixin that can't apply fails the start, not a later use. */
    static void audit() {
        transformer.audit(MixinEnvironment.getCurrentEnvironment());
    }

    @Override
    public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
        if (name == null || loader == null) {
            return null;
        }
        for (String prefix : SKIPPED) {
            if (name.startsWith(prefix)) {
                return null;
            }
        }
        String dotted = name.replace('/', '.');
        try {
            byte[] out = transformer.transformClassBytes(dotted, dotted, bytes);
            return out == bytes ? null : out;
        } catch (Throwable t) {
            // The JVM drops an exception thrown here and loads the class unchanged, so a broken mixin would pass
            // unseen: print it and make the class fail when it is first used.
            System.err.println("[standin] mixin transformation of " + dotted + " failed:");
            t.printStackTrace();
            FAILED.put(dotted, t);
            return Poison.of(bytes, dotted);
        }
    }
}
