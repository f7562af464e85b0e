/*
 * Contract for injecting the user activity and the transfer-details fragment, with a Builder that
 * takes the app-level component to create the injector.
 */
package app.di.activity;

import app.di8.AppComponent;

import com.dralevan.MobileBanking.activity.AllyBankUserActivity;
import com.dralevan.MobileBanking.activity.fragments.TransferDetailsFragment;

public interface UserActivityComponent {
    void injectFragment(TransferDetailsFragment fragmentToInject);

    void inject(AllyBankUserActivity allyBankUserActivity);

    interface Builder {
        UserActivityComponent build(AppComponent appComponent);
    }
}
