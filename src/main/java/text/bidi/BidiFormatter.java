package text.bidi;

import android.text.SpannableStringBuilder;
import android.text.TextDirectionHeuristic;

import java.util.Locale;

/**
 * Utility class for formatting text for display in a potentially opposite-directionality context
 * without garbling. The directionality of the context is set at formatter creation and the
 * directionality of the text is estimated by a heuristic.
 *
 * <p>This class does not do HTML-escaping.
 */
public final class BidiFormatter {
    /**
     * The heuristic Builder uses by default, and the one build compares against to reuse a shared
     * instance.
     */
    static final TextDirectionHeuristic DEFAULT_DIRECTION = TextDirectionHeuristics.DEFAULT;
    private static final String LRM_STRING = Character.toString('\u200E');
    private static final String RLM_STRING = Character.toString('\u200F');

    /**
     * Shared instances for the default settings, where flags of 2 enable stereo reset. Every field
     * is final, so one instance can serve all callers.
     */
    static final BidiFormatter LTR_INSTANCE =
            new BidiFormatter(false /* isRtlContext */, 2, DEFAULT_DIRECTION);
    static final BidiFormatter RTL_INSTANCE =
            new BidiFormatter(true /* isRtlContext */, 2, DEFAULT_DIRECTION);

    private final boolean isRtlContext;
    private final int flags;
    private final TextDirectionHeuristic directionHeuristic;

    /**
     * Estimates the directionality of a text by scanning its characters. Results are -1 for LTR,
     * 1 for RTL and 0 when unknown.
     */
    private static class DirectionalityEstimator {
        /**
         * 1792 is 0x700, so the cache covers U+0000 to U+06FF, matching the bound checked in
         * charDirectionality.
         */
        private static final byte[] DIR_TYPE_CACHE = new byte[1792];

        static {
            for (int i = 0; i < DIR_TYPE_CACHE.length; i++) {
                DIR_TYPE_CACHE[i] = Character.getDirectionality(i);
            }
        }

        private final CharSequence text;
        private final boolean isHtml;
        private final int length;
        /**
         * pos is the cursor shared by nextType, previousType and the skip methods. getFirstStrong
         * and getLastStrong each reset it before scanning.
         */
        private int pos;
        /**
         * The skip methods reset lastChar when they restore pos, so it always matches the last
         * character actually consumed.
         */
        private char lastChar;

        DirectionalityEstimator(CharSequence text, boolean isHtml) {
            this.text = text;
            this.isHtml = isHtml;
            this.length = text.length();
        }

        /**
         * Returns the directionality of the code unit, using the cache below U+0700.
         */
        private static byte charDirectionality(char c) {
            if (c < 0x0700) {
                return DIR_TYPE_CACHE[c];
            } else {
                return Character.getDirectionality(c);
            }
        }

        /**
         * Returns the directionality of the character at pos and moves pos past it. A surrogate
         * pair counts as one character; in HTML mode tags and entities are skipped.
         */
        byte nextType() {
            // Caller must ensure pos < length.
            lastChar = text.charAt(pos);

            if (Character.isHighSurrogate(lastChar)) {
                // When a low surrogate follows, the pair is read as one code point and pos moves
                // by 2. A lone high surrogate moves pos by 1.
                int codePoint = Character.codePointAt(text, pos);
                pos += Character.charCount(codePoint);
                return Character.getDirectionality(codePoint);
            }

            pos += 1;
            byte dir = charDirectionality(lastChar);
            // Only HTML-mode estimators skip tags and entities. Every estimator this class creates
            // passes isHtml as false.
            if (isHtml) {
                // Process tags and character entity references.
                if (lastChar == '<') {
                    dir = skipTagForward();
                } else if (lastChar == '&') {
                    dir = skipEntityForward();
                }
            }
            return dir;
        }

        /**
         * Returns the directionality of the character before pos and moves pos back over it. A
         * surrogate pair counts as one character; in HTML mode tags and entities are skipped.
         */
        byte previousType() {
            // Caller must ensure pos > 0.
            lastChar = text.charAt(pos - 1);

            if (Character.isLowSurrogate(lastChar)) {
                int codePoint = Character.codePointBefore(text, pos);
                pos -= Character.charCount(codePoint);
                return Character.getDirectionality(codePoint);
            }

            pos -= 1;
            byte dir = charDirectionality(lastChar);
            if (isHtml) {
                // Process tags and character entity references.
                if (lastChar == '>') {
                    dir = skipTagBackward();
                } else if (lastChar == ';') {
                    dir = skipEntityBackward();
                }
            }
            return dir;
        }

