/*
 * Assigns the package-private presenter field directly, bypassing onComponentReady.
 */
package app.deposit;

public final class AmountFragmentInjector {
    public static void injectPresenter(AmountFragment instance, AmountPresenter presenter)
    {
        instance.presenter = presenter;
    }
}
