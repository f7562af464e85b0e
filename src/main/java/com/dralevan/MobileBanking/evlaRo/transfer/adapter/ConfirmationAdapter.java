/*
 * Shows a read-only list of label and value confirmation rows. Each row inflates the confirmation
 * list item layout, and its holder writes the row's label and value into two text views. Rows have
 * no click handling.
 */
package com.dralevan.MobileBanking.evlaRo.transfer.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralevan.MobileBanking.R;

import java.util.List;

import transfer.selection.ConfirmationRow;

public class ConfirmationAdapter extends RecyclerView.Adapter<ConfirmationAdapter.ConfirmationViewHolder> {

    private final List<ConfirmationRow> items;

    public ConfirmationAdapter(List<ConfirmationRow> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty instead of failing.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(ConfirmationViewHolder holder, int position) {
        // RecyclerView asks only for positions below getItemCount, so items is non-null whenever
        // this runs.
        ConfirmationViewHolder.bind(holder, items.get(position));
    }

    @Override
    public ConfirmationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext())
                                    .inflate(R.layout.invest_transfer_confirmation_list_item,
                                             parent,
                                             false);
        return new ConfirmationViewHolder(layout);
    }

    static class ConfirmationViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_label)
        TextView text_label;

        @BindView(R.id.text_value)
        TextView text_value;

        ConfirmationViewHolder(View view) {
            super(view);
            // Fills text_label and text_value from the item view, so both ids must exist in the
            // layout.
            ButterKnife.bind(this, view);
        }

        /**
         * Static entry point that delegates to the holder's own bindRow.
         */
        static void bind(ConfirmationViewHolder holder, ConfirmationRow item) {
            holder.bindRow(item);
        }

        private void bindRow(ConfirmationRow item) {
            text_label.setText(item.getLabel());
            text_value.setText(item.getValue());
        }
    }
}
