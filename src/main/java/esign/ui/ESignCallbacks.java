/*
 * Screen callbacks, extending BaseView, with a notice for accepted consent.
 */
package esign.ui;

import app.loading.BaseView;

interface ESignCallbacks extends BaseView {
    void onConsentAccepted();
}
