package app.dao;

/**
 * Injects the presenter into {@link BankResultCallback}.
 */
public final class DaoFragmentMembersInjector {
    /**
     * Writes the field directly, which works because presenter is protected and this class shares
     * its package.
     */
    public static void injectPresenter(
        BankResultCallback instance, BankDataStore presenter
    ) {

            instance.presenter = presenter;
    }
}
