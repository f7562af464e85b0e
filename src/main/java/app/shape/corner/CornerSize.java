package app.shape.corner;

import android.graphics.RectF;

/** Interface for defining a corner size in the drawable. */
public interface CornerSize {

  /** Calculates the size of the corner for the given bounds. */
  float getCornerSize(RectF bounds);
}
