/*
 * Declares, on top of CoroutineScreen, the operations an account-picking screen offers. These
 * switch loading, progress, retry, search, the button and content visibility, and show account
 * lists, details, the selected account, an institution, a title, messages and errors. A nested
 * helper fills in the error text when a caller leaves it out.
 */
package app.link.ui;

import com.pelleza.link.configuration.LinkTokenConfiguration;

import java.util.List;

import account5.Account;
import account.eav.EavAccount;
import ui.errors.CoroutineScreen;

public interface InternalAccountView extends CoroutineScreen {

    // Entry point for calls that leave out the error text (bit 2 of the mask).
    public final class InternalAccountViewDefaults {
        /**
         * Throws UnsupportedOperationException whenever handler is non-null. Otherwise bit 2 of
         * mask swaps errorText for "": mask 6 passes "" and mask 4 passes the caller's text.
         * isAvailable is forwarded unchanged.
         */
        public static void setInternalAccountUnavailableStatus(InternalAccountView internalAccountView, boolean isAvailable, String errorText, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setInternalAccountUnavailableStatus");
            } else {
                if ((mask & 2) != 0) {
                    errorText = "";
                }
                internalAccountView.setInternalAccountUnavailableStatus(isAvailable, errorText);
            }
        }
    }

    void clearAccounts();

    void setButtonEnabled(boolean enabled);

    void setContentVisibility(boolean visible);

    void setInternalAccountUnavailableStatus(boolean isAvailable, String errorText);

    void setLoading(boolean loading);

    void setProgressVisible(boolean visible);

    void setRetryVisible(boolean visible);

    void setSearchEnabled(boolean enabled);

    void showAccountDetails(Account account);

    void showAccountList(List<Account> accounts);

    void showAccountSelected(Account account);

    void showAccounts(List<Account> accounts);

    void showUnsupportedAccountsError(String text);

    void showFilteredAccounts(List<Account> accounts);

    void showInstitutionName(String name);

    void showMessage(String message);

    void showSelectableAccounts(List<Account> accounts);

    void showSelectedInstitution(EavAccount eavAccount);

    void showTitle(String title);

    void startLink(LinkTokenConfiguration linkTokenConfiguration);
}
