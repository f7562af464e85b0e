/*
 * Paints soft shadows with gradients. setShadowColor derives three alpha levels (68, 20 and 0)
 * from one base colour. drawCorner fills a radial-gradient wedge for rounded corners, and drawEdge
 * fills a linear-gradient strip for straight sides, each under a caller-supplied matrix. Both
 * drawing methods change the RectF passed in, so callers that still need it must pass a copy. The
 * colour and stop arrays are static and shared by all instances, and each call refills them before
 * it builds its shader.
 */
package app.ui.shadow;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import androidx.core.graphics.ColorUtils;

/**
 * Every instance fills its own startColor, middleColor and endColor into the shared static arrays
 * at the start of each draw call.
 */
public class ShadowRenderer {
  private int startColor;
  private int middleColor;
  private int endColor;

  private final Path clipPath = new Path();

  private final static int[] linearColors = new int[3];
  private final static float[] linearStops = {0f, 0.5f, 1f};

  private Paint edgePaint;
  /**
   * Created at field initialization, so it already exists when the constructor calls
   * setShadowColor.
   */
  private final Paint fillPaint = new Paint();
  private final Paint radialPaint;
  private final Paint linearPaint;

  private final static int[] radialColors = new int[4];
  private final static float[] radialStops = {0f, 0f, 0.5f, 1f};


  public ShadowRenderer() {
    this(Color.BLACK);
  }

  public ShadowRenderer(int shadowColor) {
    setShadowColor(shadowColor);
    edgePaint = new Paint();
    edgePaint.setColor(Color.TRANSPARENT);
    radialPaint = new Paint(Paint.DITHER_FLAG);
    radialPaint.setStyle(Paint.Style.FILL);
    // Copies the dither flag and FILL style from radialPaint.
    linearPaint = new Paint(radialPaint);
  }

  public Paint getFillPaint() {
    return fillPaint;
  }

  /**
   * Keeps the base RGB and sets only the alpha: 68 for the start, 20 for the middle and 0 for the
   * end. The fill paint takes the darkest, start colour.
   */
  public void setShadowColor(int shadowColor) {
    int colorTransitionPointPosition = 20;
    startColor = ColorUtils.setAlphaComponent(shadowColor, 68);
    int midColor = ColorUtils.setAlphaComponent(shadowColor, colorTransitionPointPosition);
    middleColor = midColor;
    endColor = ColorUtils.setAlphaComponent(shadowColor, (int) 0);
    fillPaint.setColor(startColor);
  }

  /**
   * scaleX is used as the arc start angle and scaleY as its sweep. cornerAngle is the shadow
   * thickness, in the units of bounds.
   */
  public void drawCorner(Canvas canvas, Matrix matrix, RectF bounds, int cornerAngle, float
      scaleX, float scaleY) {
      float cornerEdgePercent = 0.5f;

    // Draw the corners; a negative sweep skips the clipping path
    boolean drawInsideShadow = scaleY < 0;
    Path arcClipPath = clipPath;
    if (drawInsideShadow) {
      radialColors[0] = 0;
      radialColors[1] = endColor;
      radialColors[2] = middleColor;
      radialColors[3] = startColor;
    } else {
      arcClipPath.rewind();
      arcClipPath.moveTo(bounds.centerX()+0 , bounds.centerY()+0);
      arcClipPath.arcTo(bounds, scaleX, scaleY);
      arcClipPath.close();
      // Grows bounds outward by cornerAngle on every side; for example, a width of 20 with
      // cornerAngle 10 becomes 40.
      bounds.inset(-cornerAngle, -cornerAngle);
      radialColors[0] = 0;
      radialColors[1] = startColor;
      radialColors[2] = middleColor;
      radialColors[3] = endColor;
    }

    float radius = bounds.width() / 2f+0f;
    // Returns before canvas.save(), so no restore is needed. This also avoids dividing by zero
    // below and building a RadialGradient with a non-positive radius.
    if (radius <= 0) {
      return;
    }
    // Continuing the example, radius 20 gives p = 1 - 10/20 = 0.5 and stops of {0, 0.5, 0.75, 1},
    // so the shadow fills the ring from 10 to 20.
    float p = 1f - ((float) cornerAngle / (float) radius);
    radialStops[1] = p;
    radialStops[2] = p + ((1f - p) * cornerEdgePercent);
    radialPaint.setShader(new RadialGradient(bounds.centerX(), bounds.centerY(), radius,
        radialColors, radialStops, Shader.TileMode.CLAMP));
    canvas.save();
    canvas.concat(matrix);
    if (!drawInsideShadow) {
      // Excludes the pie wedge of the original shape, so the gradient shows only outside it.
      canvas.clipPath(arcClipPath, Region.Op.DIFFERENCE);
      canvas.drawPath(arcClipPath, edgePaint);
    }
    canvas.drawArc(bounds, scaleX, scaleY, true, radialPaint);
    canvas.restore();
  }

  /**
   * Moves the top of bounds up by insetShadow and leaves the bottom unchanged; for example, top 0
   * and bottom 10 with inset 4 become -4 and 10.
   */
  public void drawEdge(Canvas canvas, Matrix matrix, RectF bounds, int insetShadow) {
    bounds.bottom += insetShadow;
    bounds.offset(0, -insetShadow);
    linearColors[0] = endColor;
    linearColors[1] = middleColor;
    linearColors[2] = startColor;
    // The vertical gradient is transparent at the top and darkest at the bottom.
    linearPaint.setShader(new LinearGradient(bounds.left, bounds.top, bounds.left, bounds.bottom,
        linearColors, linearStops, Shader.TileMode.CLAMP));
    canvas.save();
    canvas.concat(matrix);
    canvas.drawRect(bounds, linearPaint);
    canvas.restore();
  }
}
