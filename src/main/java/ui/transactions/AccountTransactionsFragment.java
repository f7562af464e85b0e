/*
 * Shows one account's transactions in a list, with a link area that also serves as an error
 * banner, and passes user actions to an AccountTransactionPresenter that reports back through this
 * fragment's TransactionsView.TransactionsListener methods. The account and a risk level come from
 * the fragment arguments, and dependencies are injected in onCreate before the presenter is built.
 * The transactions list is created once per fragment instance and shared with the adapter, so its
 * contents are replaced in place and outlive view recreation. binding and adapter exist only
 * between onCreateView and onDestroyView.
 */
package ui.transactions;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import accounts.ResourceAccountTagger;

import adapters.TransactionAdapter;

import app.accounts.debitcard.AccountTransactionPresenter;
import app.accounts.debitcard.TransactionsView;
import app.assets.FragmentExtensionsKt;
import app.selveren.SelveRenFeatureFlags;
import app.di8.AppComponent;
import app.inject.InjectorImpl;
import app.tracking2.AnalyticsTracker;

import dispatchers.DispatcherProvider;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.accounts.transactions.detail.TransactionDetailsFragment;
import com.dralevan.MobileBanking.accounts.transactions.search.AccountTransactionSearchActivity;
import com.dralevan.MobileBanking.activity.AllyBankUserActivity;
import com.dralevan.MobileBanking.managers.TransactionManager;
import com.dralevan.design.ui.base.BaseFragment;
import com.dralevan.lib.bank.accounts.domain.model.Account2;
import com.dralevan.lib.bank.accounts.domain.model.response.TransactionResponse;

import di.CardKey;
import di.DebitCardFeatureApi;

import java.util.ArrayList;
import java.util.Objects;

import javax.inject.Inject;

import ui.binding.AccountTransactionBinding;

