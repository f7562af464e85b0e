/*
 * Pairs a Drawable with the side it belongs to: top, bottom, left or right. Both are set once in
 * the constructor and are only read back afterwards.
 */
package app.sampler;

import android.graphics.drawable.Drawable;

public class EdgeDrawable {
    public enum Side {
        TOP, BOTTOM, LEFT, RIGHT
    }

    private Side side;
    private Drawable drawable;

    public EdgeDrawable(Side side, Drawable drawable) {
        this.side = side;
        this.drawable = drawable;
    }

    public Side getSide() {
        return side;
    }

    public Drawable getDrawable() {
        return drawable;
    }
}
