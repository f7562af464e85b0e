/*
 * Holds five dependency providers and turns a view plus a string into an EditBucketPresenter.
 * createPresenter calls get on each provider at that moment. It hands the results, with the view
 * and string, to newPresenter, which calls the presenter's constructor in the same argument order.
 * PresenterFactoryImpl wraps an instance of this class to satisfy
 * EditBucketContract.PresenterFactory.
 */
package ui.bucket.edit;

import javax.inject.Provider;

import app.bucket.transfer.GetCachedBucketForIdUseCase;

import app.bucket.transfer.IsBucketGoalsEnabledUseCase;

import app.errors.ErrorMapper;

import app.navigation.VelreRioService;

import app.rx.SchedulerTransformers;

public final class PresenterFactoryDependencies {

    private final Provider<SchedulerTransformers> repositoryProvider;

    private final Provider<VelreRioService> settingsProvider;

    private final Provider<GetCachedBucketForIdUseCase> interactorProvider;

    private final Provider<IsBucketGoalsEnabledUseCase> routerProvider;

    private final Provider<ErrorMapper> analyticsProvider;

    /**
     * Providers are stored by position: SchedulerTransformers first, then VelreRioService,
     * GetCachedBucketForIdUseCase, IsBucketGoalsEnabledUseCase and ErrorMapper, regardless of the
     * field names.
     */
    public PresenterFactoryDependencies(
        Provider<SchedulerTransformers> provider,
        Provider<VelreRioService> provider2,
        Provider<GetCachedBucketForIdUseCase> provider3,
        Provider<IsBucketGoalsEnabledUseCase> provider4,
        Provider<ErrorMapper> provider5) {

        this.repositoryProvider = provider;
        this.settingsProvider = provider2;
        this.interactorProvider = provider3;
        this.routerProvider = provider4;
        this.analyticsProvider = provider5;
    }

    public static PresenterFactoryDependencies create(Provider<SchedulerTransformers> provider, Provider<VelreRioService> provider2, Provider<GetCachedBucketForIdUseCase> provider3, Provider<IsBucketGoalsEnabledUseCase> provider4, Provider<ErrorMapper> provider5) {
        return new PresenterFactoryDependencies(provider, provider2, provider3, provider4, provider5);
    }

    public static EditBucketPresenter newPresenter(EditBucketView editBucketView, String str, SchedulerTransformers schedulerTransformers, VelreRioService velreRioService, GetCachedBucketForIdUseCase getCachedBucketForIdUseCase, IsBucketGoalsEnabledUseCase isBucketGoalsEnabledUseCase, ErrorMapper errorMapper) {
        return new EditBucketPresenter(editBucketView, str, schedulerTransformers, velreRioService, getCachedBucketForIdUseCase, isBucketGoalsEnabledUseCase, errorMapper);
    }

    public EditBucketPresenter createPresenter(EditBucketView editBucketView, String str) {
        // get is called on all five providers on every call, and this object keeps no presenter or
        // dependency between calls.
        return newPresenter(editBucketView, str, this.repositoryProvider.get(), this.settingsProvider.get(), this.interactorProvider.get(), this.routerProvider.get(), this.analyticsProvider.get());
    }
}
