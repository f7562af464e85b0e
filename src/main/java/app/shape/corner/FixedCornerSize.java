/*
 * Supplies a corner size that ignores the bounds and returns the value given at construction, with
 * equality and hashing based only on that value.
 */
package app.shape.corner;

import android.graphics.RectF;

import java.util.Arrays;

/** A fixed {@link CornerSize} which returns a fixed value as the corner size. */
public final class FixedCornerSize implements CornerSize {
  private final float size;

  public FixedCornerSize(float size) {
    this.size = size;
  }

  @Override
  public float getCornerSize(RectF bounds) {
    // The same size applies to any bounds, even empty or zero-sized ones.
    return size;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof FixedCornerSize)) {
      return false;
    }
    FixedCornerSize that = (FixedCornerSize) o;
    return size == that.size;
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(new Object[] {size});
  }
}
