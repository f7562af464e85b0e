package text.bidi;

import android.text.TextDirectionHeuristic;

/**
 * The text direction heuristics BidiFormatter names: fixed LTR and RTL, and the default one that
 * takes the direction of the first strong character (LTR when there is none).
 */
final class TextDirectionHeuristics {
    static final TextDirectionHeuristic LTR = android.text.TextDirectionHeuristics.LTR;
    static final TextDirectionHeuristic RTL = android.text.TextDirectionHeuristics.RTL;
    static final TextDirectionHeuristic DEFAULT = android.text.TextDirectionHeuristics.FIRSTSTRONG_LTR;

    private TextDirectionHeuristics() {
    }
}
