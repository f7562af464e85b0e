/*
 * Shows a list of AccountItem rows in a RecyclerView and picks one of three row layouts from each
 * item's type. The adapter passes itself to every holder it creates. A button tap therefore goes
 * from the holder to the matching onEdit, onRemove or onSetUp here. That method looks up the item
 * at the reported position and forwards both to the AccountActionListener given at construction.
 */
package app.accounts.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dralevan.MobileBanking.R;

import java.util.ArrayList;
import java.util.List;

public class AccountListAdapter extends RecyclerView.Adapter<AccountViewHolder>
    implements EditViewHolder.EditActions, JointOwnerViewHolder.JointOwnerActions,
    SetUpViewHolder.SetUpActions {

  /**
   * Owned by the adapter: replaceItems copies the entries in, so later changes to the caller's
   * list do not reach it.
   */
  private final List<AccountItem> items = new ArrayList<>();
  private final AccountActionListener listener;

  public AccountListAdapter(AccountActionListener listener) {
    this.listener = listener;
  }

  /**
   * Replaces an existing row only; the position must already exist or List.set throws
   * IndexOutOfBoundsException.
   */
  public void updateItem(int position, AccountItem item) {
    items.set(position, item);
    notifyItemChanged(position);
  }

  @Override public void onRemove(int position) {
    // Holders report getAdapterPosition, which is NO_POSITION (-1) while a row is not laid out or
    // is being removed; without this check items.get(-1) would throw.
    if (position == RecyclerView.NO_POSITION) return;
    listener.onRemove(position, items.get(position));
  }

  @Override public void onEdit(int position) {
    if (position == RecyclerView.NO_POSITION) return;
    listener.onEdit(position, items.get(position));
  }

  @Override public void onSetUp(int position) {
    if (position == RecyclerView.NO_POSITION) return;
    listener.onSetUp(position, items.get(position));
  }

  @Override public int getItemCount() {
    return items.size();
  }

  @Override public int getItemViewType(int position) {
    return items.get(position).getType();
  }

  @Override public void onBindViewHolder(AccountViewHolder holder, int position) {
    holder.bind(items.get(position));
  }

  /**
   * Any type other than 0, 1 or 2 throws, so every item placed in the list must carry one of those
   * types.
   */
  @Override public AccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    AccountViewHolder holder;
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View itemView;
    // 0 = set up, 1 = edit, 2 = joint owner
    switch (viewType) {
      case 0:
        itemView = inflater.inflate(R.layout.listitem_ots_setup, parent, false);
        holder = new SetUpViewHolder(itemView, this);
        break;
      case 1:
        itemView = inflater.inflate(R.layout.listitem_ots_edit, parent, false);
        holder = new EditViewHolder(itemView, this);
        break;
      case 2:
        itemView = inflater.inflate(R.layout.listitem_ots_edit_joint_owner, parent, false);
        holder = new JointOwnerViewHolder(itemView, this);
        break;
      default:
        throw new IllegalArgumentException("Unknown viewType: " + viewType);
    }
    return holder;
  }

  public void replaceItems(List<AccountItem> items) {
    this.items.clear();
    this.items.addAll(items);
    notifyDataSetChanged();
  }
}
