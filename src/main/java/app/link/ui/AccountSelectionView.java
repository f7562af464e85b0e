/*
 * Declares a presenter for choosing and verifying an account: clicks, selection, verification,
 * back navigation, activity results and state queries. The nested helpers let a caller leave out
 * the text argument of the two text-taking actions, and an empty string is passed in its place.
 */
package app.link.ui;

import android.content.Intent;

import account5.Account;
import account5.AccountFilter;
import kotlin.Unit;
import app.base.BasePresenter;
import kotlin.coroutines.Continuation;

public interface AccountSelectionView extends BasePresenter {

    // Entry points for calls that leave out the optional text argument (bit 2 of the mask).
    public final class ViewDefaults {
        /**
         * A non-null handler always throws UnsupportedOperationException. Otherwise only bit 2 of
         * mask decides the text: mask 2 or 3 sends "" even if the caller passed text, while mask 0
         * or 1 sends the caller's text unchanged.
         */
        public static void onAccountClick(AccountSelectionView accountSelectionView, Account account, String additionalInformation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onAccountClick");
            } else {
                if ((mask & 2) != 0) {
                    additionalInformation = "";
                }
                accountSelectionView.onAccountClick(account, additionalInformation);
            }
        }

        /**
         * Same rule as onAccountClick: a non-null handler throws, and bit 2 of mask replaces the
         * note with "" before the call reaches verifyExternalAccount on the given view.
         */
        public static void verifyExternalAccount(AccountSelectionView accountSelectionView, Account account, String note, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: verifyExternalAccount");
            } else {
                if ((mask & 2) != 0) {
                    note = "";
                }
                accountSelectionView.verifyExternalAccount(account, note);
            }
        }
    }

    /**
     * Follows the Kotlin suspend convention: the caller passes a Continuation, and the Object
     * result is either the finished value or the coroutine suspension marker, so callers must
     * check it.
     */
    Object awaitConfirmation(Continuation<? super Unit> continuation);

    String getSessionToken();

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    boolean hasAccounts();

    boolean isLoading();

    boolean isVerifying();

    void onAccountClick(Account account, String additionalInformation);

    void onAccountSelected(Account account);

    void onBackPressed();

    void onGuidReceived(String guid);

    void destroy();

    void showInstitutionDetails(AccountFilter accountFilter);

    void showProgressStep(int step);

    void verifyExternalAccount(Account account, String note);
}
