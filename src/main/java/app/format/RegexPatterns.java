/*
 * Holds three shared, precompiled Kotlin Regex objects for ASCII letters and digits, optionally
 * with hyphens, or with hyphens and underscores. Each pattern needs at least one character and has
 * no anchors, so checking a whole string depends on the caller matching rather than searching.
 */
package app.format;

public final class RegexPatterns {

    private static final kotlin.text.Regex ALNUM = new kotlin.text.Regex( "[a-z0-9A-Z]+" );
    private static final kotlin.text.Regex ALNUM_DASH_UNDERSCORE = new kotlin.text.Regex( "[a-z0-9A-Z\\-_]+" );
    private static final kotlin.text.Regex ALNUM_DASH = new kotlin.text.Regex( "[a-z0-9A-Z\\-]+" );

    public static final kotlin.text.Regex getAlnumDashUnderscore() {
        return RegexPatterns.ALNUM_DASH_UNDERSCORE;
    }

    public static final kotlin.text.Regex getAlnum() {
        return RegexPatterns.ALNUM;
    }

    public static final kotlin.text.Regex getAlnumDash() {
        return RegexPatterns.ALNUM_DASH;
    }
}
