/*
 * Holds three-axis transform settings: position offsets, rotation angles and scale factors. Each
 * group sits behind its own toggle, plus a swing flag. All values are exposed through the static
 * instance and plain getters that read the live setting values.
 */
package zenvera.x_x.module.impl;

import zenvera.x_x.module.Category;
import zenvera.x_x.module.setting.BooleanSetting;
import zenvera.x_x.module.setting.NumberSetting;

public final class ViewmodelChangerModule extends zenvera.x_x.module.Module {

    /**
     * Set by onEnable and cleared by onDisable; when false, isRuntimeEnabled falls back to the
     * registered instance's enabled state.
     */
    private static volatile boolean runtimeEnabled;

    /**
     * Assigned in the constructor, so get() returns the most recently built module.
     */
    private static ViewmodelChangerModule instance;

    private final BooleanSetting position = new BooleanSetting("Position", false);
    /**
     * Offsets range from -2 to 2 per axis, default 0.
     */
    private final NumberSetting posX = new NumberSetting("Pos X", 0.0, -2.0, 2.0, 2);
    private final NumberSetting posY = new NumberSetting("Pos Y", 0.0, -2.0, 2.0, 2);
    private final NumberSetting posZ = new NumberSetting("Pos Z", 0.0, -2.0, 2.0, 2);

    private final BooleanSetting rotation = new BooleanSetting("Rotation", false);
    /**
     * Angles range from -180 to 180 per axis, default 0.
     */
    private final NumberSetting rotX = new NumberSetting("Rot X", 0.0, -180.0, 180.0, 0);
    private final NumberSetting rotY = new NumberSetting("Rot Y", 0.0, -180.0, 180.0, 0);
    private final NumberSetting rotZ = new NumberSetting("Rot Z", 0.0, -180.0, 180.0, 0);

    private final BooleanSetting scale = new BooleanSetting("Scale", false);
    /**
     * Factors range from 0 to 3 per axis, default 1.
     */
    private final NumberSetting scaleX = new NumberSetting("Scale X", 1.0, 0.0, 3.0, 1);
    private final NumberSetting scaleY = new NumberSetting("Scale Y", 1.0, 0.0, 3.0, 1);
    private final NumberSetting scaleZ = new NumberSetting("Scale Z", 1.0, 0.0, 3.0, 1);

    private final BooleanSetting changeSwing = new BooleanSetting("Change Swing", false);

    public ViewmodelChangerModule() {
        super("ViewmodelChanger", Category.VIEWMODEL, KEY_NONE);
        instance = this;
        collectSettings();
    }

    public static ViewmodelChangerModule get() {
        return instance;
    }

    public static boolean isRuntimeEnabled() {
        if (runtimeEnabled) {
            return true;
        }
        ViewmodelChangerModule m = instance;
        return m != null && m.isEnabled();
    }

    @Override
    protected void onEnable() {
        runtimeEnabled = true;
    }

    @Override
    protected void onDisable() {
        runtimeEnabled = false;
    }

    public boolean isPositionEnabled() { return position.getValue(); }
    /**
     * Axis getters return the slider value whether or not the group toggle is on, so callers must
     * check isPositionEnabled, isRotationEnabled or isScaleEnabled themselves.
     */
    public float getPosX() { return posX.getValueFloat(); }
    public float getPosY() { return posY.getValueFloat(); }
    public float getPosZ() { return posZ.getValueFloat(); }

    public boolean isRotationEnabled() { return rotation.getValue(); }
    public float getRotX() { return rotX.getValueFloat(); }
    public float getRotY() { return rotY.getValueFloat(); }
    public float getRotZ() { return rotZ.getValueFloat(); }

    public boolean isScaleEnabled() { return scale.getValue(); }
    public float getScaleX() { return scaleX.getValueFloat(); }
    public float getScaleY() { return scaleY.getValueFloat(); }
    public float getScaleZ() { return scaleZ.getValueFloat(); }

    public boolean isChangeSwingEnabled() { return changeSwing.getValue(); }
}
