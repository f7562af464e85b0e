/*
 * Maps each gradient kind to a protobuf lite wire number from 0 to 3. forNumber turns a number
 * back into a constant, and both the value map and the verifier delegate to it, so all three agree
 * on which numbers are known. UNRECOGNIZED holds -1, and getNumber refuses to report it.
 */
package app.drawing;

import com.google.protobuf.Internal.EnumLite;
import com.google.protobuf.Internal.EnumLiteMap;
import com.google.protobuf.Internal.EnumVerifier;

/**
 * Protobuf enum {@code GradientType}
 */
public enum GradientType
    implements EnumLite {
  /**
   * <code>NONE_GRADIENT_TYPE = 0;</code>
   */
  NONE_GRADIENT_TYPE(0),
  /**
   * <code>LINEAR_GRADIENT = 1;</code>
   */
  LINEAR_GRADIENT(1),
  /**
   * <code>RADIAL_GRADIENT = 2;</code>
   */
  RADIAL_GRADIENT(2),
  /**
   * <code>SWEEP_GRADIENT = 3;</code>
   */
  SWEEP_GRADIENT(3),
  /**
   * UNRECOGNIZED stands for a number outside 0–3. Its -1 is never returned by getNumber, and
   * forNumber never yields this constant.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * <code>NONE_GRADIENT_TYPE = 0;</code>
   */
  public static final int NONE_GRADIENT_TYPE_VALUE = 0;
  /**
   * <code>LINEAR_GRADIENT = 1;</code>
   */
  public static final int LINEAR_GRADIENT_VALUE = 1;
  /**
   * <code>RADIAL_GRADIENT = 2;</code>
   */
  public static final int RADIAL_GRADIENT_VALUE = 2;
  /**
   * <code>SWEEP_GRADIENT = 3;</code>
   */
  public static final int SWEEP_GRADIENT_VALUE = 3;


  @Override
  public final int getNumber() {
    // Throwing here, rather than returning -1, keeps this constant from being reported as a real
    // wire number.
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException(
          "Can't get the number of an unknown enum value.");
    }
    return value;
  }

  /**
   * @param value The number of the enum to look for.
   * @return The enum associated with the given number.
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @Deprecated
  public static GradientType valueOf(int value) {
    return forNumber(value);
  }

  public static GradientType forNumber(int value) {
    switch (value) {
      case 0: return NONE_GRADIENT_TYPE;
      case 1: return LINEAR_GRADIENT;
      case 2: return RADIAL_GRADIENT;
      case 3: return SWEEP_GRADIENT;
      // Any other number, for example 7 or -1, gives null rather than UNRECOGNIZED, so callers
      // must check for null.
      default: return null;
    }
  }

  public static EnumLiteMap<GradientType>
      internalGetValueMap() {
    return VALUE_MAP;
  }
  private static final EnumLiteMap<
      GradientType> VALUE_MAP =
      new EnumLiteMap<GradientType>() {
        @Override
        public GradientType findValueByNumber(int number) {
          return GradientType.forNumber(number);
        }
      };

  public static EnumVerifier internalGetVerifier() {
    return GradientTypeVerifier.INSTANCE;
  }

  private static final class GradientTypeVerifier implements
       EnumVerifier {
          static final EnumVerifier INSTANCE =
              new GradientTypeVerifier();
          @Override
          public boolean isInRange(int number) {
            // A number is in range exactly when forNumber finds a constant, so 3 passes and 4
            // fails.
            return GradientType.forNumber(number) != null;
          }
        };

  private final int value;

  private GradientType(int value) {
    this.value = value;
  }
}
