package app.zelle2;

import dagger.android.AndroidInjector;

import zelle.history.ZelleActivityHistoryFragment;

/**
 * Dagger-android subcomponent that injects ZelleActivityHistoryFragment (its implementation and factory
 * are generated in app.injection.AppComponentImpl).
 */
public interface ZelleActivityHistoryFragmentSubcomponent extends AndroidInjector<ZelleActivityHistoryFragment> {
    interface Factory extends AndroidInjector.Factory<ZelleActivityHistoryFragment> {
        @Override
        ZelleActivityHistoryFragmentSubcomponent create(ZelleActivityHistoryFragment instance);
    }
}
