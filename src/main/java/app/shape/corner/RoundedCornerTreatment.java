/*
 * Draws a rounded corner by adding an arc whose radius is scaled by the interpolation factor, then
 * a line to the end point computed from the angle.
 */
package app.shape.corner;

/**
 * Implementation of {@link CornerTreatment} to provide rounded corners.
 */
public class RoundedCornerTreatment extends CornerTreatment {
  float radius = -1;

  public RoundedCornerTreatment() {}

  @Override
  public void addCornerPath(PathBuilder shapePath, float angle, float interpolation, float radius) {
    shapePath.addArc(0.0f, radius * interpolation, 180.0f, 180.0f - angle);
    double sinAngle = Math.sin(Math.toRadians(angle));
    double radiusValue = radius;
    double interpolationValue = interpolation;
    // Because sin(90 − a) equals cos(a), the line ends at (r·i·sin a, r·i·cos a). For example,
    // angle 90, radius 10 and interpolation 1 give x = 10 and y = 0.
    float x = (float)(sinAngle * radiusValue * interpolationValue);
    double sinComplement = Math.sin(Math.toRadians(90.0f - angle));
    float y = (float)(radiusValue * sinComplement * interpolationValue);
    shapePath.lineTo(x, y);
  }
}
