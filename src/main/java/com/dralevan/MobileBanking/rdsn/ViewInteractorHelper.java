/*
 * Holds one static setSubtitle hook that accepts a ChallengeView and subtitle.
 */
package com.dralevan.MobileBanking.rdsn;

public final class ViewInteractorHelper {
    // Intentionally does nothing.
    public static void setSubtitle(ChallengeView view, String subtitle) {
    }
}
