/*
 * Dagger factory for LinkResultViewModel: get() resolves the AnalyticsTracker and constructs the
 * view model directly, with no module method involved.
 */
package app.plaid.link;

import app.analytics3.AnalyticsTracker;

import javax.inject.Provider;

public final class ViewModelFactory implements dagger.internal.Factory<LinkResultViewModel> {
    private final Provider<AnalyticsTracker> repositoryProvider;

    public ViewModelFactory(Provider<AnalyticsTracker> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static ViewModelFactory create(Provider<AnalyticsTracker> repositoryProvider) {
        return new ViewModelFactory(repositoryProvider);
    }

    public static LinkResultViewModel newInstance(AnalyticsTracker repository) {
        // The constructor is called directly, so unlike the module-backed factories here, there is
        // no null check on the result.
        return new LinkResultViewModel(repository);
    }

    @Override
    public LinkResultViewModel get() {
        return newInstance(repositoryProvider.get());
    }
}
