package app.media.extractor;

/**
 * Holds a position.
 */
public final class PositionHolder {

  /**
   * The held position.
   */
  public long positionUs;

}
