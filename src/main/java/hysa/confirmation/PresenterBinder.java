/*
 * Injects the presenter by writing the fragment's presenter field directly.
 */
package hysa.confirmation;

public final class PresenterBinder {

    @SuppressWarnings("unused")
    public static void bindView(HysaConfirmationFragment from, ConfirmationPresenter to) {

        from.presenter = to;
    }
}
