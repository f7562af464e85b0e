/*
 * Defines tile mode codes as a protobuf lite enum: NONE_TILE_MODE at 0, clamp, repeat and mirror
 * at 1 to 3, and UNRECOGNIZED at -1. Conversion in both directions goes through the constructor
 * number and the forNumber switch, which must stay in step with the _VALUE constants.
 */
package app.drawing;

import com.google.protobuf.Internal;

public enum TileMode implements Internal.EnumLite {
  NONE_TILE_MODE(0),
  TILE_MODE_CLAMP(1),
  TILE_MODE_REPEAT(2),
  TILE_MODE_MIRROR(3),
  UNRECOGNIZED(-1),
  ;

  /**
   * Int copies of the constructor numbers, for use as case labels when switching on raw codes.
   */
  public static final int NONE_TILE_MODE_VALUE = 0;
  public static final int TILE_MODE_CLAMP_VALUE = 1;
  public static final int TILE_MODE_REPEAT_VALUE = 2;
  public static final int TILE_MODE_MIRROR_VALUE = 3;


  @Override
  public final int getNumber() {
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
  public static TileMode valueOf(int value) {
    return forNumber(value);
  }

  public static TileMode forNumber(int value) {
    // Example: 3 returns TILE_MODE_MIRROR, while 5 returns null, so a caller decoding raw input
    // must handle null.
    switch (value) {
      case 0: return NONE_TILE_MODE;
      case 1: return TILE_MODE_CLAMP;
      case 2: return TILE_MODE_REPEAT;
      case 3: return TILE_MODE_MIRROR;
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<TileMode>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final Internal.EnumLiteMap<
      TileMode> internalValueMap =
        new Internal.EnumLiteMap<TileMode>() {
          @Override
          public TileMode findValueByNumber(int number) {
            return TileMode.forNumber(number);
          }
        };

  public static Internal.EnumVerifier 
      internalGetVerifier() {
    return TileModeVerifier.INSTANCE;
  }

  private static final class TileModeVerifier implements 
       Internal.EnumVerifier {
          static final Internal.EnumVerifier           INSTANCE = new TileModeVerifier();
    @Override
    public boolean isInRange(int number) {
      // Rejects -1 as well, since forNumber has no case for it even though UNRECOGNIZED carries
      // that number.
      return TileMode.forNumber(number) != null;
    }
  };

  private final int value;

  private TileMode(int value) {
    this.value = value;
  }
}
