/*
 * Extends the pack list the patched method returns. When the original list is ready, the code
 * records its first pack and refreshes generated pack content. It then rebuilds CIT and sky data,
 * and returns the original packs plus one directory pack over the x_x pack root when that root has
 * content. Conversion runs before the root's content is checked, so converted output can decide
 * whether the extra pack is added. CIT compilation sees the root under a separate compile id. Sky
 * compilation sees the same runtime pack object that is returned.
 */
package zenvera.x_x.mixin;

import zenvera.x_x.module.impl.CustomSkyModule;
import zenvera.x_x.module.impl.OptifineModule;
import zenvera.x_x.module.impl.PackConvertorModule;
import zenvera.x_x.util.OptifineCITRuntime;
import zenvera.x_x.util.OptifineSkyRuntime;
import zenvera.x_x.util.PackConvertorRuntime;
import zenvera.x_x.util.VanillaResourcePackHolder;
import zenvera.x_x.util.XxResourcePack;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.class_2561;
import net.minecraft.class_3259;
import net.minecraft.class_3262;
import net.minecraft.class_3283;
import net.minecraft.class_5352;
import net.minecraft.class_9224;

import org.slf4j.LoggerFactory;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3283.class)
public class ResourcePackManagerMixin {

    @Inject(method = "method_29211", at = @At("RETURN"), cancellable = true)
    private void x_x$addUnifiedResourcePack(CallbackInfoReturnable<List<class_3262>> cir) {
        List<class_3262> original = cir.getReturnValue();

        // With an empty list the holder is left as it was, so it keeps any pack stored on an
        // earlier call.
        if (!original.isEmpty()) {
            VanillaResourcePackHolder.set(original.get(0));
        }

        XxResourcePack.ensurePackExists();
        Path packRoot = XxResourcePack.getPackRoot();

        // All flags default to false. If a read throws, the flags not yet read stay false and
        // their features take the clearing branches below.
        boolean optifineEnabled = false;
        boolean customSkyEnabled = false;
        boolean packConvertorEnabled = false;
        try {
            optifineEnabled = OptifineModule.isRuntimeEnabled();
            customSkyEnabled = CustomSkyModule.isRuntimeEnabled();
            packConvertorEnabled = PackConvertorModule.isRuntimeEnabled();
        } catch (Exception ignored) {
        }

        // Conversion works on the original list only. On failure the error is logged and generated
        // output is cleared.
        if (packConvertorEnabled) {
            try {
                PackConvertorRuntime.apply(original);
            } catch (Exception ex) {
                LoggerFactory.getLogger("x_x/PackConvertor").error("PackConvertor apply failed", ex);
                PackConvertorRuntime.clearGenerated();
            }
        } else {
            PackConvertorRuntime.clearGenerated();
        }

        // Both descriptors point at the same root. The compile one is used only in the CIT input
        // list, and the runtime one is used for the pack that is returned.
        class_9224 compileInfo = new class_9224(
                "x_x_resources_compile",
                class_2561.method_43470("x_x Resources Compile"),
                class_5352.field_25348,
                Optional.empty()
        );
        class_9224 runtimeInfo = new class_9224(
                "x_x_resources",
                class_2561.method_43470("x_x Resources"),
                class_5352.field_25348,
                Optional.empty()
        );

        List<class_3262> compileList = new ArrayList<>(original);
        // The root pack is added last, after all original packs, and only if the directory exists
        // and has content.
        if (Files.isDirectory(packRoot) && XxResourcePack.hasPackContent()) {
            compileList.add(new class_3259(compileInfo, packRoot));
        }
        // Any exception during CIT compilation clears the compiled data rather than keeping a
        // partial result.
        if (optifineEnabled) {
            try {
                OptifineCITRuntime.compileFromPacks(compileList);
            } catch (Exception ignored) {
                OptifineCITRuntime.clearCompiledData();
            }
        } else {
            OptifineCITRuntime.clearCompiledData();
        }

        class_3259 unifiedPack = null;
        List<class_3262> newList = new ArrayList<>(original.size() + 1);
        newList.addAll(original);
        if (Files.isDirectory(packRoot) && XxResourcePack.hasPackContent()) {
            unifiedPack = new class_3259(runtimeInfo, packRoot);
            newList.add(unifiedPack);
        }

        // With custom sky on, if the module overrides pack skies and the unified pack exists, only
        // that pack is compiled, so the skies of other packs are ignored. Otherwise the original
        // packs plus the unified pack are compiled. The enabled flag is read again here, so if it
        // turned off since the first read, the override is not used.
        if (customSkyEnabled) {
            CustomSkyModule customSkyModule = CustomSkyModule.isRuntimeEnabled() ? CustomSkyModule.get() : null;
            boolean overridePackSkies = customSkyModule != null && customSkyModule.usesCustomSkyOverride();
            List<class_3262> skyCompileList;
            if (overridePackSkies && unifiedPack != null) {
                skyCompileList = new ArrayList<>(1);
                skyCompileList.add(unifiedPack);
            } else {
                skyCompileList = new ArrayList<>(compileList.size() + 1);
                skyCompileList.addAll(original);
                if (unifiedPack != null) {
                    skyCompileList.add(unifiedPack);
                }
            }
            try {
                OptifineSkyRuntime.compileFromPacks(skyCompileList);
            } catch (Exception ignored) {
                OptifineSkyRuntime.clearCompiledData();
            }
        } else if (optifineEnabled) {
            try {
                List<class_3262> skyCompileList = new ArrayList<>(original);
                if (unifiedPack != null) {
                    skyCompileList.add(unifiedPack);
                }
                OptifineSkyRuntime.compileFromPacks(skyCompileList);
            } catch (Exception ignored) {
                OptifineSkyRuntime.clearCompiledData();
            }
        } else {
            OptifineSkyRuntime.clearCompiledData();
        }
        // Replacing the result relies on the injection being cancellable.
        cir.setReturnValue(newList);
    }
}
