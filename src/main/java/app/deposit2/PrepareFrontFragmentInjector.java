/*
 * Sets the package-visible presenter field of a PrepareFrontFragment directly, as field injection
 * needs.
 */
package app.deposit2;

public final class PrepareFrontFragmentInjector{

    public static void injectPresenter(PrepareFrontFragment instance, DepositActions presenter){
        instance.presenter = presenter;
    }

}