        /**
         * Called after a ';' was read backwards: looks back for the '&amp;' that starts the entity.
         * If found, the entity counts as whitespace; otherwise pos is restored and the ';' counts
         * as an other neutral.
         */
        private byte skipEntityBackward() {
            int savedPos = pos;
            // A ';' found before any '&' belongs to an earlier entity, so the scan stops there.
            // For example, reading "a;b;" backwards stops at the first ';'.
            while (pos > 0) {
                lastChar = text.charAt(--pos);
                if (lastChar == '&') {
                    return Character.DIRECTIONALITY_WHITESPACE;
                }
                if (lastChar == ';') {
                    break;
                }
            }
            // Restoring pos means only the trailing ';' was consumed.
            pos = savedPos;
            lastChar = ';';
            return Character.DIRECTIONALITY_OTHER_NEUTRALS;
        }

        /**
         * Called after a '&gt;' was read backwards: looks back for the '&lt;' that starts the tag,
         * skipping quoted values. If found, the tag counts as whitespace; otherwise pos is restored
         * and the '&gt;' counts as an other neutral.
         */
        private byte skipTagBackward() {
            int savedPos = pos;
            while (pos > 0) {
                char c = text.charAt(--pos);
                lastChar = c;

                if (c == '<') {
                    return Character.DIRECTIONALITY_WHITESPACE;
                }
                if (c == '>') {
                    break;
                }
                // A '>' or '<' inside a quoted value must not end the tag. An unclosed quote runs
                // the inner loop to the start, so the outer loop stops and pos is restored.
                if (c == '"' || c == '\'') { // skip over a quoted attribute value string
                    char quote = c;
                    while (pos > 0) {
                        lastChar = text.charAt(--pos);
                        if (lastChar == quote) {
                            break;
                        }
                    }
                }
            }
            // With no opening '<', only the '>' itself is consumed.
            pos = savedPos;
            lastChar = '>';
            return Character.DIRECTIONALITY_OTHER_NEUTRALS;
        }

        /**
         * Called after a '&lt;' was read: looks ahead for the '&gt;' that ends the tag, skipping
         * quoted values. If found, the tag counts as whitespace; otherwise pos is restored and the
         * '&lt;' counts as an other neutral.
         */
        private byte skipTagForward() {
            int savedPos = pos;
            while (pos < length) {
                char c = text.charAt(pos++);
                lastChar = c;

                if (c == '>') {
                    return Character.DIRECTIONALITY_WHITESPACE;
                }
                if (c == '"' || c == '\'') { // skip over a quoted attribute value string
                    char quote = c;
                    while (pos < length) {
                        lastChar = text.charAt(pos++);
                        if (lastChar == quote) {
                            break;
                        }
                    }
                }
            }
            // With no closing '>', only the '<' itself is consumed, and it counts as a neutral.
            pos = savedPos;
            lastChar = '<';
            return Character.DIRECTIONALITY_OTHER_NEUTRALS;
        }

        /**
         * Called after a '&amp;' was read: skips to the next ';' or the end of the text. The entity
         * counts as whitespace.
         */
        private byte skipEntityForward() {
            // An '&' with no later ';' absorbs the rest of the text. Unlike an unclosed tag, pos
            // is left at the end.
            do {
                if (pos >= length) {
                    return Character.DIRECTIONALITY_WHITESPACE;
                }
                lastChar = text.charAt(pos++);
            } while (lastChar != ';');
            return Character.DIRECTIONALITY_WHITESPACE;
        }

