/*
 * Fragment that lists VendorAccount entries loaded by a PayeeLoaderPresenter and lets the user
 * pick one. showPayees replaces the contents of the accounts list handed to the adapter and
 * notifies the adapter. Picking an entry stores it as the schedule in the RTPActivity's session
 * store and sets the store's send-flow flag to true. It then pops this screen off the host's back
 * stack. The toolbar title depends on the isSendFlow argument.
 */
package com.dralevan.MobileBanking.rtp;

import app.tracking2.AnalyticsTracker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.rdsn.BaseFragment2;
import com.dralevan.MobileBanking.rtp.adapters.FromAccountsRecyclerRegisteredAdapter;

import app.banking.model.VendorAccount;

import app.transfer2.PayeeLoader;
import app.transfer2.PayeeLoaderPresenter;

import java.util.ArrayList;
import java.util.List;

public class FromAccountSelectionRegisteredFragment extends BaseFragment2 implements PayeeLoader.PayeeLoaderView, FromAccountsRecyclerRegisteredAdapter.OnAccountSelectedListener {
    @BindView(R.id.accounts_recycler_view)
    RecyclerView mAccountsRecyclerView;
    private FromAccountsRecyclerRegisteredAdapter adapter;
    /**
     * Read from the isSendFlow argument in onViewCreated; stays false when there are no arguments.
     */
    private boolean sendFlow;
    private final ArrayList<VendorAccount> accounts = new ArrayList<>();

    @Override // com.dralevan.MobileBanking.rdsn.BaseFragment2
    protected String getTitle() {
        // True titles the screen as the from-account, otherwise it gets the to label; onResume
        // sets it after onViewCreated has read the argument.
        return getString(this.sendFlow ? R.string.from_account : R.string.common_to_label);
    }

    @Override // app.transfer2.PayeeLoader.PayeeLoaderView
    public void showPayees(List<VendorAccount> payeeList) {
        this.accounts.clear();
        this.accounts.addAll(payeeList);
        this.adapter.notifyDataSetChanged();
    }

    @Override // app.transfer2.PayeeLoader.PayeeLoaderView
    public void showLoading() {
        this.viewInteractor.showProgressBar();
    }

    @Override // app.transfer2.PayeeLoader.PayeeLoaderView
    public void hideLoading() {
        this.viewInteractor.hideProgressBar();
    }

    @Override // com.dralevan.MobileBanking.rtp.adapters.FromAccountsRecyclerRegisteredAdapter.OnAccountSelectedListener
    public void onAccountSelected(int position) {
        // The host activity must be an RTPActivity; the cast fails otherwise.
        RTPActivity rtpActivity = (RTPActivity) getActivity();
        VendorAccount account = this.adapter.getAccount(position);
        rtpActivity.getSessionStore().setSchedule(account);
        // Set to true whichever flow opened this screen.
        rtpActivity.getSessionStore().setSendFlow(true);
        // Popping back ends the selection; the choice travels only through the session store.
        this.viewInteractor.popBackStack();
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_rtp_registered_from_account, container, false);
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds mAccountsRecyclerView before it is configured below.
        ButterKnife.bind(this, view);
        AnalyticsTracker.getInstance().trackState("Select Primary Account", "Zelle Registration", "");
        PayeeLoader payeeLoader = new PayeeLoaderPresenter(this);
        // The adapter outlives view recreation, so a return from the back stack reuses it together
        // with its accounts.
        if (this.adapter == null) {
            this.adapter = new FromAccountsRecyclerRegisteredAdapter(view.getContext(), this.accounts, this);
        }
        this.mAccountsRecyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        this.mAccountsRecyclerView.addItemDecoration(new DividerItemDecoration(view.getContext(), 1));
        this.mAccountsRecyclerView.setAdapter(this.adapter);
        // Loads only when the list is empty, so a recreated view keeps earlier results; an empty
        // earlier result triggers a new load.
        if (this.accounts.isEmpty()) {
            payeeLoader.loadPayees();
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.sendFlow = bundle.getBoolean("isSendFlow");
        }
    }
}
