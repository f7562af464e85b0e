/*
 * Dagger factory for the savings CoroutineScope: get() takes a DispatcherProvider and lets the
 * module build the scope from it, rejecting a null result.
 */
package app.di11;

import dispatchers.DispatcherProvider;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class ScopeFactory implements dagger.internal.Factory<CoroutineScope> {
    private final Provider<DispatcherProvider> repositoryProvider;

    public ScopeFactory(Provider<DispatcherProvider> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static ScopeFactory create(Provider<DispatcherProvider> repositoryProvider) {
        return new ScopeFactory(repositoryProvider);
    }

    public static CoroutineScope provideScope(DispatcherProvider repository) {
        // The scope comes from the module method on each call, so unless the caller or module
        // caches it, each get() may yield a different scope.
        return dagger.internal.Preconditions.checkNotNullFromProvides(VelreRioModule.VelreRioProviders.provideSavingsCoroutineScope(repository));
    }

    @Override
    public CoroutineScope get() {
        return provideScope(repositoryProvider.get());
    }
}
