/*
 * Dagger Factory that builds an EditBucketGoalViewModel from an UpdateBucketUseCase provider and a
 * GetCachedBucketForIdUseCase provider.
 */
package ui.bucket.edit;

import javax.inject.Provider;

import dagger.internal.Factory;

import app.bucket.transfer.GetCachedBucketForIdUseCase;

import app.bucket.transfer.UpdateBucketUseCase;

public final class PresenterStateFactory implements Factory<EditBucketGoalViewModel> {

    private final Provider<UpdateBucketUseCase> stateProvider;

    private final Provider<GetCachedBucketForIdUseCase> interactorProvider;

    public PresenterStateFactory(Provider<UpdateBucketUseCase> provider, Provider<GetCachedBucketForIdUseCase> provider2) {
        this.stateProvider = provider;
        this.interactorProvider = provider2;
    }

    public static PresenterStateFactory create(Provider<UpdateBucketUseCase> provider, Provider<GetCachedBucketForIdUseCase> provider2) {
        return new PresenterStateFactory(provider, provider2);
    }

    /**
     * The constructor takes the update use case first and the cached-bucket use case second; get
     * keeps that order.
     */
    public static EditBucketGoalViewModel newInstance(UpdateBucketUseCase updateBucketUseCase, GetCachedBucketForIdUseCase getCachedBucketForIdUseCase) {
        return new EditBucketGoalViewModel(updateBucketUseCase, getCachedBucketForIdUseCase);
    }

    @Override
    public EditBucketGoalViewModel get() {
        // Every get builds a new view model and calls get on both providers each time; nothing is
        // kept here.
        return newInstance(this.stateProvider.get(), this.interactorProvider.get());
    }
}
