/*
 * Assigns the given ItemRepository directly to a TeaserPresenter's interactor field.
 */
package app.inject3;

import app.insights.ItemRepository;

public final class ServiceInjector {
    public static void injectService(TeaserPresenter instance, ItemRepository interactor) {
        instance.interactor = interactor;
    }
}
