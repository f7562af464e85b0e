/*
 * Fills a KeepAliveManager's dependencies from a parent AppComponent. builder().create()
 * null-checks the parent and wraps it. Each inject() call then builds a KeepAliveController,
 * through a keep-alive API over a Retrofit from the parent. It also builds a TokenRepository from
 * a token cache, an OAuth API, secure preferences, a session store and the dispatcher provider.
 * These are set along with the parent's dispatcher provider and application interactor. Nothing is
 * cached between injections, so every inject() rebuilds the whole chain.
 */
package app.di14;

import app.di2.AppComponent;
import app.keepalive.KeepAliveController;
import app.oauth.OAuthApi;
import app.oauth.TokenRepository;
import app.session4.KeepAliveInjector;
import app.session4.KeepAliveManager;
import dagger.internal.Preconditions;
import app.keepalive.KeepAliveApi;
import retrofit2.Retrofit;

public final class ApiComponent implements ApiInjector {
  private final AppComponent source;

  private ApiComponent(AppComponent appComponent) {
    this.source = appComponent;
  }

  public static Factory builder() {
    return new BuilderImpl();
  }

  private KeepAliveManager injectMembers(KeepAliveManager instance) {
    KeepAliveInjector.injectKeepAliveController(instance, createKeepAliveController());
    // Every value taken from the parent is null-checked, so a null from the parent fails here with
    // an exception instead of leaving a null field.
    KeepAliveInjector.injectDispatcherProvider(instance, Preconditions.checkNotNullFromComponent(source.getDispatcherProvider()));
    KeepAliveInjector.injectApplicationInteractor(instance, Preconditions.checkNotNullFromComponent(source.getApplicationInteractor()));
    KeepAliveInjector.injectSessionRepository(instance, createCoordinator());
    return instance;
  }

  private KeepAliveApi createKeepAliveApi() {
    Retrofit retrofit = Preconditions.checkNotNullFromComponent(source.getApigeeRetrofit());
    return KeepAliveApiFactory.provideKeepAliveApi(retrofit);
  }

  private KeepAliveController createKeepAliveController() {
    return KeepAliveControllerFactory.provideKeepAliveController(createKeepAliveApi());
  }

  private OAuthApi createApiService() {
    Retrofit checkRet = Preconditions.checkNotNullFromComponent(source.getBankRetrofit());
    return ApiServiceFactory.provideApi(checkRet);
  }

  private TokenRepository createCoordinator() {
    // The parent's dispatcher provider is read again here for the token repository, making it the
    // second read per injection.
    return CoordinatorProviderFactory.provideCoordinator(CoordinatorFactory.newInstance(), createApiService(), Preconditions.checkNotNullFromComponent(source.getSecurePreferences()), Preconditions.checkNotNullFromComponent(source.getSessionStore()), Preconditions.checkNotNullFromComponent(source.getDispatcherProvider()));
  }

  @Override
  public void inject(KeepAliveManager keepAliveManager) {
    injectMembers(keepAliveManager);
  }

  private static final class BuilderImpl implements ApiInjector.Factory {
    @Override
    public ApiInjector create(AppComponent appComponent) {
      Preconditions.checkNotNull(appComponent);
      return new ApiComponent(appComponent);
    }
  }
}
