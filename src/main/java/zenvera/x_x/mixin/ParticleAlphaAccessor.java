package zenvera.x_x.mixin;

import net.minecraft.class_703;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Writes the particle's protected alpha (field_3841). The name has no plain "set" prefix, so the
 * target field is named explicitly.
 */
@Mixin(class_703.class)
public interface ParticleAlphaAccessor {
    @Accessor("field_3841")
    void x_x$setAlpha(float alpha);
}
