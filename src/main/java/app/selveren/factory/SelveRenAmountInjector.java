/*
 * Assigns the given view model factory directly to the amount selection fragment's field, so the
 * fragment gets its factory without a constructor argument.
 */
package app.selveren.factory;

import com.dralevan.MobileBanking.accounts.manage.selveren.amount.SelveRenAmountSelectionFragment;

/**
 * Populates the injected view model factory of {@link SelveRenAmountSelectionFragment}.
 */
public final class SelveRenAmountInjector {
  public static void injectPresenter(SelveRenAmountSelectionFragment fragment,

            SelveRenItemsViewModel.SelveRenItemsViewModelFactory viewModelFactory2) {
    fragment.selveRenAmountSelectionViewModelFactory = viewModelFactory2;
  }
}
