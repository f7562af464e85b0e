/*
 * Builds the ItemRepository from four inputs: the asset manager, the scheduler transformers, the
 * InsightsApi and an InsightPayload. They are passed to InsightsModule.provideInsightsDataSource.
 * get() fetches each input from its provider in that order and then calls the module, so building
 * the repository also builds the InsightsApi if its provider has not already done so.
 */
package app.di;

import android.content.res.AssetManager;

import app.insights.InsightsApi;
import app.insights.ItemRepository;
import app.rx.SchedulerTransformers;
import insights.model.InsightPayload;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryFactory implements Factory<ItemRepository> {
    private final InsightsModule module;
    private final Provider<AssetManager> assetManagerProvider;
    private final Provider<SchedulerTransformers> settingsProvider;
    private final Provider<InsightsApi> apiProvider;
    /**
     * Supplies the InsightPayload that is passed as the fourth module argument.
     */
    private final Provider<InsightPayload> storageProvider;

    public RepositoryFactory(InsightsModule module, Provider<AssetManager> assetManagerProvider, Provider<SchedulerTransformers> settingsProvider, Provider<InsightsApi> apiProvider, Provider<InsightPayload> storageProvider) {
        this.module = module;
        this.assetManagerProvider = assetManagerProvider;
        this.settingsProvider = settingsProvider;
        this.apiProvider = apiProvider;
        this.storageProvider = storageProvider;
    }

    public static RepositoryFactory create(InsightsModule module, Provider<AssetManager> assetManagerProvider, Provider<SchedulerTransformers> settingsProvider, Provider<InsightsApi> apiProvider, Provider<InsightPayload> storageProvider) {
        return new RepositoryFactory(module, assetManagerProvider, settingsProvider, apiProvider, storageProvider);
    }

    public static ItemRepository provideRepository(InsightsModule instance, AssetManager assetManager, SchedulerTransformers settings, InsightsApi insightsApi, InsightPayload storageService) {
        return Preconditions.checkNotNullFromProvides(instance.provideInsightsDataSource(assetManager, settings, insightsApi, storageService));
    }

    @Override
    public ItemRepository get() {
        // If any input provider throws, the build stops before the module is called. A null from
        // the module throws NullPointerException.
        return provideRepository(module, assetManagerProvider.get(), settingsProvider.get(), apiProvider.get(), storageProvider.get());
    }
}
