/*
 * RecyclerView adapter that shows a list of option strings, one TextView per row. It reports taps
 * by row position to the OptionListener given at construction. setItems replaces the whole list
 * and triggers a full rebind.
 */
package rdc.deposit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralevan.MobileBanking.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DepositOptionsAdapter extends RecyclerView.Adapter<DepositOptionsAdapter.OptionViewHolder> {

    private final OptionListener listener;
    private List<String> items;

    DepositOptionsAdapter(OptionListener listener) {
        this.listener = listener;
    }

    public void setItems(String[] items) {
        // Null input becomes an empty list, so the row count is 0.
        if (items == null) {
            this.items = new ArrayList<>();
        } else {
            // This is a fixed-size list backed by the caller's array.
            this.items = Arrays.asList(items);
        }

        // Refreshes the whole list; no item-level changes are computed.
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(OptionViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listitem_rdc_deposit_option, parent, false);
        return new OptionViewHolder(view);
    }

    class OptionViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;

        public OptionViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.rdc_fragment_dialog_status_list_item_text);

            // Only the title text is clickable, not the whole row.
            titleView.setOnClickListener(v -> onItemClick(v));
        }


        private void onItemClick(View view) {
            // The position is read at click time, so it reflects the row's current place in the
            // adapter.
            listener.onOptionSelected(getAdapterPosition());
        }

        void bind(String text) {
            titleView.setText(text);
        }
    }
}
