/*
 * Screen contract extending LoadingView with a loading indicator, a loading flag, a titled
 * message, a title and error text.
 */
package app.wealth.presentation;

import app.dialog2.LoadingView;

public interface WealthListView extends LoadingView {
    void showLoadingIndicator();

    void setLoading(boolean isLoading);
    void showMessage(String title, String body);
    void showTitle(String title);

    void showError(String error);


}
