package app.injection;

import com.dralevan.MobileBanking.AllyBankApplication;

/**
 * The graph that fills the application's Android injector (the Zelle and prospect activities);
 * AppComponentImpl is its implementation.
 */
public interface AppComponent {
    void inject(AllyBankApplication application);

    interface Builder {
        AppComponent build(AllyBankApplication application);
    }
}
