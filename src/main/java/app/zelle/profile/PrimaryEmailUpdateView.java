package app.zelle.profile;

import app.dialog2.LoadingView;

import app.token.StatusResponse;

public interface PrimaryEmailUpdateView extends LoadingView {

    void showName(String name);

    /**
     * Receives the whole StatusResponse rather than a value extracted from it.
     */
    void showResult(StatusResponse result);
}
