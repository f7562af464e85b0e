package app.shape.corner;

/**
 * Draws the edge between two corners of a shape. If the edge is not treated, a line is drawn.
 */
public class EdgeTreatment {
  /**
   * Adds the edge to the path. If no edge treatment is used, just a line will be drawn.
   *
   * @param length It is the distance between the two corners.
   * @param edgeWidth The width size of the edge.
   * @param edgeHeight The height size of the edge.
   * @param shapePath The {@link PathBuilder} to add the edge to.
   */
  public void addEdge(float length, float edgeWidth, float edgeHeight, PathBuilder shapePath) {
    /* If edge is not used, just draw a line. */
    shapePath.lineTo(length, 0);
  }

  /** Returns if the edge is being treated or not. */
  boolean isEdgeTreated() {
    // The base edge is only the straight line added by addEdge, which ignores edgeWidth and
    // edgeHeight.
    return false;
  }
}
