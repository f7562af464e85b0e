/*
 * Writes a repository straight into the injector's personeticsInteractor field.
 */
package app.di;

import app.insights.ItemRepository;

public final class RepositoryInjector {
    public static void setRepository(PersoneticsInsightsInjector persoInjector, ItemRepository insightsRepository) {

        persoInjector.personeticsInteractor = insightsRepository;
    }

}
