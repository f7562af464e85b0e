package app.format;

public final class RegexPatterns {

    /**
     * These patterns are built once and shared. They allow letters and digits only, then also dash
     * and underscore, then also dash.
     */
    private static final kn0.i_2 ALNUM = new kn0.i_2( "[a-z0-9A-Z]+" );
    private static final kn0.i_2 ALNUM_DASH_UNDERSCORE = new kn0.i_2( "[a-z0-9A-Z\\-_]+" );
    private static final kn0.i_2 ALNUM_DASH = new kn0.i_2( "[a-z0-9A-Z\\-]+" );

    public static final kn0.i_2 getAlnumDashUnderscore() {
        return RegexPatterns.ALNUM_DASH_UNDERSCORE;
    }

    public static final kn0.i_2 getAlnum() {
        return RegexPatterns.ALNUM;
    }

    public static final kn0.i_2 getAlnumDash() {
        return RegexPatterns.ALNUM_DASH;
    }
}
