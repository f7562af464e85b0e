/*
 * Writes the given presenter factory straight into the fragment's presenterFactory field.
 */
package presenter.transactioncontrols;

public final class TransactionControlsInjector {


    public static void injectFactory(SecurityQuestionsFragment fragment, TransactionControlsView.PresenterFactory factory) {
        fragment.presenterFactory = factory;
    }
}
