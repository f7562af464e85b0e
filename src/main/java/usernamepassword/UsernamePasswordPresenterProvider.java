package usernamepassword;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * The presenter factory of the username and password screen: each create call builds a fresh
 * presenter through UsernamePasswordScreenFactory.
 */
public final class UsernamePasswordPresenterProvider implements UsernamePasswordPresenterContract.Factory {
    private final UsernamePasswordScreenFactory screenFactory;

    UsernamePasswordPresenterProvider(UsernamePasswordScreenFactory screenFactory) {
        this.screenFactory = screenFactory;
    }

    public static Provider<UsernamePasswordPresenterContract.Factory> create(UsernamePasswordScreenFactory screenFactory) {
        return InstanceFactory.create(new UsernamePasswordPresenterProvider(screenFactory));
    }

    @Override
    public UsernamePasswordPresenterContract create(UsernamePasswordView view) {
        return screenFactory.createPresenter(view);
    }
}
