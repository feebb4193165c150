/*
 * Extends the directory pack provider so that packs inside subfolders of field_14218 are listed
 * too. After method_14453 finishes, x_x$scanNestedPacks walks the tree depth first and asks
 * class_3279.method_45271 which entries of each folder are packs. x_x$addNestedProfile turns each
 * pack not directly under the root into a profile for the same consumer. A listing failure is
 * logged and ends the scan, and profiles already added stay in place.
 */
package zenvera.x_x.mixin;

import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Optional;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.class_2561;
import net.minecraft.class_3264;
import net.minecraft.class_3279;
import net.minecraft.class_3288;
import net.minecraft.class_5352;
import net.minecraft.class_8580;
import net.minecraft.class_9224;
import net.minecraft.class_9225;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3279.class)
public abstract class FileResourcePackProviderMixin {
    @Unique
    private static final Logger X_X_PACKFOLDER_LOG = LoggerFactory.getLogger("x_x/PackFolder");

    @Shadow
    @Final
    private Path field_14218;

    @Shadow
    @Final
    private class_3264 field_40045;

    @Shadow
    @Final
    private class_5352 field_25345;

    @Shadow
    @Final
    private class_8580 field_45054;

    @Inject(method = "method_14453", at = @At("TAIL"))
    private void x_x$registerNestedPackProfiles(Consumer<class_3288> profileAdder, CallbackInfo ci) {
        try {
            x_x$scanNestedPacks(this.field_14218, this.field_14218, profileAdder);
        } catch (IOException e) {
            X_X_PACKFOLDER_LOG.warn("Failed to list nested packs under {}", this.field_14218, e);
        }
    }

    /**
     * Folders recognised as packs are recorded and not descended into, so a pack's own contents
     * are not scanned for further packs. Paths are made absolute and normalised so the recorded
     * set compares equal to the directory entries.
     */
    @Unique
    private void x_x$scanNestedPacks(Path rootDir, Path dir, Consumer<class_3288> profileAdder) throws IOException {
        Set<Path> packPaths = new HashSet<>();

        class_3279.method_45271(dir, this.field_45054, (packPath, factory) -> {
            packPaths.add(packPath.toAbsolutePath().normalize());
            // Only packs below the top level get profiles here; top-level packs are left to the
            // provider's own method.
            if (!packPath.getParent().equals(rootDir)) {
                this.x_x$addNestedProfile(profileAdder, packPath, factory);
            }
        });

        try (DirectoryStream<Path> stream = Files.newDirectoryStream(dir)) {
            for (Path child : stream) {
                if (!Files.isDirectory(child)) {
                    continue;
                }
                Path normalized = child.toAbsolutePath().normalize();
                if (packPaths.contains(normalized)) {
                    continue;
                }
                this.x_x$scanNestedPacks(rootDir, child, profileAdder);
            }
        }
    }

    @Unique
    private void x_x$addNestedProfile(Consumer<class_3288> profileAdder, Path packPath, class_3288.class_7680 factory) {
        // The id keeps the path relative to the root with forward slashes, so root/sub/Foo becomes
        // "file/sub/Foo" on any OS, while the title is just "Foo".
        String relative = this.field_14218.relativize(packPath).toString().replace('\\', '/');
        String id = "file/" + relative;
        String displayName = packPath.getFileName().toString();
        class_2561 title = class_2561.method_43470(displayName);

        class_9224 info = new class_9224(id, title, this.field_25345, Optional.empty());
        class_3288 profile = class_3288.method_45275(info, factory, this.field_40045,
                new class_9225(false, class_3288.class_3289.field_14280, false));

        if (profile != null) {
            profileAdder.accept(profile);
        }
    }
}
