/*
 * Declares a presenter that supplies a title, switches loading on or off and shows a dialog.
 */
package app.link.accounts;

import app.base.BasePresenter;

public interface AccountLoadingView extends BasePresenter {
    String getTitle();

    void setLoading(boolean isLoading);

    void showDialog(String name, String name2, String loadingLabel);
}
