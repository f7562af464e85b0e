/*
 * Sets a fragment's injected presenter field directly.
 */
package app.deposit6;

public final class PrepareBackFragmentInjector {
    public static void injectPresenter(PrepareBackFragment instance, PrepareBackPresenter presenter) {
        instance.presenter = presenter;
    }
}
