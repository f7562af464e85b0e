package app.base;

import android.os.Bundle;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.BaseActivity;

import app.di8.AppComponent;

/**
 * An activity that builds a feature component (C) for the screens it hosts (written from its
 * callers, rdc.di.InjectedFragment and app.base.BaseComponentFragment). The component is built
 * from the app's component before the activity's own onCreate runs, so fragments that the system
 * restores find it when they attach.
 */
public abstract class BaseComponentHost<C> extends BaseActivity {

    protected abstract void onInject(AppComponent component);

    public abstract C getComponent();

    /** Shows the title of the step that a hosted screen shows. */
    public void showTitle(String title) {
        setTitleText(title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        onInject(AllyBankApplication.getComponent());
        super.onCreate(savedInstanceState);
    }
}
