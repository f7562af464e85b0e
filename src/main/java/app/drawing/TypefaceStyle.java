/*
 * Defines typeface style codes as a protobuf lite enum: NONE_TYPEFACE_STYLE at 0, normal, bold,
 * italic and bold italic at 1 to 4, and UNRECOGNIZED at -1. getNumber maps a constant to its code
 * and forNumber maps back. The value map and the verifier reuse forNumber, so they accept exactly
 * codes 0 to 4.
 */
package app.drawing;

import com.google.protobuf.Internal;

public enum TypefaceStyle implements Internal.EnumLite {
  NONE_TYPEFACE_STYLE(0),
  STYLE_NORMAL(1),
  STYLE_BOLD(2),
  STYLE_ITALIC(3),
  STYLE_BOLD_ITALIC(4),
  UNRECOGNIZED(-1),
  ;

  public static final int NONE_TYPEFACE_STYLE_VALUE = 0;
  public static final int STYLE_NORMAL_VALUE = 1;
  public static final int STYLE_BOLD_VALUE = 2;
  public static final int STYLE_ITALIC_VALUE = 3;
  public static final int STYLE_BOLD_ITALIC_VALUE = 4;


  @Override
  public final int getNumber() {
    if (this == UNRECOGNIZED) {
      // Throws for the -1 placeholder only, so every real constant reports the number its
      // constructor received, e.g. STYLE_BOLD_ITALIC gives 4.
      throw new java.lang.IllegalArgumentException(
          "Can't get the number of an unknown enum value.");
    }
    return value;
  }

  /**
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @Deprecated
  public static TypefaceStyle valueOf(int value) {
    return forNumber(value);
  }

  public static TypefaceStyle forNumber(int value) {
    // Example: 2 returns STYLE_BOLD, while 5 has no case and returns null rather than
    // UNRECOGNIZED.
    switch (value) {
      case 0: return NONE_TYPEFACE_STYLE;
      case 1: return STYLE_NORMAL;
      case 2: return STYLE_BOLD;
      case 3: return STYLE_ITALIC;
      case 4: return STYLE_BOLD_ITALIC;
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<TypefaceStyle>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final Internal.EnumLiteMap<
      TypefaceStyle> internalValueMap =
        new Internal.EnumLiteMap<TypefaceStyle>() {
          @Override
          public TypefaceStyle findValueByNumber(int number) {
            return TypefaceStyle.forNumber(number);
          }
        };

  public static Internal.EnumVerifier 
      internalGetVerifier() {
    return TypefaceStyleVerifier.INSTANCE;
  }

  private static final class TypefaceStyleVerifier implements 
       Internal.EnumVerifier {
          static final Internal.EnumVerifier           INSTANCE = new TypefaceStyleVerifier();
    @Override
    public boolean isInRange(int number) {
      return TypefaceStyle.forNumber(number) != null;
    }
  };

  /**
   * Set once per constant by the private constructor; since enum constants are single shared
   * instances, it never changes afterwards.
   */
  private final int value;

  private TypefaceStyle(int value) {
    this.value = value;
  }
}
