package zenvera.x_x.util;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1058;
import net.minecraft.class_1087;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_5819;
import net.minecraft.class_777;
import net.minecraft.class_806;
import net.minecraft.class_809;

/**
 * A flat view of a generated item model for 2D drops: only the front and back faces are kept,
 * the one-pixel edge faces that give the sprite its thickness are dropped. Everything else is
 * the wrapped model's.
 */
public final class SimpleItemModel implements class_1087 {
    private class_1087 model;

    public SimpleItemModel setModel(class_1087 model) {
        this.model = model;
        return this;
    }

    @Override
    public List<class_777> method_4707(class_2680 state, class_2350 face, class_5819 random) {
        // A generated item model keeps all its quads in the unculled (null face) list.
        if (face != null) {
            return List.of();
        }
        List<class_777> flat = new ArrayList<>();
        for (class_777 quad : model.method_4707(state, null, random)) {
            class_2350 side = quad.method_3358();
            if (side == class_2350.field_11035 || side == class_2350.field_11043) {
                flat.add(quad);
            }
        }
        return flat;
    }

    @Override
    public boolean method_4708() { return model.method_4708(); } // useAmbientOcclusion

    @Override
    public boolean method_4712() { return model.method_4712(); } // hasDepth

    @Override
    public boolean method_24304() { return model.method_24304(); } // isSideLit

    @Override
    public boolean method_4713() { return model.method_4713(); } // isBuiltin

    @Override
    public class_1058 method_4711() { return model.method_4711(); } // getParticleSprite

    @Override
    public class_809 method_4709() { return model.method_4709(); } // getTransformation

    @Override
    public class_806 method_4710() { return model.method_4710(); } // getOverrides
}
