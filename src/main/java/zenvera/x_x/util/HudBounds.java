package zenvera.x_x.util;

/**
 * A mutable rectangle (top-left plus size) in scaled screen pixels. Modules reuse one instance and
 * hand it out from getHudBounds, so a caller that keeps the values past the next set must copy them.
 */
public final class HudBounds {
    private int x;
    private int y;
    private int width;
    private int height;

    public HudBounds(int x, int y, int width, int height) {
        set(x, y, width, height);
    }

    public HudBounds set(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        return this;
    }

    public int getX() { return x; }
    public int getY() { return y; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }

    public boolean contains(double px, double py) {
        return px >= x && py >= y && px < x + width && py < y + height;
    }
}
