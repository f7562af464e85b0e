/*
 * Sets the fragment's package-visible userSession field from outside the class.
 */
package com.dralevan.MobileBanking.settings.rtp;

import app.mapping.SessionState;

public final class RTPSettingsFragmentInjector {
    public static void inject(RTPSettingsFragment fragment, SessionState userSession) {
        fragment.userSession = userSession;
    }
}
