package app.subcomponent;

import app.di8.AppComponent;

/**
 * Builds the feature subcomponent from the root component on first use and keeps it.
 */
public class FeatureSubcomponentHolder {
  private final AppComponent appComponent;
  private FeatureSubcomponent component;

  public FeatureSubcomponentHolder(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  public FeatureSubcomponent getComponent() {
    if (component == null) {
      component = appComponent.featureSubcomponent(new FeatureSubcomponentModule());
    }
    return component;
  }
}
