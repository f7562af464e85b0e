/*
 * Static setters that assign dependencies straight into fields, one per field, for code that
 * performs field injection. Three fill the package-private fields of AccountDetailsFragment;
 * injectFactory sets presenterFactory on an AccountDetailsNavigation. No null checks are made, so
 * a null argument is stored as is.
 */
package accountdetails;

import account.details.AccountDetailsInteractor;

import app.teltavan.AccountDetailsNavigation;
import app.teltavan.TeltaVanContract;

import com.dralevan.MobileBanking.accounts.manage.cd.CdDisplayHelper;
import com.dralevan.MobileBanking.accounts.manage.cd.ManageCdsManager;

public final class AccountDetailsInjector {
  public static void injectStore(AccountDetailsFragment target, AccountDetailsInteractor store) {
    target.store = store;
  }

  public static void injectCdSettings(AccountDetailsFragment target, CdDisplayHelper cdSettings) {
    target.cdSettings = cdSettings;
  }

  public static void injectCdActions(AccountDetailsFragment target, ManageCdsManager cdActions) {
    target.cdActions = cdActions;
  }

  public static void injectFactory(AccountDetailsNavigation target, TeltaVanContract.Factory presenterFactory) {
    target.presenterFactory = presenterFactory;
  }
}
