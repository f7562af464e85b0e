/*
 * Implements AccountUtils by forwarding to app singletons: clear runs the accounts manager's
 * logout, reset flags the session bill manager as needing email and mobile info, and
 * refreshAccounts sets its needs-pop-accounts flag. Holds no state.
 */
package preferences;

import app.auth3.AppSession;
import app.zelle.presenter.AccountUtils;

import com.dralevan.MobileBanking.managers.AccountsManager;

import javax.inject.Inject;

public final class PreferenceController implements AccountUtils {
  @Inject
  public PreferenceController() {
  }

  @Override
  public void clear() {
    AccountsManager.getInstance().onLogout();
  }

  @Override
  public void reset() {
    AppSession.getInstance().getBillManager().setNeedsEmailInfo(true);
    AppSession.getInstance().getBillManager().setNeedsMobileInfo(true);
  }

  @Override
  public void refreshAccounts() {
    AppSession.getInstance().getBillManager().setNeedsPopAccounts(true);
  }
}
