/*
 * View contract that adds message and success displays to LoadingView.
 */
package app.transfers;

import app.dialog2.LoadingView;

public interface ErrorView extends LoadingView {

    void showMessage(String message);

    void showSuccess();

}
