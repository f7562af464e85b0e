package app.renvebex;

/**
 * Analytics state of the quick-pad amount entry: true until the first amount is entered.
 */
final class Analytics {
    static boolean isFirstEntry = true;
}
