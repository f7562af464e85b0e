/*
 * Lists year strings in single-line rows and reports a tapped year to the listener given at
 * construction. When bound, each holder sets its text and registers itself as the row's click
 * listener. On a click it reads the holder's current adapter position and resolves it through
 * itemAt, so a position that is no longer valid reaches the listener as null rather than throwing.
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

public class ContributionYearAdapter extends RecyclerView.Adapter<ContributionYearAdapter.AccountSelectionHolder> {

    private final List<String> items;

    private final ContributionYearAdapter.OnYearSelectedListener listener;

    public interface OnYearSelectedListener {
        void onYearSelected(String item);
    }

    public ContributionYearAdapter(List<String> items, ContributionYearAdapter.OnYearSelectedListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ContributionYearAdapter.AccountSelectionHolder holder, int position) {
        ContributionYearAdapter.AccountSelectionHolder.bind(holder, items.get(position));
    }

    @Override
    public ContributionYearAdapter.AccountSelectionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.invest_transfer_frequency_list_item, parent, false);

        return new ContributionYearAdapter.AccountSelectionHolder(layout);
    }

    private String itemAt(int index) {
        // Returns null for a null list or an out-of-range index, such as -1
        // (RecyclerView.NO_POSITION) after the holder is removed; index 2 of a three-item list
        // gives the third year.
        return items != null && index > -1 && index < items.size() ? items.get(index) : null;
    }

    @Override
    public int getItemCount() {
        // Requires a non-null list; a null list throws NullPointerException here.
        return items.size();
    }

    class AccountSelectionHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.list_item_view)
        RelativeLayout contributionYearView;

        @BindView(R.id.text_item_value)
        TextView textContributionYear;

        AccountSelectionHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        private void bindYear(String item) {
            textContributionYear.setText(item);
            contributionYearView.setOnClickListener(this);
        }

        static void bind(ContributionYearAdapter.AccountSelectionHolder holder, String item) {
            holder.bindYear(item);
        }

        @Override
        public void onClick(View view) {
            listener.onYearSelected(itemAt(getAdapterPosition()));
        }
    }
}
