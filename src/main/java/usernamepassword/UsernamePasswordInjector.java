package usernamepassword;

/**
 * Field injection of the username and password screen.
 */
public final class UsernamePasswordInjector {

    /**
     * Must run before the fragment reads presenterFactory.
     */
    public static void injectFactory(UsernamePasswordFragment fragment, UsernamePasswordPresenterContract.Factory factory) {
        fragment.presenterFactory = factory;
    }
}
