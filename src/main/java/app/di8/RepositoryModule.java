/*
 * Builds holder objects that each wrap the root AppComponent, whose module-taking methods create
 * the child components. Every method constructs a new holder, and the @Singleton marks ask the
 * injector to keep one per component.
 */
package app.di8;

import javax.inject.Singleton;

import app.di.screen.LazyComponentHolder;
import app.subcomponent.FeatureSubcomponentHolder;
import app.zelle.di.ZelleComponentHolder;
import app.notices.di.ComponentHolder;
import rdc.di.RdcComponentProvider;

public class RepositoryModule {
  @Singleton
  FeatureSubcomponentHolder provideFeatureSubcomponentHolder(AppComponent component) {
    // Each holder gets the root component itself, not a child, so a holder can exist only after
    // the AppComponent does.
    return new FeatureSubcomponentHolder(component);
  }

  @Singleton
  LazyComponentHolder provideLazyComponentHolder(AppComponent component) {
    return new LazyComponentHolder(component);
  }

  @Singleton
  ComponentHolder provideComponentHolder(AppComponent component) {
    return new ComponentHolder(component);
  }

  @Singleton
  ZelleComponentHolder provideZelleComponentHolder(AppComponent component) {
    return new ZelleComponentHolder(component);
  }

  @Singleton
  RdcComponentProvider provideRdcComponentProvider(AppComponent component) {
    return new RdcComponentProvider(component);
  }
}