public class AccountTransactionsFragment extends BaseFragment implements
    TransactionAdapter.Listener, TransactionsView.TransactionsListener {
  @Inject DebitCardFeatureApi navigator;
  @Inject AnalyticsTracker analytics;
  @Inject DispatcherProvider schedulers;
  @Inject SelveRenFeatureFlags config;

  private Account2 account;
  /**
   * This is the same list object the adapter holds, so showTransactions must change its contents
   * rather than assign a new list.
   */
  private ArrayList<TransactionResponse> transactions;
  private TransactionAdapter adapter;
  private TransactionsView presenter;
  private AccountTransactionBinding binding;
  private int selveRenRiskLevel;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Without arguments, account stays null and selveRenRiskLevel stays 0; onViewCreated later
    // reads account.stale with no null check.
    if (getArguments() != null) {
      account = getArguments().getParcelable("account");
      selveRenRiskLevel = getArguments().getInt("SelveRenRiskLevel");
    }

    AppComponent appComponent = Objects.requireNonNull(AllyBankApplication.getComponent());
    // Injection must run before the presenter is built, because navigator and schedulers are
    // passed into it.
    InjectorImpl.factory().create(appComponent).inject(this);

    TransactionManager transactionManager = appComponent.transactionManager();
    presenter = new AccountTransactionPresenter(this, transactionManager, navigator, schedulers);
    ResourceAccountTagger resourceTagger = new ResourceAccountTagger(getResources());

    // State is tracked only when an account is present and the presenter accepts the risk level.
    if (account != null) {
      if(presenter.shouldTrackState(selveRenRiskLevel)) {
        String accountDescription = resourceTagger.formatAccountName(account);
        AnalyticsTracker.getInstance().trackState(accountDescription, "Transaction Summary", "");
      }
    }
    setHasOptionsMenu(false);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    binding = AccountTransactionBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override
  public void onDestroy() {
    // Hands the account to the presenter before the list is cleared. Per the fragment lifecycle
    // this runs after onDestroyView, so no view is touched here.
    presenter.showAccountOptions(account);

    if (transactions != null) {
      transactions.clear();
    }

    super.onDestroy();
  }

  @Override
  public void onDestroyView() {
    // Detaching the adapter and nulling binding lets the view hierarchy be released while the
    // fragment instance lives on; presenter.onStop runs each time the view is destroyed.
    adapter = null;
    binding.accountTransactionRecyclerview.setAdapter(null);
    binding = null;
    presenter.onStop();

    super.onDestroyView();
  }

  @Override
  public void showError(String title, String message) {
    // Errors reuse the debit card link rows: the title goes into the masked-digits field and the
    // message into the status field.
    binding.linkManageDebitCardInclude.debitCardLastFourDigitsMasked.setText(title);
    binding.linkManageDebitCardInclude.debitCardStatus.setText(message);
    binding.manageDebitCardContainer.setVisibility(View.VISIBLE);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Only the first view creation for this instance asks for details, and only for an account
    // that is not stale; a recreated view reuses the list already filled.
    if (transactions == null) {
      transactions = new ArrayList<>();

      if (!account.stale) {
        presenter.showDetails(account);
      }
    }

    presenter.showAccount(account);

    binding.accountTransactionScheduledActivity.setOnClickListener(this::onProfileClick);
    binding.cardView.setOnClickListener(this::onSearchClick);
    // The adapter is built on the kept list, so after view recreation it starts with the earlier
    // rows.
    adapter = new TransactionAdapter(transactions, this);
    adapter.setEarlyDirectDepositEnabled(config.isEarlyDirectDepositEnabled());

    binding.accountTransactionRecyclerview.setLayoutManager(new LinearLayoutManager(view.getContext()));
    binding.accountTransactionRecyclerview
            .addItemDecoration(new DividerItemDecoration(view.getContext(), DividerItemDecoration.VERTICAL));
    binding.accountTransactionRecyclerview.setAdapter(adapter);

    // A stale account shows its own stored transactions instead of waiting for the presenter.
    if (account.stale) {
      showTransactions(account.getAllTransactions());
    }

    // Clicking the container, which showError also reveals, calls presenter.clearTransactions.
    binding.manageDebitCardContainer.setOnClickListener(this::onRefreshClick);
  }

  private void onRefreshClick(View view) {
    presenter.clearTransactions();
  }

  private void onProfileClick(View view) {
    startActivity(new Intent(getContext(), AllyBankUserActivity.class));
  }

  private void onSearchClick(View view) {
    Intent intent = new Intent(getContext(), AccountTransactionSearchActivity.class);
    // The search screen gets the account under the same "account" key that onCreate reads from the
    // arguments.
    intent.putExtra("account", account);
    startActivity(intent);
  }

  private void setEmptyVisible(boolean show) {
    binding.accountTransactionNoResults.setVisibility(show ? View.VISIBLE : View.GONE);
  }

  @Override
  public void setLoading(boolean loading) {
    binding.progressBarView.setVisibility(loading ? View.VISIBLE : View.GONE);
  }

  @Override
  public void showStatement(CardKey cardKey) {
    startActivity(navigator.cardNavigation().createIntent(requireContext(), cardKey));
    analytics.trackActionOnPage(
            "Interest Checking",
            "Transaction Summary",
            "",
            "Manage Debit Card");
  }

  @Override
  public String getTitle() {
    return null;
  }

  @Override
  public void onTransactionClick(TransactionResponse transactionResponse) {
    FragmentExtensionsKt.addFragment(this, TransactionDetailsFragment.create(account, transactionResponse), true);
  }

  @Override
  public void showProgress() {
    binding.progressManageDebitCardLink.setVisibility(View.VISIBLE);
  }

  @Override
  public void hideProgress() {
    // Unlike the other view callbacks, this one tolerates a call after onDestroyView has set
    // binding to null.
    if (binding != null) {
      binding.progressManageDebitCardLink.setVisibility(View.GONE);
    }
  }

  @Override
  public void showTransactions(ArrayList<TransactionResponse> transactions) {
    // Copies into the kept list, refreshes the whole adapter, then shows the empty-state view when
    // the new list has no rows.
    this.transactions.clear();
    this.transactions.addAll(transactions);
    adapter.notifyDataSetChanged();
    setEmptyVisible(this.transactions.isEmpty());
  }
}
