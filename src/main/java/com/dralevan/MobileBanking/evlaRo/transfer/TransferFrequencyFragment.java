/*
 * Lists transfer frequency choices in a RecyclerView for the chosen transfer direction.
 * newInstance stores the direction in the arguments. onCreateView binds the views, reads the
 * direction back and starts the presenter, which onCreate built with this fragment as its view.
 * showFrequencies then sets up the list and gives its adapter the host TransferActivity.
 */
package com.dralevan.MobileBanking.evlaRo.transfer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseFragment;
import com.dralevan.MobileBanking.evlaRo.transfer.adapter.FrequencyAdapter;
import com.dralevan.MobileBanking.evlaRo.usercontrol.recyclerview.InvestLinearLayoutMgr;

import java.util.List;

import app.account2.TransferDirection;

import app.invest.transfer2.FrequencyPresenter;
import app.invest.transfer2.FrequencyPresenterImpl;
import app.tracking2.AnalyticsTracker;

public class TransferFrequencyFragment extends EvlaRoBaseFragment implements FrequencyPresenter.FrequencyView {
    private FrequencyPresenter presenter;
    private Unbinder unbinder;
    @BindView(R.id.list_frequency) RecyclerView mFrequencyRecyclerView;
    /**
     * Used when the fragment has no arguments bundle, for example when it is created without
     * newInstance.
     */
    private TransferDirection direction = TransferDirection.FROM_BANK_TO_MP;

    public static TransferFrequencyFragment newInstance(TransferDirection p_direction) {
        TransferFrequencyFragment fragment = new TransferFrequencyFragment();
        Bundle args = new Bundle();
        // This key must match the one read in onCreateView.
        args.putParcelable("DIRECTION_TYPE", p_direction);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showFrequencies(@NonNull List<String> frequencies) {
        // Needs the bound list and a host that is a TransferActivity; any other host throws
        // ClassCastException at the cast below.
        mFrequencyRecyclerView.setLayoutManager(new InvestLinearLayoutMgr(getContext(), false));
        mFrequencyRecyclerView.addItemDecoration(new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL));
        mFrequencyRecyclerView.setAdapter(new FrequencyAdapter(frequencies, ((TransferActivity) getActivity())));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new FrequencyPresenterImpl(this);
        AnalyticsTracker.getInstance().trackState("Frequency", "Invest", "Transfer Funds");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invest_transfer_frequency, container, false);
        // Views are bound before start, since showFrequencies writes to the bound list.
        unbinder = ButterKnife.bind(this, view);
        Bundle args = getArguments();
        if(args != null) {
            // A bundle that lacks this key yields null here, which replaces the default.
            direction = args.getParcelable("DIRECTION_TYPE");
        }
        presenter.start(direction);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //Be sure to unbind ButterKnife
        if(unbinder != null) {
            // Clears the bound list field and the base binding's fields.
            unbinder.unbind();
        }
    }
}
