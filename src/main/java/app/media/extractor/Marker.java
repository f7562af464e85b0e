package app.media.extractor;

/**
 * Marker interface without members.
 */
public interface Marker {
}
