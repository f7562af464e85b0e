/*
 * Produces the StatusTrackerCache from StatusTrackerModule.provideConfig(), given the
 * AppComponent. get() resolves the AppComponent provider on each call and passes it with the
 * module to provideRepository(), the static path that also serves callers who hold an AppComponent
 * directly.
 */
package savings.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.di2.AppComponent;
import statustracker.StatusTrackerCache;

public final class RepositoryFactory implements Factory<StatusTrackerCache> {
    private final StatusTrackerModule module;
    private final Provider<AppComponent> appComponentProvider;

    public RepositoryFactory(StatusTrackerModule module, Provider<AppComponent> appComponentProvider) {
        this.module = module;
        this.appComponentProvider = appComponentProvider;
    }

    public static RepositoryFactory create(StatusTrackerModule module, Provider<AppComponent> appComponentProvider) {
        return new RepositoryFactory(module, appComponentProvider);
    }

    public static StatusTrackerCache provideRepository(StatusTrackerModule module, AppComponent appComponent) {
        // A null from provideConfig becomes a NullPointerException here rather than reaching an
        // injection site.
        return Preconditions.checkNotNullFromProvides(module.provideConfig(appComponent));
    }

    @Override
    public StatusTrackerCache get() {
        return provideRepository(module, appComponentProvider.get());
    }
}
