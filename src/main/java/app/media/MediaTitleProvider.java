package app.media;

import com.google.android.exoplayer2.Format;

/**
 * Supplies a display title for a player media item of type Format.
 */
public interface MediaTitleProvider {
    String getTitle(Format item);
}
