/*
 * Shows a summary of pending CD maturity changes and lets the user submit them, acting as the view
 * for MaturityConfirmationPresenter. onCreate injects dependencies and builds the presenter from
 * the term details passed in the arguments. onViewCreated binds the views, wires the submit button
 * and asks the presenter for the summary, which comes back through showSummary. The presenter
 * handles submitting, and success is reported to the host through
 * EditMaturityConfirmationListener.
 */
package com.dralevan.MobileBanking.accounts.manage.cd;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.accounts.manage.cd.adapters.CDsConfirmationRecyclerAdapter;
import com.dralevan.MobileBanking.managers.AccountsManager;
import com.dralevan.MobileBanking.rdsn.BaseFragment2;

import java.util.ArrayList;

import javax.inject.Inject;

import account.details.AccountDetailsInteractor;
import app.account3.AccountTermDetails;
import app.cd.management.MaturityConfirmationPresenter;
import app.cd.management.MaturityConfirmationView;
import app.di8.AppComponent;
import banking.payment.action.PaymentAction;
import billpay.BillPayService;
import model.CDItem;

public class EditMaturityConfirmationFragment extends BaseFragment2 implements MaturityConfirmationView {

    /**
     * Filled by inject. All of these except eventTracker go into the presenter; eventTracker is
     * used only for tracking calls in onResume.
     */
    @Inject
    Resources resources;
    @Inject
    AccountDetailsInteractor eventBus;
    @Inject
    AccountsManager accountManager;
    @Inject
    ManageCdsManager cdService;
    @Inject
    CdDisplayHelper dataStore;
    @Inject
    BillPayService eventTracker;

    @BindView(R.id.renewal_options_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.cd_submit_changes)
    Button mSubmitChangesButton;

    /**
     * Built in onCreate; the submit handler and onDestroyView assume it exists.
     */
    private MaturityConfirmationPresenter presenter;
    private EditMaturityConfirmationListener listener;

    private void setUpListeners(){
        mSubmitChangesButton.setOnClickListener(v -> onSubmitClicked(v));
    }

    private void onSubmitClicked(View view){
        presenter.submitChanges();
    }

    private void injectDependencies() {
        final AppComponent appComponent = AllyBankApplication.getComponent();
        if (appComponent == null) {
            throw new IllegalStateException("AppComponent is not initialized");
        }
        appComponent.inject(this);
    }

    @Override
    public void onSubmitSuccess() {
        listener.onMaturityConfirmed();
    }

    /**
     * Sets a new layout manager and adapter on every call, and shows nothing if the fragment has
     * no context.
     */
    @Override
    public void showSummary(ArrayList<CDItem> items) {
        if (getContext() != null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            mRecyclerView.setAdapter(new CDsConfirmationRecyclerAdapter(items));
        }
    }

    @Override
    public void hideLoading() {
        hideProgressBar();
    }

    @Override
    public void showLoading() {
        showProgressBar();
    }

    /**
     * The cast throws ClassCastException when the host does not implement
     * EditMaturityConfirmationListener.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = (EditMaturityConfirmationListener) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        injectDependencies();
        setHasOptionsMenu(true);
        // termDetails is null when there are no arguments or nothing is stored under this key; the
        // presenter receives it either way.
        AccountTermDetails termDetails = getArguments() != null ? getArguments().getParcelable("cdInstructionDetails") : null;
        this.presenter = new MaturityConfirmationPresenter(this, termDetails, resources, accountManager, cdService, dataStore, eventBus);
    }

    /**
     * Clearing the menu removes any items already added to it; setHasOptionsMenu(true) in onCreate
     * is what routes this callback here.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
    }

    /**
     * Only inflates the layout; binding waits for onViewCreated.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        final View view = inflater.inflate(R.layout.fragment_cd_maturity_confirmation, container, false);

        return view;
    }

    @Override
    public void onDestroyView() {
        presenter.onDestroy();
        super.onDestroyView();
    }

    @Override
    protected String getTitle() {
        return getString(R.string.cd_maturity_confirmation);
    }

    /**
     * Every resume reports both a state and an action, using the same CdMaturityAction.
     */
    @Override
    public void onResume() {
        super.onResume();
        eventTracker.trackState(PaymentAction.CdMaturityAction.INSTANCE);
        eventTracker.trackAction(PaymentAction.CdMaturityAction.INSTANCE);
    }

    /**
     * Binding must come before setUpListeners and loadSummary, since the submit button and the
     * recycler view used by showSummary are bound only here.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        setUpListeners();
        presenter.loadSummary();
    }

    public interface EditMaturityConfirmationListener {
        void onMaturityConfirmed();
    }
}
