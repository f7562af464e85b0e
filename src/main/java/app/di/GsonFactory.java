/*
 * Builds Gson by passing a GsonBuilder, fetched from its provider on each get(), to
 * InsightsModule.provideGson. A null result throws NullPointerException.
 */
package app.di;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonFactory implements Factory<Gson> {
    private final InsightsModule module;
    private final Provider<GsonBuilder> gsonBuilderProvider;

    public GsonFactory(InsightsModule module, Provider<GsonBuilder> gsonBuilderProvider) {
        this.module = module;
        this.gsonBuilderProvider = gsonBuilderProvider;
    }

    public static GsonFactory create(InsightsModule module, Provider<GsonBuilder> gsonBuilderProvider) {return new GsonFactory(module, gsonBuilderProvider);}

    /**
     * The static form lets a caller supply a builder directly, without provider objects; the same
     * null check applies.
     */
    public static Gson provideGson(InsightsModule instance, GsonBuilder gsonBuilder) {
        return Preconditions.checkNotNullFromProvides(instance.provideGson(gsonBuilder));
    }

    @Override
    public Gson get() {
        return provideGson(module, gsonBuilderProvider.get());
    }
}
