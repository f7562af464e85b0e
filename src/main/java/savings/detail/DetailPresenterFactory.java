/*
 * Builds a DistributeBucketsPresenterImpl for a given DetailModel by combining that model, known
 * only at call time, with five dependencies pulled from providers held since construction.
 * get(DetailModel) reads each provider once per call and hands the values to newPresenter(), which
 * calls the constructor. create() is a static entry that only wraps the constructor.
 * DetailViewFactoryImpl reaches this class through get().
 */
package savings.detail;

import android.content.res.Resources;

import com.dralevan.velrerio.network.VelreRioCache;

import javax.inject.Provider;

import app.navigation.VelreRioService;
import app.rx.SchedulerTransformers;
import app.tracking2.AnalyticsTracker;

public final class DetailPresenterFactory {

    private final Provider<SchedulerTransformers> schedulers;
    private final Provider<VelreRioService> interactor;
    private final Provider<Resources> resources;
    private final Provider<AnalyticsTracker> siteCatalyst;
    private final Provider<VelreRioCache> cache;

    public DetailPresenterFactory(Provider<SchedulerTransformers> schedulers, Provider<VelreRioService> interactor, Provider<Resources> resources, Provider<AnalyticsTracker> siteCatalyst, Provider<VelreRioCache> cache) {
        this.schedulers = schedulers;
        this.interactor = interactor;
        this.resources = resources;
        this.siteCatalyst = siteCatalyst;
        this.cache = cache;
    }

    public static DetailPresenterFactory create(Provider<SchedulerTransformers> schedulers, Provider<VelreRioService> interactor, Provider<Resources> resources, Provider<AnalyticsTracker> siteCatalyst, Provider<VelreRioCache> cache) {
        return new DetailPresenterFactory(schedulers, interactor, resources, siteCatalyst, cache);
    }

    public static DistributeBucketsPresenterImpl newPresenter(DetailModel detailModel, SchedulerTransformers schedulers, VelreRioService interactor, Resources resources, AnalyticsTracker siteCatalyst, VelreRioCache cache) {
        return new DistributeBucketsPresenterImpl(detailModel, schedulers, interactor, resources, siteCatalyst, cache);
    }

    /**
     * Providers are read on every call, so two presenters share a dependency only if its provider
     * returns the same object both times.
     */
    public DistributeBucketsPresenterImpl get(DetailModel detailModel) {
    	return newPresenter(detailModel, schedulers.get(), interactor.get(), resources.get(), siteCatalyst.get(), cache.get());
    }
}
