/*
 * Declares what a loading-capable screen shows: a list of enrollment items, one institution with
 * its token details, a plain error, or an account error banner with an action.
 */
package app.link.accounts;

import java.util.List;

import app.enroll.token.EnrollmentItem;
import app.dialog2.LoadingView;

public interface AccountListView extends LoadingView {
    void showError(String errorMessage);

    void showAccounts(List<? extends EnrollmentItem> tokens);

    void showInstitution(String token, String saltToken, String tokenVersion, String name);

    void showAccountError(String bannerTitle, String message, String actionText, boolean isActionNavigation);
}
