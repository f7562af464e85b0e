/*
 * Dagger factory for Gson: get() takes a GsonBuilder from its provider and lets the module build
 * the Gson from it, failing on a null result.
 */
package app.di11;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import javax.inject.Provider;

public final class GsonFactory implements dagger.internal.Factory<Gson> {
    private final Provider<GsonBuilder> gsonBuilderProvider;

    public GsonFactory(Provider<GsonBuilder> gsonBuilderProvider) {
        this.gsonBuilderProvider = gsonBuilderProvider;
    }

    public static GsonFactory create(Provider<GsonBuilder> gsonBuilderProvider) {
        return new GsonFactory(gsonBuilderProvider);
    }

    public static Gson provideGson(GsonBuilder gsonBuilder) {
        // Every setting on the returned Gson comes from the builder the provider supplies plus
        // whatever the module method adds.
        return dagger.internal.Preconditions.checkNotNullFromProvides(VelreRioModule.VelreRioProviders.provideGson(gsonBuilder));
    }

    @Override
    public Gson get() {
        return provideGson(gsonBuilderProvider.get());
    }
}
