package app.media;

import com.google.android.exoplayer2.k0_2;

/**
 * Supplies a display title for a player media item of type k0_2.
 */
public interface MediaTitleProvider {
    String getTitle(k0_2 item);
}
