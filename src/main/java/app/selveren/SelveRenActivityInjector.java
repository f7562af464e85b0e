package app.selveren;

import androidx.lifecycle.ViewModelProvider;

import com.dralevan.MobileBanking.accounts.manage.selveren.SelveRenActivity;

/**
 * Member injector that assigns the ViewModelProvider.Factory field on SelveRenActivity.
 */
public final class SelveRenActivityInjector {
    public static void injectViewModelFactory(SelveRenActivity target,
            ViewModelProvider.Factory value) {
        target.viewModelFactory = value;
    }
}
