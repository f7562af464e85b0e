package app.drawing;

import com.google.protobuf.Internal;

/**
 * Protobuf enum for blend modes, with wire numbers 0 to 30. UNRECOGNIZED stands for any number
 * outside that range.
 */
public enum BlendMode
    implements Internal.EnumLite {
  /**
   * <code>NONE_COMPOSITE_TYPE = 0;</code>
   */
  NONE_COMPOSITE_TYPE(0),
  /**
   * <code>ADD = 1;</code>
   */
  ADD(1),
  /**
   * <code>CLEAR = 2;</code>
   */
  CLEAR(2),
  /**
   * <code>COLOR = 3;</code>
   */
  COLOR(3),
  /**
   * <code>COLOR_BURN = 4;</code>
   */
  COLOR_BURN(4),
  /**
   * <code>COLOR_DODGE = 5;</code>
   */
  COLOR_DODGE(5),
  /**
   * <code>DARKEN = 6;</code>
   */
  DARKEN(6),
  /**
   * <code>DIFFERENCE = 7;</code>
   */
  DIFFERENCE(7),
  /**
   * <code>DST = 8;</code>
   */
  DST(8),
  /**
   * <code>DST_ATOP = 9;</code>
   */
  DST_ATOP(9),
  /**
   * <code>DST_IN = 10;</code>
   */
  DST_IN(10),
  /**
   * <code>DST_OUT = 11;</code>
   */
  DST_OUT(11),
  /**
   * <code>DST_OVER = 12;</code>
   */
  DST_OVER(12),
  /**
   * <code>EXCLUSION = 13;</code>
   */
  EXCLUSION(13),
  /**
   * <code>HARD_LIGHT = 14;</code>
   */
  HARD_LIGHT(14),
  /**
   * <code>HUE = 15;</code>
   */
  HUE(15),
  /**
   * <code>LIGHTEN = 16;</code>
   */
  LIGHTEN(16),
  /**
   * <code>LUMINOSITY = 17;</code>
   */
  LUMINOSITY(17),
  /**
   * <code>MODULATE = 18;</code>
   */
  MODULATE(18),
  /**
   * <code>MULTIPLY = 19;</code>
   */
  MULTIPLY(19),
  /**
   * <code>OVERLAY = 20;</code>
   */
  OVERLAY(20),
  /**
   * <code>PLUS = 21;</code>
   */
  PLUS(21),
  /**
   * <code>SATURATION = 22;</code>
   */
  SATURATION(22),
  /**
   * <code>SOFT_LIGHT = 23;</code>
   */
  SOFT_LIGHT(23),
  /**
   * <code>SCREEN = 24;</code>
   */
  SCREEN(24),
  /**
   * <code>SRC = 25;</code>
   */
  SRC(25),
  /**
   * <code>SRC_ATOP = 26;</code>
   */
  SRC_ATOP(26),
  /**
   * <code>SRC_IN = 27;</code>
   */
  SRC_IN(27),
  /**
   * <code>SRC_OUT = 28;</code>
   */
  SRC_OUT(28),
  /**
   * <code>SRC_OVER = 29;</code>
   */
  SRC_OVER(29),
  /**
   * <code>XOR = 30;</code>
   */
  XOR(30),
  /**
   * UNRECOGNIZED has no number; getNumber throws for it.
   */
  UNRECOGNIZED(-1);

  /**
   * <code>NONE_COMPOSITE_TYPE = 0;</code>
   */
  public static final int NONE_COMPOSITE_TYPE_VALUE = 0;
  /**
   * <code>ADD = 1;</code>
   */
  public static final int ADD_VALUE = 1;
  /**
   * <code>CLEAR = 2;</code>
   */
  public static final int CLEAR_VALUE = 2;
  /**
   * <code>COLOR = 3;</code>
   */
  public static final int COLOR_VALUE = 3;
  /**
   * <code>COLOR_BURN = 4;</code>
   */
  public static final int COLOR_BURN_VALUE = 4;
  /**
   * <code>COLOR_DODGE = 5;</code>
   */
  public static final int COLOR_DODGE_VALUE = 5;
  /**
   * <code>DARKEN = 6;</code>
   */
  public static final int DARKEN_VALUE = 6;
  /**
   * <code>DIFFERENCE = 7;</code>
   */
  public static final int DIFFERENCE_VALUE = 7;
  /**
   * <code>DST = 8;</code>
   */
  public static final int DST_VALUE = 8;
  /**
   * <code>DST_ATOP = 9;</code>
   */
  public static final int DST_ATOP_VALUE = 9;
  /**
   * <code>DST_IN = 10;</code>
   */
  public static final int DST_IN_VALUE = 10;
  /**
   * <code>DST_OUT = 11;</code>
   */
  public static final int DST_OUT_VALUE = 11;
  /**
   * <code>DST_OVER = 12;</code>
   */
  public static final int DST_OVER_VALUE = 12;
  /**
   * <code>EXCLUSION = 13;</code>
   */
  public static final int EXCLUSION_VALUE = 13;
  /**
   * <code>HARD_LIGHT = 14;</code>
   */
  public static final int HARD_LIGHT_VALUE = 14;
  /**
   * <code>HUE = 15;</code>
   */
  public static final int HUE_VALUE = 15;
  /**
   * <code>LIGHTEN = 16;</code>
   */
  public static final int LIGHTEN_VALUE = 16;
  /**
   * <code>LUMINOSITY = 17;</code>
   */
  public static final int LUMINOSITY_VALUE = 17;
  /**
   * <code>MODULATE = 18;</code>
   */
  public static final int MODULATE_VALUE = 18;
  /**
   * <code>MULTIPLY = 19;</code>
   */
  public static final int MULTIPLY_VALUE = 19;
  /**
   * <code>OVERLAY = 20;</code>
   */
  public static final int OVERLAY_VALUE = 20;
  /**
   * <code>PLUS = 21;</code>
   */
  public static final int PLUS_VALUE = 21;
  /**
   * <code>SATURATION = 22;</code>
   */
  public static final int SATURATION_VALUE = 22;
  /**
   * <code>SOFT_LIGHT = 23;</code>
   */
  public static final int SOFT_LIGHT_VALUE = 23;
  /**
   * <code>SCREEN = 24;</code>
   */
  public static final int SCREEN_VALUE = 24;
  /**
   * <code>SRC = 25;</code>
   */
  public static final int SRC_VALUE = 25;
  /**
   * <code>SRC_ATOP = 26;</code>
   */
  public static final int SRC_ATOP_VALUE = 26;
  /**
   * <code>SRC_IN = 27;</code>
   */
  public static final int SRC_IN_VALUE = 27;
  /**
   * <code>SRC_OUT = 28;</code>
   */
  public static final int SRC_OUT_VALUE = 28;
  /**
   * <code>SRC_OVER = 29;</code>
   */
  public static final int SRC_OVER_VALUE = 29;
  /**
   * <code>XOR = 30;</code>
   */
  public static final int XOR_VALUE = 30;



  @Override
  public final int getNumber() {
    // Throws for UNRECOGNIZED so that -1 never goes out as a valid value.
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
  public static BlendMode valueOf(int value) {
    return forNumber(value);
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   */
  public static BlendMode forNumber(int value) {
    // Each case must match a declared constant's number. Anything outside 0 to 30 returns null,
    // not UNRECOGNIZED.
    switch (value) {
      case 0: return NONE_COMPOSITE_TYPE;
      case 1: return ADD;
      case 2: return CLEAR;
      case 3: return COLOR;
      case 4: return COLOR_BURN;
      case 5: return COLOR_DODGE;
      case 6: return DARKEN;
      case 7: return DIFFERENCE;
      case 8: return DST;
      case 9: return DST_ATOP;
      case 10: return DST_IN;
      case 11: return DST_OUT;
      case 12: return DST_OVER;
      case 13: return EXCLUSION;
      case 14: return HARD_LIGHT;
      case 15: return HUE;
      case 16: return LIGHTEN;
      case 17: return LUMINOSITY;
      case 18: return MODULATE;
      case 19: return MULTIPLY;
      case 20: return OVERLAY;
      case 21: return PLUS;
      case 22: return SATURATION;
      case 23: return SOFT_LIGHT;
      case 24: return SCREEN;
      case 25: return SRC;
      case 26: return SRC_ATOP;
      case 27: return SRC_IN;
      case 28: return SRC_OUT;
      case 29: return SRC_OVER;
      case 30: return XOR;
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<BlendMode>
      internalGetValueMap() {
    return valueMap;
  }
  private static final Internal.EnumLiteMap<
      BlendMode> valueMap = new Internal.EnumLiteMap<BlendMode>() {
        @Override
        public BlendMode findValueByNumber(int number) {
          return BlendMode.forNumber(number);
        }
      };

  public static Internal.EnumVerifier
      internalGetVerifier() {
    return BlendModeVerifier.INSTANCE;
  }

  private static final class BlendModeVerifier implements
       Internal.EnumVerifier {
    static final Internal.EnumVerifier INSTANCE =
        new BlendModeVerifier();

    @Override
    public boolean isInRange(int number) {
      // In range only for 0 to 30, the numbers forNumber maps.
      return BlendMode.forNumber(number) != null;
    }
  };

  private final int value;

  private BlendMode(int value) {
    this.value = value;
  }
}