        /**
         * Returns the directionality at the start of the text: that of the first strong character
         * outside any embedding, otherwise that of the embedding or override the text begins in.
         */
        int getFirstStrong() {
            pos = 0;
            int embeddingLevel = 0;
            int levelDirection = 0;
            int firstNonEmptyLevel = 0;
            // At level 0, weak or neutral characters keep the scan going. Inside an embedding, any
            // content character ends it.
            while (pos < length && firstNonEmptyLevel == 0) {
                byte dir = nextType();
                switch (dir) {
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                        embeddingLevel++;
                        levelDirection = -1;
                        break;
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                        embeddingLevel++;
                        levelDirection = 1;
                        break;
                    case Character.DIRECTIONALITY_POP_DIRECTIONAL_FORMAT:
                        embeddingLevel--;
                        levelDirection = 0;
                        break;
                    case Character.DIRECTIONALITY_BOUNDARY_NEUTRAL:
                        break;
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
                        // A strong character outside every embedding decides the result at once.
                        if (embeddingLevel == 0) {
                            return -1;
                        }
                        firstNonEmptyLevel = embeddingLevel;
                        break;
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
                        if (embeddingLevel == 0) {
                            return 1;
                        }
                        firstNonEmptyLevel = embeddingLevel;
                        break;
                    default:
                        firstNonEmptyLevel = embeddingLevel;
                        break;
                }
            }

            // Without content inside an embedding and without a strong character outside one, the
            // direction is unknown. For example, "123" returns 0.
            if (firstNonEmptyLevel == 0) {
                return 0;
            }
            // A nonzero levelDirection means the last control seen before the content was an
            // embedding or override, so its direction applies. For example, RLE followed by "abc"
            // returns 1.
            if (levelDirection != 0) {
                return levelDirection;
            }
            // Walk back to the embedding that opened the first non-empty level.
            while (pos > 0) {
                // Reached only when a PDF came last. For example, with RLE LRE PDF "x", going
                // backwards the PDF raises the level to 2, the LRE lowers it to 1, and the RLE
                // matches level 1, so the result is 1.
                switch (previousType()) {
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                        if (firstNonEmptyLevel == embeddingLevel) {
                            return -1;
                        }
                        embeddingLevel--;
                        break;
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                        if (firstNonEmptyLevel == embeddingLevel) {
                            return 1;
                        }
                        embeddingLevel--;
                        break;
                    case Character.DIRECTIONALITY_POP_DIRECTIONAL_FORMAT:
                        embeddingLevel++;
                        break;
                    default:
                        break;
                }
            }
            return 0;
        }

        /**
         * Returns the directionality at the end of the text: that of the last strong character
         * outside any embedding, otherwise that of the embedding or override the text ends in.
         */
        int getLastStrong() {
            // Scans backwards from the end and returns at the first strong character found outside
            // every embedding.
            pos = length;
            int embeddingLevel = 0;
            int lastNonEmptyLevel = 0;
            while (pos > 0) {
                switch (previousType()) {
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
                        if (embeddingLevel == 0) {
                            return -1;
                        }
                        if (lastNonEmptyLevel == 0) {
                            lastNonEmptyLevel = embeddingLevel;
                        }
                        break;
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                        // Going backwards, reaching the opener of the level that held the last
                        // content gives that opener's direction.
                        if (lastNonEmptyLevel == embeddingLevel) {
                            return -1;
                        }
                        embeddingLevel--;
                        break;
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
                        if (embeddingLevel == 0) {
                            return 1;
                        }
                        if (lastNonEmptyLevel == 0) {
                            lastNonEmptyLevel = embeddingLevel;
                        }
                        break;
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                        if (lastNonEmptyLevel == embeddingLevel) {
                            return 1;
                        }
                        embeddingLevel--;
                        break;
                    // Going backwards, a PDF opens a level rather than closing one.
                    case Character.DIRECTIONALITY_POP_DIRECTIONAL_FORMAT:
                        embeddingLevel++;
                        break;
                    case Character.DIRECTIONALITY_BOUNDARY_NEUTRAL:
                        break;
                    default:
                        // Only the first content character met going backwards (the last one in
                        // the text) sets lastNonEmptyLevel.
                        if (lastNonEmptyLevel == 0) {
                            lastNonEmptyLevel = embeddingLevel;
                        }
                        break;
                }
            }
            // No strong character and no deciding embedding, as in "123", gives unknown.
            return 0;
        }
    }

    /**
     * Static builder class for BidiFormatter objects.
     */
    public static final class Builder {
        private boolean isRtlContext;
        private int flags;
        private TextDirectionHeuristic textDirectionHeuristic;

        public Builder() {
            // The context direction comes from the default locale at the time the builder is
            // created.
            initialize(isRtlLocale(Locale.getDefault()));
        }

        private static BidiFormatter getInstanceFor(boolean isRtlContext) {
            return isRtlContext ? RTL_INSTANCE : LTR_INSTANCE;
        }

        private void initialize(boolean isRtlContext) {
            this.isRtlContext = isRtlContext;
            textDirectionHeuristic = DEFAULT_DIRECTION;
            flags = 2;
        }

        /**
         * @return A BidiFormatter instance (can be newly created or reused).
         */
        public BidiFormatter build() {
            // The heuristic is compared by reference. Any other heuristic or flags value produces
            // a new instance.
            if (flags == 2 && textDirectionHeuristic == DEFAULT_DIRECTION) {
                return getInstanceFor(isRtlContext);
            }
            return new BidiFormatter(isRtlContext, flags, textDirectionHeuristic);
        }
    }

    /**
     * @param isRtlContext Whether the context directionality is RTL.
     * @param flags The option flags.
     * @param heuristic The default text direction heuristic.
     */
    BidiFormatter(boolean isRtlContext, int flags, TextDirectionHeuristic heuristic) {
        this.isRtlContext = isRtlContext;
        this.flags = flags;
        this.directionHeuristic = heuristic;
    }

