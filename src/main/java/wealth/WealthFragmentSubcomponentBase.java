package wealth;

import app.di2.FragmentInjectionFactory;

import dagger.android.AndroidInjector;

/**
 * Dependency injection subcomponent for the Wealth fragments.
 */
public interface WealthFragmentSubcomponentBase extends AndroidInjector<FragmentInjectionFactory.Target> {
  /**
   * The factory for an concrete implementation of
   * {@link WealthFragmentSubcomponentBase}.
   */
  interface Builder extends AndroidInjector.Factory<FragmentInjectionFactory.Target> {}
}
