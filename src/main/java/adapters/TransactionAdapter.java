/*
 * Keeps two lists: transactions, the full set, and shown, the rows displayed. The constructor and
 * setItems make them the same list. The Filter from getFilter replaces shown with the matches, or
 * with transactions when the text is empty. Each row binds from shown: amount, date, description
 * and the pending-deposit markers. Taps go to listener, and a search listener, if one was given,
 * is told after each filter whether any row is left.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.Filter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.format.DateUtils2;

import com.dralevan.lib.bank.accounts.domain.model.response.TransactionResponse;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import preferences.TransactionFilter;

import search.TransactionSearch;

import ui.binding.AccountTransactionBinding2;

/**
 * One account's transactions (listitem_account_transaction). The list is the caller's and is changed in
 * place by it; the caller notifies this adapter.
 */
public class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.ViewHolder> {

  /** Told when a transaction row is tapped. */
  public interface Listener {
    void onTransactionClick(TransactionResponse transaction);
  }

  /** The search screens' listener of row taps. */
  public interface OnStrategyChangeListener extends Listener {
  }

  /**
   * This is not final because setItems replaces it; the filter reads whichever list it holds when
   * performFiltering runs.
   */
  private List<TransactionResponse> transactions;
  private final Listener listener;
  private boolean earlyDirectDepositEnabled;
  /** The rows shown: all transactions, or those the search text matched. */
  private List<TransactionResponse> shown;
  private TransactionSearch.Listener search;

  public TransactionAdapter(List<TransactionResponse> transactions, Listener listener) {
    this.transactions = transactions;
    this.listener = listener;
    // Starts equal to transactions so every row shows before any search.
    this.shown = transactions;
  }

  /** For the search screens: the search is told whether its text left any row. */
  public TransactionAdapter(List<TransactionResponse> transactions, TransactionSearch.Listener search,
                            OnStrategyChangeListener listener) {
    this(transactions, listener);
    this.search = search;
  }

  /** Shows these transactions, all of them, until the next search. */
  public void setItems(List<TransactionResponse> items) {
    transactions = items;
    shown = items;
  }

  /** Keeps the transactions that the search text matches (TransactionFilter.matches); an empty text keeps all. */
  public Filter getFilter() {
    return new Filter() {
      @Override
      protected FilterResults performFiltering(CharSequence text) {
        List<TransactionResponse> matches = new ArrayList<>();
        // Null and whitespace-only text both count as empty, so typing only spaces shows every
        // row.
        String query = text == null ? "" : text.toString().trim();
        for (TransactionResponse transaction : transactions) {
          if (query.isEmpty() || TransactionFilter.INSTANCE.matches(transaction, query)) {
            matches.add(transaction);
          }
        }
        FilterResults results = new FilterResults();
        // An empty query returns transactions itself rather than the copy, so shown becomes the
        // full list again. count is the copy's size, which is the same in that case.
        results.values = query.isEmpty() ? transactions : matches;
        results.count = matches.size();
        return results;
      }

      @SuppressWarnings("unchecked")
      @Override
      protected void publishResults(CharSequence text, FilterResults results) {
        // publishResults runs on the main thread. For example, a query matching 3 of 10
        // transactions sets shown to those 3, and getItemCount returns 3 after the refresh.
        shown = (List<TransactionResponse>) results.values;
        if (search != null) {
          // Only the search-screen constructor sets search; with the plain constructor, the
          // no-results state isn't reported.
          search.setNoResultsVisible(shown.isEmpty());
        }
        notifyDataSetChanged();
      }
    };
  }

  /**
   * This doesn't notify, so rows already on screen keep their old marker until they are bound
   * again.
   */
  public void setEarlyDirectDepositEnabled(boolean enabled) {
    earlyDirectDepositEnabled = enabled;
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new ViewHolder(AccountTransactionBinding2.inflate(LayoutInflater.from(parent.getContext()), parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    TransactionResponse transaction = shown.get(position);
    AccountTransactionBinding2 binding = holder.binding;
    // Amounts are always formatted as US dollars, whatever the device locale; for example, 12.5
    // shows as $12.50.
    binding.accountTransactionAmount.setText(NumberFormat.getCurrencyInstance(Locale.US).format(transaction.getAmount()));
    // The pattern gives the full month name, the day without padding and a four-digit year.
    binding.accountTransactionDate.setText(DateUtils2.formatDate(transaction.getDate(), "MMMM d, yyyy"));
    binding.accountTransactionDescription.setText(TransactionFilter.INSTANCE.describe(transaction));
    // Both markers need a deposit that is still pending. The early direct deposit text also needs
    // the flag from setEarlyDirectDepositEnabled.
    boolean pendingDeposit = transaction.getStatus() == TransactionResponse.Status.PENDING
        && transaction.getType() == TransactionResponse.TransactionType.DEPOSIT;
    binding.accountTransactionPendingDepositGroup.setVisibility(pendingDeposit ? View.VISIBLE : View.GONE);
    binding.earlyDirectDepositText.setVisibility(earlyDirectDepositEnabled && pendingDeposit ? View.VISIBLE : View.GONE);
    // The lambda captures the transaction bound to this row, so the tap reports it even after the
    // shown list changes.
    binding.getRoot().setOnClickListener(v -> listener.onTransactionClick(transaction));
  }

  @Override
  public int getItemCount() {
    return shown.size();
  }

  /**
   * Holds the binding so each bind reaches the row's views without looking them up.
   */
  static class ViewHolder extends RecyclerView.ViewHolder {
    final AccountTransactionBinding2 binding;

    ViewHolder(AccountTransactionBinding2 binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }
}
