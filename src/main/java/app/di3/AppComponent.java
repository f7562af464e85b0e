package app.di3;

import app.binding.BindingSink;
import app.binding.BindingSource;
import app.binding.BindingTarget;
import app.amount2.TransferBucketsFragment;
import app.inject2.TransferNotesFragment;
import app.transfer.amount.AmountFragment;
import app.transfer.confirmation.TransferConfirmationFragment;
import app.transfer.outage.TransferFundsFragment;
import app.transfers.confirm.BucketConfirmationFragment;
import app.transfers.viewmodel.TransferFragment;
import com.dralevan.MobileBanking.transfers.ui.TransferActivity;
import transfer.accounts.TransferAccountsFragment;
import transfer.help.TransferHelpFragment;
import transfer2.TransferSpeedFragment;
import com.dralevan.MobileBanking.evlaRo.transfer.ContributionYearFragment;
import app.di10.AppComponent2;

/**
 * Injection entry points for transfer screens and binders; each method fills the given object's
 * fields.
 */
public interface AppComponent {
    void injectTransferHelpFragment(TransferHelpFragment fragment);

    void injectTransferFundsFragment(TransferFundsFragment fragment);

    void injectAmountFragment(AmountFragment fragment);

    void injectBucketConfirmationFragment(BucketConfirmationFragment fragment);

    void injectTransferFragment(TransferFragment fragment);

    void injectTransferBucketsFragment(TransferBucketsFragment fragment);

    void injectTransferActivity(TransferActivity activity);

    void injectTransferConfirmationFragment(TransferConfirmationFragment fragment);

    void injectTransferNotesFragment(TransferNotesFragment fragment);

    void injectContributionYearFragment(ContributionYearFragment fragment);

    void injectBindingTarget(BindingTarget binder);

    void injectBindingSink(BindingSink binder);

    void injectBindingSource(BindingSource binder);

    void injectTransferAccountsFragment(TransferAccountsFragment fragment);

    void injectTransferSpeedFragment(TransferSpeedFragment fragment);

    /**
     * Both parent components are required; the implementation rejects null for either.
     */
    interface ComponentFactory {
        AppComponent create(app.di8.AppComponent productComponent, AppComponent2 presentationComponent);
    }
}
