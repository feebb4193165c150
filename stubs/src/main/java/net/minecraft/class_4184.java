// Stand-in for the game's Camera (intermediary class_4184): follows the focused entity.
package net.minecraft;

public class class_4184 {
    private class_243 pos = class_243.field_1353;
    private class_1297 focusedEntity;
    /** what the camera is in; the stand-in has no fluids, so tests set it */
    public class_5636 submersion = class_5636.field_27888;

    public void method_19321(class_1922 area, class_1297 focused, boolean thirdPerson, boolean inverseView, float tickDelta) { // update
        focusedEntity = focused;
        if (focused != null) pos = focused.method_33571();
    }

    public class_243 method_19326() { return pos; } // getPos
    public class_1297 method_19331() { return focusedEntity; } // getFocusedEntity
    public class_5636 method_19334() { return submersion; } // getSubmersionType
}
