// Stand-in for the game's AbstractBlock (intermediary class_4970).
package net.minecraft;

public abstract class class_4970 {
    // AbstractBlockState
    public abstract static class class_4971 {
        private final String id;
        private final boolean air;

        protected class_4971(String id, boolean air) {
            this.id = id;
            this.air = air;
        }

        public boolean method_26215() { return air; } // isAir

        // getOutlineShape(world, pos): a full cube for every non-air block in the stand-in
        public class_265 method_26218(class_1922 world, class_2338 pos) {
            return air ? class_259.method_1077() : class_259.method_1073();
        }

        // isOpaqueFullCube(world, pos): every non-air block is an opaque full cube in the stand-in
        public boolean method_26216(class_1922 world, class_2338 pos) { return !air; }

        @Override
        public String toString() { return "Block{" + id + "}"; }
    }
}
