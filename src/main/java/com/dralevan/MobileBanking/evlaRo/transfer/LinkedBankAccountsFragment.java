/*
 * Shows the linked bank accounts a transfer can use, split into an eligible list and an "other"
 * list, each inside a layout that can be hidden. onCreate builds the eligibility presenter with
 * this fragment as its view and the direction taken from the arguments. onCreateView then binds
 * the views, hands the selected investment account to the presenter and asks it to check
 * eligibility. The visibility and list methods below are the view side the presenter is given. The
 * fragment must be hosted by TransferActivity, which both adapters receive as their listener.
 */
package com.dralevan.MobileBanking.evlaRo.transfer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import app.invest.account.InvestmentAccountInfo;
import app.invest.transfer.TransferDirection;
import app.invest.transfer2.TransferEligibilityPresenter;
import app.invest.transfer2.TransferEligibilityPresenterContract;
import app.tracking2.AnalyticsTracker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseFragment;
import com.dralevan.MobileBanking.evlaRo.transfer.adapter.LinkedBankAccountsAdapter;
import com.dralevan.MobileBanking.evlaRo.usercontrol.recyclerview.InvestLinearLayoutMgr;

import holding.AccountSummary;

import java.util.List;

public class LinkedBankAccountsFragment extends EvlaRoBaseFragment
    implements TransferEligibilityPresenterContract.TransferEligibilityView {

  @BindView(R.id.bank_accounts)
  RecyclerView mBankRecyclerView;
  @BindView(R.id.layout_bank_accounts)
  LinearLayout mBankLayout;
  @BindView(R.id.other_accounts)
  RecyclerView mOtherRecyclerView;
  @BindView(R.id.layout_other_accounts)
  LinearLayout mOtherLayout;

  /**
   * Created in onCreate, which the fragment lifecycle runs before onCreateView, so it is already
   * set when onCreateView uses it; it is detached and dropped only in onDestroy, so it outlives
   * view recreation.
   */
  private TransferEligibilityPresenterContract presenter;
  private Unbinder unbinder;

  @androidx.annotation.Nullable
  @Override
  public View onCreateView(
      LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup container,
      @androidx.annotation.Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_invest_transfer_linked_bank_accounts, container, false);
    // Binding happens right after inflation, before the presenter is asked anything, so the four
    // view fields are set when its results come back.
    unbinder = ButterKnife.bind(this, view);
    Bundle arguments = getArguments();
    // Without arguments no account is passed on, but the eligibility check below still runs.
    if (arguments != null) {
      InvestmentAccountInfo account = (InvestmentAccountInfo) arguments.getSerializable(
          "SELECTED_INVEST_ACCOUNT");
      presenter.setAccount(account);
    }

    // Runs on every view creation, so coming back from the back stack repeats the check against
    // the fresh views.
    presenter.checkEligibility();

    return view;
  }

  @Override
  public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // create the presenter
    Bundle arguments = getArguments();
    // No arguments at all means TransferDirection.NONE; arguments that lack the key give null
    // instead.
    TransferDirection direction = (arguments == null) ? TransferDirection.NONE
        : (TransferDirection) arguments.getSerializable("SELECTED_DIRECTION");
    presenter = new TransferEligibilityPresenter(this, direction);

    AnalyticsTracker.getInstance()
        .trackState(
            "Linked Bank Accounts",
            "Invest",
            "Transfer Funds");
  }

  @Override
  public void setEligibleVisible(boolean isVisible) {
    if (isVisible) {
      mBankLayout.setVisibility(View.VISIBLE);
    } else {
      mBankLayout.setVisibility(View.GONE);
    }
  }

  @Override
  public void showEligibleHoldings(List<AccountSummary> eligibleAccounts) {
    // Both lists are set up the same way: the project's linear layout manager, a vertical divider
    // and an adapter that takes the host activity cast to TransferActivity, so any other host
    // fails the cast.
    mBankRecyclerView.setLayoutManager(new InvestLinearLayoutMgr(requireContext(), false));
    mBankRecyclerView.addItemDecoration(
        new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL));
    mBankRecyclerView.setAdapter(
        new LinkedBankAccountsAdapter(eligibleAccounts, (TransferActivity) getActivity()));
  }

  @Override
  public void setIneligibleVisible(boolean isVisible) {
    if (isVisible) {
      mOtherLayout.setVisibility(View.VISIBLE);
    } else {
      mOtherLayout.setVisibility(View.GONE);
    }
  }

  @Override
  public void showIneligibleHoldings(List<AccountSummary> ineligibleAccounts) {
    mOtherRecyclerView.setLayoutManager(new InvestLinearLayoutMgr(requireContext(), false));
    mOtherRecyclerView.addItemDecoration(
        new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL));
    mOtherRecyclerView.setAdapter(
        new LinkedBankAccountsAdapter(ineligibleAccounts, (TransferActivity) getActivity()));
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Nulling the unbinder here lets onDestroy skip a second unbind, which the binding rejects
    // with IllegalStateException once its fields are cleared.
    if (unbinder != null) {
      unbinder.unbind();
      unbinder = null;
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (unbinder != null) {
      unbinder.unbind();
    }
    if (presenter != null) {
      presenter.detach();
      presenter = null;
    }
  }
}
