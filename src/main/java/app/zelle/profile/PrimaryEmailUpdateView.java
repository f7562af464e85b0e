/*
 * View contract with loading state that shows an error message or the StatusResponse of an update.
 */
package app.zelle.profile;

import app.dialog2.LoadingView;

import app.token.StatusResponse;

public interface PrimaryEmailUpdateView extends LoadingView {

    void showError4(String errorMessage);

    void onUpdateResult(StatusResponse result);
}
