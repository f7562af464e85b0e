/*
 * Defines paint style codes as a protobuf lite enum: NONE_PAINT_STYLE at 0, three fill and stroke
 * styles at 1 to 3, and UNRECOGNIZED at -1. forNumber, the value map and the verifier all resolve
 * codes through the same switch, so they accept exactly 0 to 3.
 */
package app.drawing;

import com.google.protobuf.Internal;

public enum PaintStyle implements Internal.EnumLite {
  NONE_PAINT_STYLE(0),
  STYLE_FILL(1),
  STYLE_FILL_AND_STROKE(2),
  STYLE_STROKE(3),
  /**
   * Placeholder at -1 that forNumber never produces and getNumber rejects.
   */
  UNRECOGNIZED(-1),
  ;

  public static final int NONE_PAINT_STYLE_VALUE = 0;
  public static final int STYLE_FILL_VALUE = 1;
  public static final int STYLE_FILL_AND_STROKE_VALUE = 2;
  public static final int STYLE_STROKE_VALUE = 3;


  @Override
  public final int getNumber() {
    // Only the -1 placeholder throws; STYLE_STROKE, for example, returns 3.
    if (this == UNRECOGNIZED) {
      throw new java.lang.IllegalArgumentException(
          "Can't get the number of an unknown enum value.");
    }
    return value;
  }

  /**
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @Deprecated
  public static PaintStyle valueOf(int value) {
    return forNumber(value);
  }

  public static PaintStyle forNumber(int value) {
    // Example: 2 returns STYLE_FILL_AND_STROKE, while 4 or -1 reaches default and yields null,
    // never UNRECOGNIZED.
    switch (value) {
      case 0: return NONE_PAINT_STYLE;
      case 1: return STYLE_FILL;
      case 2: return STYLE_FILL_AND_STROKE;
      case 3: return STYLE_STROKE;
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<PaintStyle>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final Internal.EnumLiteMap<
      PaintStyle> internalValueMap =
        new Internal.EnumLiteMap<PaintStyle>() {
          @Override
          public PaintStyle findValueByNumber(int number) {
            return PaintStyle.forNumber(number);
          }
        };

  public static Internal.EnumVerifier 
      internalGetVerifier() {
    return PaintStyleVerifier.INSTANCE;
  }

  private static final class PaintStyleVerifier implements 
       Internal.EnumVerifier {
          static final Internal.EnumVerifier           INSTANCE = new PaintStyleVerifier();
    @Override
    public boolean isInRange(int number) {
      // True for 0 through 3 only, matching forNumber case for case.
      return PaintStyle.forNumber(number) != null;
    }
  };

  private final int value;

  private PaintStyle(int value) {
    this.value = value;
  }
}
