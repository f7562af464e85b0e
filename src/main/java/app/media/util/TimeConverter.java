package app.media.util;

/**
 * Converts a time read from a stream into the time the caller uses.
 */
public interface TimeConverter {
    long convert(long time);
}
