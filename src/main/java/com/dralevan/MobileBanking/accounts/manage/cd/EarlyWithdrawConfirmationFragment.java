/*
 * Confirms and submits an early CD withdrawal. onCreate injects resources, formatter and
 * repository through the application component, reads the EarlyWithdrawalData argument and builds
 * the presenter from them. onViewCreated binds the views, wires the submit button and asks the
 * presenter to load the confirmation rows. Submit opens a yes/no dialog, and confirming passes the
 * same data to presenter.submitWithdrawal. The view methods toggle progress and, on success,
 * notify the host activity through the listener. onDestroyView detaches the presenter.
 */
package com.dralevan.MobileBanking.accounts.manage.cd;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;
import app.alerts.Dialogs;
import com.dralevan.MobileBanking.accounts.manage.cd.adapters.CDsConfirmationRecyclerAdapter;
import com.dralevan.MobileBanking.rdsn.BaseFragment2;

import app.cd.management.EarlyWithdrawConfirmationPresenter;
import app.cd.management.EarlyWithdrawConfirmationView;

import account.details.AccountDetailsInteractor;

import app.di8.AppComponent;

import model.CDItem;
import model.EarlyWithdrawalData;

import java.util.List;

import javax.inject.Inject;

public class EarlyWithdrawConfirmationFragment extends BaseFragment2
        implements EarlyWithdrawConfirmationView {
    @Inject
    Resources resources;
    @Inject
    ManageCdsManager formatter;
    @Inject
    AccountDetailsInteractor repository;
    @BindView(R.id.early_withdrawal_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.cd_submit_early_withdrawal)
    Button mSubmitButton;
    /**
     * The host activity, set in onAttach.
     */
    private EarlyWithdrawConfirmationListener listener;
    /**
     * Stays null if no arguments were set, and is passed as-is to both loadData and
     * submitWithdrawal.
     */
    private EarlyWithdrawalData withdrawalData;
    private EarlyWithdrawConfirmationPresenter presenter;

    private void setupSubmitButton() {
        mSubmitButton.setOnClickListener(this::onSubmitClicked);
    }

    private void onWithdrawConfirmed(DialogInterface dialog, int which) {
        // Runs only from the dialog's confirm action, and which is not inspected.
        presenter.submitWithdrawal(withdrawalData);
    }

    private void onSubmitClicked(View v) {
        // The dialog puts a second step between the tap and the request.
        Dialogs.showConfirm("", getString(R.string.cd_early_withdraw_confirmation),
                getString(R.string.cd_yes_submit), getString(R.string.cd_no_cancel),
                this::onWithdrawConfirmed, null);
    }

    private void injectDependencies() {
        AppComponent component = AllyBankApplication.getComponent();
        if (component == null) {
            // Fails early with a clear message instead of handing the presenter null @Inject
            // fields.
            throw new IllegalStateException("AppComponent is not initialized");
        }
        // Fills the @Inject fields, so it must run before onCreate builds the presenter from them.
        component.inject(this);
    }

    @Override
    public void showConfirmationItems(List<CDItem> items) {
        // A null context means the fragment is detached, so the list is left untouched.
        if (getContext() != null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            mRecyclerView.setAdapter(new CDsConfirmationRecyclerAdapter(items));
        }
    }

    @Override
    public void showProgress() {
        showProgressBar();
    }

    @Override
    public void onSubmitSuccess() {
        // EarlyWithdrawConfirmationActivity answers by finishing with RESULT_OK.
        listener.onWithdrawSuccess();
    }

    @Override
    public void hideProgress() {
        hideProgressBar();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            listener = (EarlyWithdrawConfirmationListener) context;
        } catch (ClassCastException castException) {
            // Rethrows with a message naming the context, so a host that lacks the interface is
            // easy to spot.
            throw new ClassCastException(context.toString()
                    + " must implement EarlyWithdrawConfirmationFragmentListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectDependencies();
        setHasOptionsMenu(false);
        if (getArguments() != null) {
            withdrawalData = getArguments().getParcelable("EARLY_WITHDRAWAL_DATA");
        }
        presenter = new EarlyWithdrawConfirmationPresenter(this, resources, formatter, repository);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_cd_early_withdraw_confirmation,
                container, false);
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached before super.onDestroyView runs, so it stops using this view
        // first.
        presenter.detach();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes first so that setupSubmitButton and the rows from loadData find
        // mSubmitButton and mRecyclerView set.
        unbinder = ButterKnife.bind(this, view);
        setupSubmitButton();
        presenter.loadData(withdrawalData);
    }

    @Override
    protected String getTitle() {
        return getString(R.string.cd_early_withdrawal_confirmation);
    }

    public interface EarlyWithdrawConfirmationListener {
        void onWithdrawSuccess();
    }
}
