/*
 * Gathers the platform, service, app, core and feature dependency contracts into one component,
 * and adds accessors for networking, login state, user data, feature flags, content, bill pay and
 * account services.
 */
package app.di2;

public interface AppComponent extends
        deps.PlatformDependencies,
        deps.ServiceDependencies,
        AppDependencies, CoreDependencies,
        deps.FeatureDependencies
{
    okhttp3.OkHttpClient.Builder okHttpBuilder();

    app.eav.inject.LoginStatus loginStatus();

    app.eav.inject.UserDataStore userDataStore();

    featureflags2.FeatureFlagManager featureFlagManager();

    app.cms.CmsRepository getCmsRepository();

    billpay.BillPayService billPayService();

    /**
     * The two BoosterService accessors differ only by their Named qualifiers, so each must keep
     * its own qualifier.
     */
    @javax.inject.Named("mockRetrofit") retrofit2.Retrofit mockRetrofit();

    @javax.inject.Named("originalWelteRia") welteria.BoosterService boosterService();

    @javax.inject.Named("V2") welteria.BoosterService boosterServiceV2();

    app.api2.EavInteractor eavInteractor();

    repository.FlowRepository flowRepository();

    app.accountrepository.AccountRepository accountRepository();
}
