package app.shape.corner;

import android.graphics.RectF;

import java.util.Arrays;

/**
 * A {@link CornerSize} which represents the sum of the given size and another delegate size. The
 * value is restricted to the range [0 .. Infinity).
 */
public final class SumCornerSize implements CornerSize {
  private final CornerSize first;
  private final float offset;

  public SumCornerSize(float offset, CornerSize first) {
    // Collapses nested sums into one offset over the innermost delegate: SumCornerSize(2,
    // SumCornerSize(3, d)) stores offset 5 over d.
    while (first instanceof SumCornerSize) {
      offset += ((SumCornerSize) first).offset;
      first = ((SumCornerSize) first).first;
    }
    this.first = first;
    this.offset = offset;
  }

  @Override
  public float getCornerSize(RectF bounds) {
    // Clamped once on the total: offset -3 over a delegate size of 2 gives 0, not -1.
    return Math.max(0, first.getCornerSize(bounds) + offset);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof SumCornerSize)) {
      return false;
    }
    SumCornerSize that = (SumCornerSize) o;
    return first.equals(that.first) && offset == that.offset;
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(new Object[] {first, offset});
  }
}
