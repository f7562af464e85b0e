/*
 * Creates a review presenter on each get by resolving resources, view, navigator, deposit state
 * and deposit request from providers and handing them to CapturePresenterProvider.createPresenter.
 * The module adds its fixed front or back flag, so one factory always yields presenters for the
 * same side. The static providePresenter takes resolved values directly. Both paths throw instead
 * of returning a null presenter.
 */
package app.review2;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.deposit.mapping.DepositState;
import app.deposit5.DepositRequest;
import deposit.DepositView;

import javax.inject.Provider;

public final class CapturePresenterFactory implements Factory<ReviewActions> {
    private final CaptureModule.CapturePresenterProvider module;
    private final Provider<Resources> resourcesProvider;
    private final Provider<ReviewView> viewProvider;
    private final Provider<DepositView> navigatorProvider;
    /**
     * Despite their names, these two supply the DepositState and DepositRequest that the presenter
     * reads for analytics paths and image bytes.
     */
    private final Provider<DepositState> imageStoreProvider;
    private final Provider<DepositRequest> imageSourceProvider;

    public CapturePresenterFactory(
            CaptureModule.CapturePresenterProvider module,
            Provider<Resources> resourcesProvider,
            Provider<ReviewView> viewProvider,
            Provider<DepositView> navigatorProvider,
            Provider<DepositState> imageStoreProvider,
            Provider<DepositRequest> imageSourceProvider) {
        this.module = module;
        this.resourcesProvider = resourcesProvider;
        this.viewProvider = viewProvider;
        this.navigatorProvider = navigatorProvider;
        this.imageStoreProvider = imageStoreProvider;
        this.imageSourceProvider = imageSourceProvider;
    }

    public static CapturePresenterFactory create(
            CaptureModule.CapturePresenterProvider m,
            Provider<Resources> r,
            Provider<ReviewView> v,
            Provider<DepositView> n,
            Provider<DepositState> i,
            Provider<DepositRequest> a) {
        return new CapturePresenterFactory(m, r, v, n, i, a);
    }

    public static ReviewActions providePresenter(
            CaptureModule.CapturePresenterProvider m,
            Resources r,
            ReviewView rv,
            DepositView dv,
            DepositState s,
            DepositRequest q) {
        return Preconditions.checkNotNullFromProvides(m.createPresenter(r, rv, dv, s, q));
    }

    @Override
    public ReviewActions get() {
        // Every call resolves all five providers and builds a new presenter; nothing is cached
        // here.
        return providePresenter(module, resourcesProvider.get(), viewProvider.get(), navigatorProvider.get(), imageStoreProvider.get(), imageSourceProvider.get());
    }
}
