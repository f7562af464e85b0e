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
}
