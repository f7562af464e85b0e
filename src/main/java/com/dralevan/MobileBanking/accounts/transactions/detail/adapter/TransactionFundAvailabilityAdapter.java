/*
 * Adapts a list of fund-availability items to a RecyclerView with two kinds of row. Each item's
 * type picks its view type, and that view type chooses both the layout inflated in
 * onCreateViewHolder and the holder cast in onBindViewHolder. Both holders then read their item
 * back through the outer adapter by position. The item list is held by reference and can be
 * replaced with setItems.
 */
package com.dralevan.MobileBanking.accounts.transactions.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralevan.MobileBanking.R;

import funds.FundAvailabilityItem;

import java.util.List;

public class TransactionFundAvailabilityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private final Context context;
    private List<FundAvailabilityItem> items;

    public TransactionFundAvailabilityAdapter(Context context, List<FundAvailabilityItem> items) {
        this.context = context;
        this.items = items;
    }

    private FundAvailabilityItem getItem(int position) {
        return items.get(position);
    }

    @Override public int getItemCount() {
        return items.size();
    }

    /**
     * DESCRIPTION items map to view type 0, a single left text. Every other type maps to 1, left
     * and right text, so any new item type falls into the two-column row.
     */
    @Override public int getItemViewType(int position) {
        FundAvailabilityItem item = getItem(position);

        switch (item.getType()) {
            case DESCRIPTION:
                return 0;
            default:
                return 1;
        }
    }

    /**
     * The view type is recomputed from the same position, so each cast matches the holder that
     * onCreateViewHolder built for that type.
     */
    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);

        switch (viewType) {
            case 0:
                FundAvailabilityDescriptionHolder descriptionHolder = (FundAvailabilityDescriptionHolder)holder;
                descriptionHolder.bind(position);
                break;
            case 1:
                FundAvailabilityViewHolder dataHolder = (FundAvailabilityViewHolder)holder;
                dataHolder.bind(position);
                break;
        }
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        View view;

        // Only 0 selects the single-text layout, and any other value gets the left/right layout,
        // matching the default branch in getItemViewType. Inflating with attachToRoot false leaves
        // it to the RecyclerView to add the row.
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.listitem_simple_left_text, parent, false);
                viewHolder = new FundAvailabilityDescriptionHolder(view);
                break;
            default:
                view = LayoutInflater.from(context).inflate(R.layout.listitem_simple_left_right_text, parent, false);
                viewHolder = new FundAvailabilityViewHolder(view);
                break;
        }

        return viewHolder;
    }

    /**
     * Lets the inner holders fetch an item through a given adapter instance. A position outside
     * the list throws, as List.get does.
     */
    static FundAvailabilityItem itemAt(TransactionFundAvailabilityAdapter adapter, int adapterPosition) {
        return adapter.getItem(adapterPosition);
    }

    class FundAvailabilityDescriptionHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.left_text) TextView leftTextView;

        FundAvailabilityDescriptionHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void bind(int position) {
            FundAvailabilityItem item = itemAt(TransactionFundAvailabilityAdapter.this, position);
            leftTextView.setText(item.getLeftText());
        }
    }

    class FundAvailabilityViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.left_text) TextView leftTextView;

        @BindView(R.id.right_text) TextView rightTextView;

        FundAvailabilityViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void bind(int position) {
            FundAvailabilityItem item = itemAt(TransactionFundAvailabilityAdapter.this, position);
            leftTextView.setText(item.getLeftText());
            rightTextView.setText(item.getRightText());
        }
    }

    /**
     * Only the reference is replaced and no change notification is sent, so the RecyclerView shows
     * the new list only after the caller notifies it.
     */
    public void setItems(List<FundAvailabilityItem> items) {
        this.items = items;
    }
}
