package subtitle;

import java.util.Collections;
import java.util.List;

/**
 * Every cue applies from time 0 on, so there is a single event at index 0, time 0. Negative times
 * get no cues and point to event 0; other times get -1, meaning no later event.
 */
final class Mp4WebvttSubtitle implements k80.f_2 {
    private final List<k80.b_2> cues;

    public Mp4WebvttSubtitle(List<k80.b_2> cues2) {
        this.cues = Collections.unmodifiableList(cues2);
    }

    @Override
    public List<k80.b_2> b(long timeUs) {
        return timeUs >= 0 ? this.cues : Collections.emptyList();
    }

    @Override
    public long f(int index) {
        y80.a_2.a(index == 0);
        return 0;
    }

    @Override
    public int a(long timeUs) {
        return timeUs < 0 ? 0 : -1;
    }

    @Override
    public int g() {
        return 1;
    }
}
