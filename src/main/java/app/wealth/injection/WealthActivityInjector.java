/*
 * Assigns four dependencies straight into WealthActivity fields, which must be public because the
 * activity sits in another package. The method names do not describe their targets. injectSession
 * sets fragmentInjectionFactory, injectRouter sets overviewViewModelFactory, and injectPresenter
 * sets wealthDependencies from a WealthCache.
 */
package app.wealth.injection;

import androidx.lifecycle.ViewModelProvider;

import app.di2.FragmentInjectionFactory;
import app.viewmodel.factory.OverviewViewModelFactory;
import app.wealth.cache.WealthCache;

import com.dralevan.wealth.ui.activity.WealthActivity;

public final class WealthActivityInjector {

    public static void injectSession(WealthActivity instance, FragmentInjectionFactory fragmentInjectionFactory) {
        instance.fragmentInjectionFactory = fragmentInjectionFactory;
    }

    public static void injectRouter(WealthActivity instance,
                                    OverviewViewModelFactory overviewViewModelFactory) {
        instance.overviewViewModelFactory = overviewViewModelFactory;
    }

    /**
     * Only this method's name matches the field it fills.
     */
    public static void injectViewModelFactory(WealthActivity instance,
                                              ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectPresenter(WealthActivity instance, WealthCache wealthDependencies) {
        instance.wealthDependencies = wealthDependencies;
    }
}
