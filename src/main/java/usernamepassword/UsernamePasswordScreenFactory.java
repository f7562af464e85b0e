/*
 * Creates UsernamePasswordPresenter instances. The three providers are stored at construction and
 * only resolved inside createPresenter, so each presenter gets whatever they return at that
 * moment. The static newInstance takes dependencies that are already resolved, and createPresenter
 * delegates to it.
 */
package usernamepassword;

import android.content.Context;

import app.api2.EavInteractor;

import javax.inject.Provider;

import provider.UserInfoProvider;

/**
 * Holds the providers of the username and password screen and resolves them anew for each
 * presenter created.
 */
public final class UsernamePasswordScreenFactory {
    private final Provider<Context> context;
    private final Provider<EavInteractor> eavInteractor;
    private final Provider<UserInfoProvider> userInfoProvider;

    public UsernamePasswordScreenFactory(Provider<Context> context, Provider<EavInteractor> eavInteractor,
            Provider<UserInfoProvider> userInfoProvider) {
        this.context = context;
        this.eavInteractor = eavInteractor;
        this.userInfoProvider = userInfoProvider;
    }

    public static UsernamePasswordScreenFactory create(Provider<Context> context, Provider<EavInteractor> eavInteractor,
            Provider<UserInfoProvider> userInfoProvider) {
        return new UsernamePasswordScreenFactory(context, eavInteractor, userInfoProvider);
    }

    public static UsernamePasswordPresenter newInstance(UsernamePasswordView view, Context context,
            EavInteractor eavInteractor, UserInfoProvider userInfoProvider) {
        return new UsernamePasswordPresenter(view, context, eavInteractor, userInfoProvider);
    }

    public UsernamePasswordPresenter createPresenter(UsernamePasswordView view) {
        // The view comes from the caller, and the other three arguments come from one get call on
        // each provider.
        return newInstance(view, context.get(), eavInteractor.get(), userInfoProvider.get());
    }
}
