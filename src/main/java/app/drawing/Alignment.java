package app.drawing;

import com.google.protobuf.Internal;

/**
 * Protobuf enum for alignment. UNRECOGNIZED stands for any wire number not listed here.
 */
public enum Alignment
    implements Internal.EnumLite {
  /**
   * <code>NONE_ALIGN = 0;</code>
   */
  NONE_ALIGN(0),
  /**
   * <code>ALIGN_CENTER = 1;</code>
   */
  ALIGN_CENTER(1),
  /**
   * <code>ALIGN_LEFT = 2;</code>
   */
  ALIGN_LEFT(2),
  /**
   * <code>ALIGN_RIGHT = 3;</code>
   */
  ALIGN_RIGHT(3),
  /**
   * UNRECOGNIZED has no number; getNumber throws for it.
   */
  UNRECOGNIZED(-1);

  /**
   * <code>NONE_ALIGN = 0;</code>
   */
  public static final int NONE_ALIGN_VALUE = 0;
  /**
   * <code>ALIGN_CENTER = 1;</code>
   */
  public static final int ALIGN_CENTER_VALUE = 1;
  /**
   * <code>ALIGN_LEFT = 2;</code>
   */
  public static final int ALIGN_LEFT_VALUE = 2;
  /**
   * <code>ALIGN_RIGHT = 3;</code>
   */
  public static final int ALIGN_RIGHT_VALUE = 3;



  @Override
  public final int getNumber() {
    // Throws for UNRECOGNIZED instead of returning -1, so -1 is never written as a real value.
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException(
          "Can't get the number of an unknown enum value.");
    }
    return value;
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @Deprecated
  public static Alignment valueOf(int value) {
    return forNumber(value);
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   */
  public static Alignment forNumber(int value) {
    // Unknown numbers such as 4 or -1 return null, not UNRECOGNIZED.
    switch (value) {
      case 0: return NONE_ALIGN;
      case 1: return ALIGN_CENTER;
      case 2: return ALIGN_LEFT;
      case 3: return ALIGN_RIGHT;
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<Alignment>
      internalGetValueMap() {
    return valueMap;
  }
  private static final Internal.EnumLiteMap<
      Alignment> valueMap = new Internal.EnumLiteMap<Alignment>() {
        @Override
        public Alignment findValueByNumber(int number) {
          return Alignment.forNumber(number);
        }
      };

  public static Internal.EnumVerifier
      internalGetVerifier() {
    return AlignmentVerifier.INSTANCE;
  }

  private static final class AlignmentVerifier implements
       Internal.EnumVerifier {
    static final Internal.EnumVerifier INSTANCE =
        new AlignmentVerifier();

    @Override
    public boolean isInRange(int number) {
      // A number counts as in range only when forNumber recognizes it, which means 0 through 3.
      return Alignment.forNumber(number) != null;
    }
  };

  private final int value;

  private Alignment(int value) {
    this.value = value;
  }
}
