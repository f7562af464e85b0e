/*
 * Declares how the transfer screens and binders get their dependencies: fifteen inject overloads,
 * one per target class, each filling that object's dependency fields. Callers pick the overload by
 * the static type of the object they pass. ComponentFactory builds a component from two parent
 * components, the product component and the presentation component.
 */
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
import transfers.contributionyear.ContributionYearFragment;
import app.di10.AppComponent2;

public interface AppComponent {
    void inject(TransferHelpFragment fragment);

    void inject(TransferFundsFragment fragment);

    void inject(AmountFragment fragment);

    void inject(BucketConfirmationFragment fragment);

    void inject(TransferFragment fragment);

    void inject(TransferBucketsFragment fragment);

    void inject(TransferActivity activity);

    void inject(TransferConfirmationFragment fragment);

    void inject(TransferNotesFragment fragment);

    void inject(ContributionYearFragment fragment);

    void inject(BindingTarget binder);

    void inject(BindingSink binder);

    void inject(BindingSource binder);

    void inject(TransferAccountsFragment fragment);

    void inject(TransferSpeedFragment fragment);

    /**
     * Implemented by AppComponentImpl.Factory, which throws NullPointerException if either
     * argument is null.
     */
    interface ComponentFactory {
        AppComponent create(app.di8.AppComponent productComponent, AppComponent2 presentationComponent);
    }
}
