/*
 * Holds the privacy opt status shared with a CookieStore. While nothing is held, deliver copies
 * the store's value in; once a value is held, deliver writes it back to the store. While the
 * marketing session is active, reads come from that session instead.
 */
package app.tracking;

import com.ixmefen.android.dependencies.PrivacyOptStatus;

public class ConfigHolder implements IntegrationProvider, SessionCallback {

    private PrivacyOptStatus integration;

    ConfigHolder() {
    }

    @Override
    public synchronized void deliver(CookieStore cs) {
        if (integration != null) {
            cs.setP3pCookie(integration);
        } else {
            integration = cs.getP3pCookie();
        }
    }

    @Override
    public synchronized PrivacyOptStatus getIntegration() {
        Tracker marketing = Csa.getMarketingCsaSession();
        if (marketing.isActive()) {
            return marketing.getSessionInfo().getP3pCookie();
        }
        return integration;
    }

    @Override
    public boolean isActive() {
        // The held value follows the marketing session (see getIntegration).
        return Csa.isMarketingActive();
    }
}
