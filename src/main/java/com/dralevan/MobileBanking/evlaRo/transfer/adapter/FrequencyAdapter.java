/*
 * Shows frequency choices as text rows, using the same item layout as the contribution-year list,
 * and passes the tapped string to an OnFrequencySelectedListener. Binding writes the text and
 * makes the holder the row's click listener. A click maps the holder's current adapter position
 * back through itemAt, so a stale position yields null instead of an exception.
 */
package com.dralevan.MobileBanking.evlaRo.transfer.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralevan.MobileBanking.R;

import java.util.List;

public class FrequencyAdapter extends RecyclerView.Adapter<FrequencyAdapter.AccountSelectionHolder> {

    private final List<String> items;

    private final OnFrequencySelectedListener listener;

    public interface OnFrequencySelectedListener {

        void onFrequencySelected(String item);
    }

    public FrequencyAdapter(List<String> items, OnFrequencySelectedListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(AccountSelectionHolder holder, int position) {
        AccountSelectionHolder.bind(holder, items.get(position));
    }

    @Override
    public AccountSelectionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext())
                                    .inflate(R.layout.invest_transfer_frequency_list_item, parent, false);

        return new AccountSelectionHolder(layout);
    }

    private String itemAt(int index) {
        // Bounds check for clicks: a null list, a position of -1, or a position at or past the
        // size gives null; with four items, index 4 gives null.
        return items != null && index > -1 && index < items.size() ? items.get(index) : null;
    }

    @Override
    public int getItemCount() {
        // Needs a non-null list; a null list throws NullPointerException here.
        return items.size();
    }

    class AccountSelectionHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.list_item_view)
        RelativeLayout frequencyView;

        @BindView(R.id.text_item_value)
        TextView textFrequency;

        AccountSelectionHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        private void bindFrequency(String item) {
            textFrequency.setText(item);
            // The holder itself is the click listener, so a reused row reports its current
            // position, not the position it was first bound at.
            frequencyView.setOnClickListener(this);
        }

        static void bind(AccountSelectionHolder holder, String item) {
            holder.bindFrequency(item);
        }

        @Override
        public void onClick(View view) {
            listener.onFrequencySelected(itemAt(getAdapterPosition()));
        }
    }
}
