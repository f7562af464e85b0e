/*
 * Shows the early-withdrawal penalty details for CDs. onCreate injects Resources through the
 * application component and builds the presenter with it. onViewCreated binds the list and two
 * text views with ButterKnife and asks the presenter to load the penalties. The
 * EarlyWithdrawPenaltyView methods fill the info and help texts and set up a divided list of
 * CDItem rows through PenaltyRecyclerAdapter.
 */
package com.dralevan.MobileBanking.accounts.manage.cd;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.accounts.manage.cd.adapters.PenaltyRecyclerAdapter;
import com.dralevan.MobileBanking.rdsn.BaseFragment2;

import java.util.List;

import javax.inject.Inject;

import app.cd.management.EarlyWithdrawPenaltyPresenter;
import app.cd.management.EarlyWithdrawPenaltyView;

import app.di8.AppComponent;

import model.CDItem;

public class EarlyWithdrawPenaltyFragment extends BaseFragment2 implements EarlyWithdrawPenaltyView {
    @Inject
    Resources resources;
    @BindView(R.id.cd_penalty_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.cd_penalty_info)
    TextView mInfoText;
    @BindView(R.id.cd_penalty_help)
    TextView mHelpText;
    private EarlyWithdrawPenaltyPresenter presenter;

    private void injectDependencies() {
        AppComponent component = AllyBankApplication.getComponent();
        if (component == null) {
            // Throwing here keeps the presenter from being built with a null Resources.
            throw new IllegalStateException("AppComponent is not initialized");
        }
        component.inject(this);
    }

    @Override
    public void showInfoText(String text) {
        mInfoText.setText(text);
    }

    @Override
    public void showPenaltyItems(List<CDItem> items) {
        // getContext is used without a check, so this method expects to run while the fragment is
        // attached.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // addItemDecoration appends, so each call to showPenaltyItems adds one more divider
        // decoration.
        mRecyclerView.addItemDecoration(
                new DividerItemDecoration(mRecyclerView.getContext(), DividerItemDecoration.VERTICAL
                )
        );
        mRecyclerView.setAdapter(new PenaltyRecyclerAdapter(items));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectDependencies();
        // injectDependencies ran first, so resources is set when the presenter receives it.
        presenter = new EarlyWithdrawPenaltyPresenter(this, resources);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_cd_early_withdrawal_penalty,
                container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views are bound before loadPenalties, so any view method it calls can write to them.
        unbinder = ButterKnife.bind(this, view);
        presenter.loadPenalties();
    }

    @Override
    public void showHelpText(String helpText) {
        mHelpText.setText(helpText);
    }

    @Override
    protected String getTitle() {
        return getString(R.string.cd_early_penalty);
    }
}
