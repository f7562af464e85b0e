package app.drawing;

import com.google.protobuf.Internal;

/**
 * Protobuf enum for typeface choice, with wire numbers 0 to 5. UNRECOGNIZED stands for any other
 * number.
 */
public enum TypefaceType
    implements Internal.EnumLite {
  /**
   * <code>NONE_DEFAULT_TYPEFACE = 0;</code>
   */
  NONE_DEFAULT_TYPEFACE(0),
  /**
   * <code>DEFAULT_TYPEFACE = 1;</code>
   */
  DEFAULT_TYPEFACE(1),
  /**
   * <code>DEFAULT_TYPEFACE_BOLD = 2;</code>
   */
  DEFAULT_TYPEFACE_BOLD(2),
  /**
   * <code>DEFAULT_TYPEFACE_MONOSPACE = 3;</code>
   */
  DEFAULT_TYPEFACE_MONOSPACE(3),
  /**
   * <code>DEFAULT_TYPEFACE_SANS_SERIF = 4;</code>
   */
  DEFAULT_TYPEFACE_SANS_SERIF(4),
  /**
   * <code>DEFAULT_TYPEFACE_SERIF = 5;</code>
   */
  DEFAULT_TYPEFACE_SERIF(5),
  /**
   * UNRECOGNIZED has no number; getNumber throws for it.
   */
  UNRECOGNIZED(-1);

  /**
   * <code>NONE_DEFAULT_TYPEFACE = 0;</code>
   */
  public static final int NONE_DEFAULT_TYPEFACE_VALUE = 0;
  /**
   * <code>DEFAULT_TYPEFACE = 1;</code>
   */
  public static final int DEFAULT_TYPEFACE_VALUE = 1;
  /**
   * <code>DEFAULT_TYPEFACE_BOLD = 2;</code>
   */
  public static final int DEFAULT_TYPEFACE_BOLD_VALUE = 2;
  /**
   * <code>DEFAULT_TYPEFACE_MONOSPACE = 3;</code>
   */
  public static final int DEFAULT_TYPEFACE_MONOSPACE_VALUE = 3;
  /**
   * <code>DEFAULT_TYPEFACE_SANS_SERIF = 4;</code>
   */
  public static final int DEFAULT_TYPEFACE_SANS_SERIF_VALUE = 4;
  /**
   * <code>DEFAULT_TYPEFACE_SERIF = 5;</code>
   */
  public static final int DEFAULT_TYPEFACE_SERIF_VALUE = 5;



  @Override
  public final int getNumber() {
    // Throws for UNRECOGNIZED so that -1 is never serialized as a real value.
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
  public static TypefaceType valueOf(int value) {
    return forNumber(value);
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   */
  public static TypefaceType forNumber(int value) {
    // Numbers outside 0 to 5 return null; callers must handle null.
    switch (value) {
      case 0: return NONE_DEFAULT_TYPEFACE;
      case 1: return DEFAULT_TYPEFACE;
      case 2: return DEFAULT_TYPEFACE_BOLD;
      case 3: return DEFAULT_TYPEFACE_MONOSPACE;
      case 4: return DEFAULT_TYPEFACE_SANS_SERIF;
      case 5: return DEFAULT_TYPEFACE_SERIF;
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<TypefaceType>
      internalGetValueMap() {
    return valueMap;
  }
  private static final Internal.EnumLiteMap<
      TypefaceType> valueMap = new Internal.EnumLiteMap<TypefaceType>() {
        @Override
        public TypefaceType findValueByNumber(int number) {
          return TypefaceType.forNumber(number);
        }
      };

  public static Internal.EnumVerifier
      internalGetVerifier() {
    return TypefaceVerifier.INSTANCE;
  }

  private static final class TypefaceVerifier implements
       Internal.EnumVerifier {
    static final Internal.EnumVerifier INSTANCE =
        new TypefaceVerifier();

    @Override
    public boolean isInRange(int number) {
      // In range only for 0 to 5.
      return TypefaceType.forNumber(number) != null;
    }
  };

  private final int value;

  private TypefaceType(int value) {
    this.value = value;
  }
}
