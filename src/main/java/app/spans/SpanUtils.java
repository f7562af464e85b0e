/*
 * Sets a span on a range after removing any span of the same class with exactly the same start,
 * end and flags, so repeated calls do not stack duplicates. Same-class spans on other ranges or
 * with other flags are kept.
 */
package app.spans;

import android.text.Spannable;

public final class SpanUtils {

    public static void replaceSpan(final Spannable spannable, final Object span,
            final int start, final int end, final int flags) {
        for (final Object otherSpan: spannable.getSpans(start, end, span.getClass())) {
            if (spannable.getSpanStart(otherSpan) == start
                    && spannable.getSpanEnd(otherSpan) == end
                    && spannable.getSpanFlags(otherSpan) == flags) {
                spannable.removeSpan(otherSpan);
            }
        }
        spannable.setSpan(span, start, end, flags);
    }

}
