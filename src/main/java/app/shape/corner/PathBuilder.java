package app.shape.corner;

import android.graphics.Path;
import android.graphics.RectF;

/**
 * Collects the outline of a shape: corner and edge treatments add their lines and arcs to it.
 */
public class PathBuilder {
  public final Path path = new Path();

  public void lineTo(float x, float y) {
    path.lineTo(x, y);
  }

  /**
   * Adds an arc that starts at (x, y) on a circle of radius y, at startAngle, sweeping sweepAngle
   * degrees.
   */
  public void addArc(float x, float y, float startAngle, float sweepAngle) {
    double start = Math.toRadians(startAngle);
    float centerX = x - (float) (y * Math.cos(start));
    float centerY = y - (float) (y * Math.sin(start));
    path.arcTo(new RectF(centerX - y, centerY - y, centerX + y, centerY + y), startAngle, sweepAngle);
  }
}
