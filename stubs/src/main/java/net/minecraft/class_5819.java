// Stand-in for the game's Random (intermediary class_5819).
package net.minecraft;

public interface class_5819 {
    /**
     * Seeds from nanoTime alone; the game's create mixes a seed uniquifier in.
     */
    static class_5819 method_43047() { return method_43049(System.nanoTime()); } // create
    static class_5819 method_43049(long seed) { return new Impl(seed); } // create(seed)

    void method_43052(long seed); // setSeed
    float method_43057(); // nextFloat
    double method_43058(); // nextDouble
    int method_43048(int bound); // nextInt(bound)

    final class Impl implements class_5819 {
        private final java.util.Random r;

        Impl(long seed) { r = new java.util.Random(seed); }

        public void method_43052(long seed) { r.setSeed(seed); }
        public float method_43057() { return r.nextFloat(); }
        public double method_43058() { return r.nextDouble(); }
        public int method_43048(int bound) { return r.nextInt(bound); }
    }
}
