/*
 * Static helpers that inject a MarketApi and a SchedulerTransformers by writing them straight into
 * a PortfolioInteractor's fields.
 */
package app.settings;

import api.MarketApi;

import app.rx.SchedulerTransformers;

public final class FieldSetters {
    public static void setCallback(PortfolioInteractor interactor, MarketApi api) {
        interactor.investAPI = api;
    }

    public static void setListener(PortfolioInteractor interactor, SchedulerTransformers schedulers) {
        interactor.rxSchedulers = schedulers;
    }
}
