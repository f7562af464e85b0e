/*
 * Serves network objects by taking an OkHttpClient, a GsonBuilder and CoreBankSettings from the
 * wrapped app.di2.AppComponent and passing them through the factory classes into NetworkModule.
 * There are two independent chains. GsonFactory plus RetrofitFactory sit behind getGson,
 * getRetrofitV2 and getCardControls, and LenientGsonFactory plus LenientRetrofitFactory sit behind
 * getRetrofit. Each Gson and Retrofit is built on first request and reused for the life of this
 * instance, and builder() is the only way to get one.
 */
package app.di10;

import settings.AccountSettings;
import api.factory.ServiceFactory;
import app.buckets.ApiService;
import data.DyadicRepository;
import app.api.ResponseUnwrapper;
import app.savings.bucket.BucketMapper;
import app.user.CoreBankSettings;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Hand-written Dagger-style component. It adapts an app.di2.AppComponent into this module's
 * AppComponent and wires the network objects from NetworkModule.
 */
public final class AppComponentImpl implements AppComponent {
  private final app.di2.AppComponent module;

  private Provider<CoreBankSettings> serverConfigProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<GsonBuilder> gsonBuilderProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<Gson> lenientGsonProvider;

  private Provider<Retrofit> lenientRetrofitProvider;

  private AppComponentImpl(app.di2.AppComponent module) {
    this.module = module;
    initialize(module);
  }

  /**
   * The ApiService is created anew on each call, but it sits on the memoized Retrofit from
   * retrofitProvider.
   */
  private DyadicRepository createRepository() {
    return new DyadicRepository(getCardControls(), new BucketMapper(), GarsavanServiceFactory.provideTokenService());
  }

  public static AppComponent.Builder builder() {
    return new ComponentBuilder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final app.di2.AppComponent module) {
    // These three providers are not memoized: each get calls the module again, so any caching
    // comes from the DoubleCheck wrappers below.
    this.serverConfigProvider = new ServerConfigProvider(module);
    this.okHttpClientProvider = new OkHttpClientProvider(module);
    this.gsonBuilderProvider = new GsonBuilderProvider(module);
    // Must be assigned before retrofitProvider, because RetrofitFactory.create captures the
    // field's current value; in the other order it would capture null and the first Retrofit get
    // would throw.
    this.gsonProvider = DoubleCheck.provider(GsonFactory.create(gsonBuilderProvider));
    this.retrofitProvider = DoubleCheck.provider(RetrofitFactory.create(serverConfigProvider, okHttpClientProvider, gsonProvider));
    // Shares gsonBuilderProvider with the first chain; each chain asks the module for its own
    // builder when it is first built.
    this.lenientGsonProvider = DoubleCheck.provider(LenientGsonFactory.create(gsonBuilderProvider));
    this.lenientRetrofitProvider = DoubleCheck.provider(LenientRetrofitFactory.create(serverConfigProvider, okHttpClientProvider, lenientGsonProvider));
  }

  @Override
  public AccountSettings getAccountSettings() {
    // Returns a new repository on every call, with no caching.
    return createRepository();
  }

  @Override
  public Retrofit getRetrofitV2() {
    return retrofitProvider.get();
  }

  @Override
  public Gson getGson() {
    return gsonProvider.get();
  }

  @Override
  public ResponseUnwrapper getBankConfig() {
    // Calls NetworkModule.provideBankConfig on every request; any reuse is decided there.
    return GarsavanServiceFactory.provideTokenService();
  }

  @Override
  public ApiService getCardControls() {
    // A new service on each call, always built on the RetrofitFactory chain rather than the one
    // returned by getRetrofit.
    return ServiceFactory.Companion.createService(retrofitProvider.get());
  }

  @Override
  public Retrofit getRetrofit() {
    // Served by the LenientRetrofitFactory chain, which uses NetworkModule.provideRetrofit, while
    // getRetrofitV2 uses provideRetrofitV2.
    return lenientRetrofitProvider.get();
  }

  /**
   * This adapter and the two below read the module on every get and throw NullPointerException
   * when it returns null.
   */
  private static final class GsonBuilderProvider implements Provider<GsonBuilder> {
    private final app.di2.AppComponent module;

    GsonBuilderProvider(app.di2.AppComponent module) {
      this.module = module;
    }

    @Override
    public GsonBuilder get() {
      return Preconditions.checkNotNullFromComponent(module.gsonBuilder());
    }
  }

  private static final class OkHttpClientProvider implements Provider<OkHttpClient> {
    private final app.di2.AppComponent module;

    OkHttpClientProvider(app.di2.AppComponent module) {
      this.module = module;
    }

    @Override
    public OkHttpClient get() {
      return Preconditions.checkNotNullFromComponent(module.okHttpClient());
    }
  }

  private static final class ServerConfigProvider implements Provider<CoreBankSettings> {
    private final app.di2.AppComponent module;

    ServerConfigProvider(app.di2.AppComponent module) {
      this.module = module;
    }

    @Override
    public CoreBankSettings get() {
      return Preconditions.checkNotNullFromComponent(module.coreBankSettings());
    }
  }

  private static final class ComponentBuilder implements AppComponent.Builder {
    @Override
    public AppComponent build(app.di2.AppComponent module) {
      // A null module fails here, before any provider is wired.
      Preconditions.checkNotNull(module);
      return new AppComponentImpl(module);
    }
  }
}
