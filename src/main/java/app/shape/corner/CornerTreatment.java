package app.shape.corner;

import android.graphics.RectF;

/**
 * Implementations of this class allows to implement different drawing algorithms for the corners.
 */
public class CornerTreatment {
  /**
   * Called to add one corner to the path.
   *
   * @param shapePath The path to add the corner to.
   * @param angle The angle that is needed to adjust the sweep degree.
   * @param interpolation A factor applied to the size of the corner.
   * @param bounds The bounds used to resolve the size of the corner.
   * @param size The size of the corner.
   */
  public void addCorner(
      PathBuilder shapePath,
      float angle,
      float interpolation,
      RectF bounds,
      CornerSize size) {
    // The size is resolved against the bounds here, so subclasses only ever see a plain radius.
    addCornerPath(shapePath, angle, interpolation, size.getCornerSize(bounds));
  }

  /**
   * Adds the corner to the given {@code shapePath}. Subclasses must implement this.
   *
   * @param shapePath The path to add the corner to.
   * @param angle The angle that is needed to adjust the sweep degree.
   * @param interpolation A factor applied to the size of the corner.
   * @param radius The resolved size of the corner to use for the algorithm.
   */
  public void addCornerPath(
      PathBuilder shapePath,
      float angle,
      float interpolation,
      float radius) {
    // throw null raises a NullPointerException, so a treatment that does not override this fails
    // on its first corner.
    throw null;
  }
}
