package app.subcomponent;

/**
 * Feature subcomponent, built by AppComponent.featureSubcomponent(FeatureSubcomponentModule) and
 * kept by FeatureSubcomponentHolder.
 */
public interface FeatureSubcomponent {
}