    /**
     * @return The directionality at the start of {@code str}: -1 for LTR, 1 for RTL, 0 if unknown.
     */
    private static int firstStrongDirection(CharSequence str) {
        return new DirectionalityEstimator(str, false /* isHtml */).getFirstStrong();
    }

    /**
     * @return The directionality at the end of {@code str}: -1 for LTR, 1 for RTL, 0 if unknown.
     */
    private static int lastStrongDirection(CharSequence str) {
        return new DirectionalityEstimator(str, false /* isHtml */).getLastStrong();
    }

    /**
     * @return An instance based on the default locale.
     */
    public static BidiFormatter getDefaultInstance() {
        return new Builder().build();
    }

    /**
     * @param loc The {@link Locale} to evaluate.
     * @return Whether the specified locale has RTL layout.
     */
    static boolean isRtlLocale(Locale loc) {
        return FragmentUtils.layoutDirection(loc) == 1 /* View.LAYOUT_DIRECTION_RTL */;
    }

    /**
     * @return Whether a directionality mark is added in front of text wrapped with isolation.
     */
    public boolean isStereoResetEnabled() {
        // Stereo reset is bit value 2 of flags.
        return (flags & 2) != 0;
    }

    /**
     * Wraps the text using the formatter's default heuristic, with marks around it.
     */
    public CharSequence wrapAuto(CharSequence str) {
        return wrap(str, directionHeuristic, true /* isolate */);
    }

    /**
     * Wraps the text in LRE/RLE and PDF when its directionality, as given by {@code heuristic},
     * differs from the context. When {@code isolate} is true, a mark restoring the context
     * directionality is added after the text, and before it if stereo reset is enabled.
     */
    public CharSequence wrap(CharSequence str, TextDirectionHeuristic heuristic, boolean isolate) {
        if (str == null) {
            return null;
        }
        // The direction is estimated over the whole string.
        boolean isRtl = heuristic.isRtl(str, 0, str.length());
        SpannableStringBuilder result = new SpannableStringBuilder();

        // A leading mark needs both stereo reset and isolate. wrap adds the trailing mark for
        // isolate alone.
        if (isStereoResetEnabled() && isolate) {
            TextDirectionHeuristic resetHeuristic = isRtl ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR;
            result.append(getLeadingMark(str, resetHeuristic));
        }
        // The text is embedded only when its direction differs from the context. For example, RTL
        // text in an LTR context becomes RLE, then the text, then PDF.
        if (isRtl != isRtlContext) {
            result.append(isRtl ? '\u202B' : '\u202A');
            result.append(str);
            result.append('\u202C');
        } else {
            result.append(str);
        }
        if (isolate) {
            TextDirectionHeuristic resetHeuristic = isRtl ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR;
            result.append(getTrailingMark(str, resetHeuristic));
        }
        return result;
    }

    /**
     * String version of {@link #wrapAuto}.
     */
    public String wrapString(String str) {
        return wrapStringWith(str, directionHeuristic, true /* isolate */);
    }

    /**
     * String version of {@link #wrap}.
     */
    public String wrapStringWith(String str, TextDirectionHeuristic heuristic, boolean isolate) {
        // wrap returns null for null input, and calling toString on that result would throw.
        if (str == null) {
            return null;
        }
        return wrap(str, heuristic, isolate).toString();
    }

    // Mark to put after the text so that the context directionality holds behind it.
    private String getTrailingMark(CharSequence text, TextDirectionHeuristic resetHeuristic) {
        final boolean isRtl = resetHeuristic.isRtl(text, 0, text.length());
        // In an LTR context an LRM follows text that is RTL overall or ends in RTL, so neutrals
        // after it take the context direction.
        if (!isRtlContext
                && (isRtl || lastStrongDirection(text) == 1)) {
            return LRM_STRING;
        } else if (isRtlContext && (!isRtl
                || lastStrongDirection(text) == -1)){
            return RLM_STRING;
        } else {
            // The text already ends in the context direction, so no mark is needed.
            return "";
        }
    }

    // Mark to put before the text so that the context directionality holds in front of it.
    private String getLeadingMark(CharSequence text, TextDirectionHeuristic resetHeuristic) {
        final boolean isRtl = resetHeuristic.isRtl(text, 0, text.length());
        // Mirrors getTrailingMark but tests the first strong direction, since this mark sits
        // before the text.
        if (!isRtlContext
                && (isRtl || firstStrongDirection(text) == 1)) {
            return LRM_STRING;
        } else if (isRtlContext && (!isRtl
                || firstStrongDirection(text) == -1)){
            return RLM_STRING;
        } else {
            return "";
        }
    }
}
