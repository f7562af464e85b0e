/*
 * Connects a presenter to a confirmation fragment by assigning the fragment's presenter field
 * directly.
 */
package zelle.confirmation;

public final class ConfirmationBinder {
    public static void bindCallback(
            ZelleConfirmationFragment view, ConfirmationPresenter presenter) {
        view.presenter = presenter;
    }
}
