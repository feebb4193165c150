package zenvera.x_x.mixin;

import net.minecraft.class_1540;
import net.minecraft.class_2680;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Sets a falling block's block state (field_7188). Only the entity-type constructor is public,
 * and it starts as sand; the anvil kill effect needs an anvil.
 */
@Mixin(class_1540.class)
public interface FallingBlockEntityAccessor {
    @Accessor("field_7188")
    void x_x$setBlockState(class_2680 state);
}
