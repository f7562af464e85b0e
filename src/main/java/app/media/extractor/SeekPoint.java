package app.media.extractor;

/**
 * Defines a seek point in a media stream.
 */
public final class SeekPoint {

  /**
   * A {@link SeekPoint} whose time and byte offset are both set to 0.
   */
  public static final SeekPoint START = new SeekPoint(0, 0);

  /**
   * The seek time in microseconds.
   */
  public final long timeUs;
  /**
   * The byte offset from the beginning of the file.
   */
  public final long position;

  /**
   * @param timeUs The seek time in microseconds.
   * @param position The byte offset from the beginning of the file.
   */
  public SeekPoint(long timeUs, long position) {
    this.timeUs = timeUs;
    this.position = position;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || SeekPoint.class != obj.getClass()) {
      return false;
    }
    SeekPoint other = (SeekPoint) obj;
    return timeUs == other.timeUs && position == other.position;
  }

  @Override
  public int hashCode() {
    // Both longs are truncated to int. Points that are equal still hash alike, so the hash agrees
    // with equals.
    return ((int) timeUs) * 31 + (int) position;
  }

  @Override
  public String toString() {
    return "[timeUs=" + timeUs + ", position=" + position + "]";
  }

}
