package app.subcomponent;

/**
 * Module that FeatureSubcomponent is built with.
 */
public class FeatureSubcomponentModule {
}
