package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dralevan.lib.bank.accounts.domain.model.response.TransactionResponse;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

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

  private final List<TransactionResponse> transactions;
  private final Listener listener;
  private boolean earlyDirectDepositEnabled;

  public TransactionAdapter(List<TransactionResponse> transactions, Listener listener) {
    this.transactions = transactions;
    this.listener = listener;
  }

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
    TransactionResponse transaction = transactions.get(position);
    AccountTransactionBinding2 binding = holder.binding;
    binding.accountTransactionAmount.setText(NumberFormat.getCurrencyInstance(Locale.US).format(transaction.getAmount()));
    binding.accountTransactionDate.setText(transaction.getDate());
    binding.accountTransactionDescription.setText(transaction.getDescription());
    boolean pendingDeposit = transaction.getStatus() == TransactionResponse.Status.PENDING
        && transaction.getType() == TransactionResponse.TransactionType.DEPOSIT;
    binding.accountTransactionPendingDepositGroup.setVisibility(pendingDeposit ? View.VISIBLE : View.GONE);
    binding.earlyDirectDepositText.setVisibility(earlyDirectDepositEnabled && pendingDeposit ? View.VISIBLE : View.GONE);
    binding.getRoot().setOnClickListener(v -> listener.onTransactionClick(transaction));
  }

  @Override
  public int getItemCount() {
    return transactions.size();
  }

  static class ViewHolder extends RecyclerView.ViewHolder {
    final AccountTransactionBinding2 binding;

    ViewHolder(AccountTransactionBinding2 binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }
}
