/*
 * Activity base that fills its androidInjector field through Injection.inject before
 * super.onCreate runs, so the injector is ready during the parent's creation, and hands it to
 * children through InjectorProvider.
 */
package com.dralevan.MobileBanking.rdsn;

import android.os.Bundle;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import injection.Injection;
import app.injection4.InjectorProvider;

import javax.inject.Inject;

public abstract class InjectableActivity extends RDSNBaseActivity implements InjectorProvider {
    @Inject
    DispatchingAndroidInjector<Object> androidInjector;

    @Override // app.injection4.InjectorProvider
    public AndroidInjector<Object> getInjector() {
        return this.androidInjector;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Injection.inject(this);
        super.onCreate(savedInstanceState);
    }
}
