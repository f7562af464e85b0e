/*
 * Holds every cue of one sample as a single event at time 0, so all cues show from time 0 onward
 * and none before it.
 */
package subtitle;

import java.util.Collections;
import java.util.List;

final class Mp4WebvttSubtitle implements com.google.android.exoplayer2.text.Subtitle {
    private final List<com.google.android.exoplayer2.text.Cue> cues;

    public Mp4WebvttSubtitle(List<com.google.android.exoplayer2.text.Cue> cues2) {
        this.cues = Collections.unmodifiableList(cues2);
    }

    @Override
    public List<com.google.android.exoplayer2.text.Cue> getCues(long timeUs) {
        return timeUs >= 0 ? this.cues : Collections.emptyList();
    }

    @Override
    public long getEventTime(int index) {
        com.google.android.exoplayer2.util.Assertions.checkArgument(index == 0);
        return 0;
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        // Before 0 the next event is index 0; from 0 onward there is no later event, which is
        // signalled by -1.
        return timeUs < 0 ? 0 : -1;
    }

    @Override
    public int getEventTimeCount() {
        return 1;
    }
}
