/*
 * RecyclerView adapter that lists AlertMessage texts and reports taps to an OnItemClickListener
 * with the tapped position and item. onCreateViewHolder inflates a data-bound row, and bind sets
 * the message text and makes the holder the row layout's click listener, so the position is read
 * at tap time rather than at bind time.
 */
package app.adapter3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dralevan.MobileBanking.R;

import app.account3.AlertMessage;

import ui.binding.InputValuesListItemBinding;

import java.util.List;

public class ItemListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept by reference, not copied; a change made elsewhere shows only after the adapter is
     * notified.
     */
    private final List<AlertMessage> items;
    /**
     * Called from each holder's onClick, so it must not be null.
     */
    private final ItemListAdapter.OnItemClickListener listener;

    public interface OnItemClickListener {
        // Define an interface for handling clicks
        void onItemClick(int position, AlertMessage item);
    }

    public ItemListAdapter(List<AlertMessage> items, ItemListAdapter.OnItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }
    // Return the total number of items
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AlertMessage item = items.get(position);
        // The cast holds because onCreateViewHolder only ever creates ItemViewHolder.
        ItemListAdapter.ItemViewHolder viewHolder = (ItemListAdapter.ItemViewHolder) holder;
        viewHolder.bind(item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row itself.
        InputValuesListItemBinding binding = InputValuesListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ItemListAdapter.ItemViewHolder(binding);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final InputValuesListItemBinding binding;

        ItemViewHolder(InputValuesListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(AlertMessage item) {
            binding.inputValuesListText.setText(item.getMessage());
            // Attached on every bind; a recycled holder keeps the same listener object.
            binding.itemLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // getAdapterPosition is NO_POSITION (-1) while the list is being updated; such a tap
            // is ignored.
            if (v.getId() == R.id.input_values_list_view && position != RecyclerView.NO_POSITION) {
                listener.onItemClick(position, items.get(position));
            }
        }
    }
}
