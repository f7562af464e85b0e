package app.di2;

public interface AppComponent extends
        deps.PlatformDependencies,
        deps.ServiceDependencies,
        AppDependencies, CoreDependencies,
        deps.FeatureDependencies
{ }
