/*
 * Shows transfer records in a RecyclerView, one row per transfer, with an amount, to and from
 * lines built from nicknames, account numbers and, for external transfers, bank names, plus a
 * recurring icon and a month heading wherever the month changes. A search through getFilter
 * snapshots the current list once into mOriginalList and matches each transfer on eight fields.
 * publishResults swaps mInput for the matches, redraws through the RecyclerView's attached adapter
 * and toggles the no-results view. Row taps report positions within the list as currently
 * filtered.
 */
package com.dralevan.MobileBanking.activity.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.activity.utilities.ActivityUtil;
import com.dralevan.common.objects.BaseTransfer;

import java.util.ArrayList;
import java.util.List;

/**
 * The RecyclerView form of ActivityFragmentHistoryTransfersAdapter: transfer history rows
 * (BaseTransfer) on the same row layout, with a month header above the first row of each month,
 * filtered by a typed query the same way.
 */
public class ActivityFragmentHistoryTransfersRecyclerAdapter extends RecyclerView.Adapter<ActivityFragmentHistoryTransfersRecyclerAdapter.ViewHolder> implements Filterable {

    /**
     * Receives the position of a tapped row within the list shown at tap time, which after a
     * search is the filtered subset.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context mContext;
    /**
     * The list being shown. Each search result replaces it, so after a search it is mOriginalList
     * or a new match list.
     */
    private List<BaseTransfer> mInput;
    private final LayoutInflater mLayoutInflater;
    private final TextView mNoResults;
    /**
     * Used only to notify its attached adapter after a search; when it is null, no redraw is
     * requested.
     */
    private final RecyclerView mRecyclerView;
    /**
     * Snapshot of the full transfer list, taken on the first filter pass; later searches run
     * against this copy.
     */
    private ArrayList<BaseTransfer> mOriginalList;
    private CustomFilter mFilter;
    private OnItemClickListener mListener;

    /**
     * The input list is held by reference until the first search copies it.
     */
    public ActivityFragmentHistoryTransfersRecyclerAdapter(Context c, List<BaseTransfer> input, TextView noResults, RecyclerView recyclerView) {
        mContext = c;
        mInput = input;
        mNoResults = noResults;
        mRecyclerView = recyclerView;
        mLayoutInflater = LayoutInflater.from(c);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Null for a null or empty list; otherwise a direct index, which throws on an out-of-range
     * position.
     */
    public BaseTransfer getItem(int position) {
        return (mInput == null || mInput.isEmpty()) ? null : mInput.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return (mInput == null || mInput.isEmpty()) ? 0 : mInput.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they change when a search reorders or removes rows.
        return position;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the transfer row layout, which also holds the recurring icon view.
        View view = mLayoutInflater.inflate(R.layout.activity_fragment_history_transfer_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        BaseTransfer object = getItem(position);
        if (object != null) {
            // Either nickname may be null or empty. to and from start as empty strings, so the
            // later checks only need isEmpty.
            String transferFromName = object.getFromAccountNickName();
            String transferToName = object.getToAccountNickname();

            String to = "";
            String from = "";

            if (transferFromName != null && !transferFromName.isEmpty())
                from = transferFromName;
            if (transferToName != null && !transferToName.isEmpty())
                to = transferToName;
            // A transfer to an external account shows its amount in the warning colour with a
            // leading minus sign; with no nickname, the bank name labels the account.
            if (object.getToExternalAccountIndicator().equalsIgnoreCase("true")) {
                viewHolder.mTextAmount.setTextColor(mContext.getResources().getColor(R.color.allyWarning));
                viewHolder.mTextAmount.setText("-" + object.getTransferAmount());
                // With a to nickname, the to line is that nickname plus the masked account number;
                // without one, the to bank name takes the nickname's place.
                if (!to.isEmpty()) {
                    viewHolder.mTextTo.setText(ActivityUtil.getMaskedAccountName(to) + " " + ActivityUtil.getMaskedAccountNumber(object.getToAccountNumber()));
                } else {
                    viewHolder.mTextTo.setText(ActivityUtil.getMaskedAccountName(object.getToBankName()) + " " + ActivityUtil.getMaskedAccountNumber(object.getToAccountNumber()));
                }
                if (!from.isEmpty()) {
                    // The from line carries the "From " prefix and falls back to the from bank
                    // name the same way.
                    viewHolder.mTextFrom.setText("From " + ActivityUtil.getMaskedAccountName(from) + " " + ActivityUtil.getMaskedAccountNumber(object.getFromAccountNumber()));
                } else {
                    viewHolder.mTextFrom.setText("From " + ActivityUtil.getMaskedAccountName(object.getFromBankName()) + " " + ActivityUtil.getMaskedAccountNumber(object.getFromAccountNumber()));
                }
            } else {
                // Other transfers show the amount as given, in black, with no sign.
                viewHolder.mTextAmount.setTextColor(mContext.getResources().getColor(R.color.pitchBlack));
                viewHolder.mTextAmount.setText(object.getTransferAmount());
                // For these rows a fixed literal is stripped from both nicknames before masking,
                // and empty nicknames do not fall back to bank names.
                viewHolder.mTextTo.setText(ActivityUtil.getMaskedAccountName(to.replace("Ally", "")) + " " + ActivityUtil.getMaskedAccountNumber(object.getToAccountNumber()));
                viewHolder.mTextFrom.setText("From " + ActivityUtil.getMaskedAccountName(from.replace("Ally", "")) + " " + ActivityUtil.getMaskedAccountNumber(object.getFromAccountNumber()));
            }

            // The recurring icon shows when the type equals "Recurring" in any case. Otherwise it
            // is hidden, since a recycled holder may still show it.
            if (object.getTransferType().equalsIgnoreCase("Recurring")) {
                viewHolder.mTransferRecurring.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mTransferRecurring.setVisibility(View.GONE);
            }
            // The date goes through the same formatter the search matches against, so a query
            // typed as shown on screen finds the row.
            viewHolder.mTextDate.setText(ActivityUtil.covertDateFormat(object.getDate()));

            // A month header shows on the first row and wherever the month differs from the row
            // above, so the list is expected in date order.
            String titleMonthYear = ActivityUtil.covertToMonthYearFormat(object.getDate());
            if (position == 0) {
                viewHolder.mTitleMonthYear.setVisibility(View.VISIBLE);
                viewHolder.mTitleMonthYear.setText(titleMonthYear);
            } else {
                // The previous row is read from the current list, so headings follow the filtered
                // order: rows 0 and 1 in one month and row 2 in another show headings on rows 0
                // and 2 only.
                BaseTransfer objectPrev = getItem(position - 1);
                String titleMonthYearPrev = ActivityUtil.covertToMonthYearFormat(objectPrev.getDate());
                if (titleMonthYear.equals(titleMonthYearPrev)) {
                    // Hidden explicitly, since the holder may have shown a heading in an earlier
                    // bind.
                    viewHolder.mTitleMonthYear.setVisibility(View.GONE);
                } else {
                    viewHolder.mTitleMonthYear.setVisibility(View.VISIBLE);
                    viewHolder.mTitleMonthYear.setText(titleMonthYear);
                }
            }
        }
    }

    @Override
    public Filter getFilter() {
        if (mFilter == null) {
            mFilter = new CustomFilter();
        }
        return mFilter;
    }

    private class CustomFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            // The snapshot is taken once, from mInput at the first search; being a copy, it does
            // not see later changes to the original list.
            if (mOriginalList == null) {
                mOriginalList = new ArrayList<>(mInput);
            }
            // A null or empty query brings back the whole snapshot.
            if (constraint == null || constraint.length() == 0) {
                filterResults.values = mOriginalList;
                filterResults.count = mOriginalList.size();
            } else {
                // Lowercasing the query here and each field below makes the match ignore case.
                String query = constraint.toString().toLowerCase();
                ArrayList<BaseTransfer> filterList = new ArrayList<>();
                // Nicknames that are null are skipped rather than matched. Because || stops at the
                // first hit, a transfer is added once however many fields match.
                for (BaseTransfer transfer : mOriginalList) {
                    // A row matches when the query occurs in any of these eight fields, ignoring
                    // case.
                    if (transfer.getToAccountNumber().toLowerCase().contains(query) ||
                            transfer.getFromAccountNumber().toLowerCase().contains(query) ||
                            transfer.getTransferAmount().toLowerCase().contains(query) ||
                            ActivityUtil.covertDateFormat(transfer.getDate()).toLowerCase().contains(query) ||
                            (transfer.getToAccountNickname() != null && transfer.getToAccountNickname().toLowerCase().contains(query)) ||
                            (transfer.getFromAccountNickName() != null && transfer.getFromAccountNickName().toLowerCase().contains(query)) ||
                            transfer.getToBankName().toLowerCase().contains(query) ||
                            transfer.getFromBankName().toLowerCase().contains(query)) {
                        filterList.add(transfer);
                    }
                }
                filterResults.count = filterList.size();
                filterResults.values = filterList;
            }
            return filterResults;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The cast holds because performFiltering always stores an ArrayList.
            mInput = (ArrayList<BaseTransfer>) results.values;
            if (mRecyclerView != null && mRecyclerView.getAdapter() != null) {
                // notifyDataSetChanged rebinds every row, recomputing all month headings and
                // recurring icons.
                mRecyclerView.getAdapter().notifyDataSetChanged();
            }
            // With zero matches, the list empties and the no-results view shows.
            mNoResults.setVisibility(results.count > 0 ? View.GONE : View.VISIBLE);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        final TextView mTitleMonthYear;
        final TextView mTextTo;
        final TextView mTextFrom;
        final TextView mTextAmount;
        final TextView mTextDate;
        final ImageView mTransferRecurring;

        ViewHolder(View itemView) {
            super(itemView);
            mTitleMonthYear = (TextView) itemView.findViewById(R.id.activity_fragment_transfers_month);
            mTextTo = (TextView) itemView.findViewById(R.id.activity_fragment_history_to);
            mTextFrom = (TextView) itemView.findViewById(R.id.activity_fragment_history_from);
            mTextAmount = (TextView) itemView.findViewById(R.id.activity_fragment_history_amount);
            mTextDate = (TextView) itemView.findViewById(R.id.activity_fragment_history_date);
            // The recurring indicator is an ImageView, unlike the TextViews around it.
            mTransferRecurring = (ImageView) itemView.findViewById(R.id.activity_fragment_history_recurring);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // The position is the row's current adapter position at the time of the tap.
                mListener.onItemClick(getAdapterPosition());
            }
        }
    }
}
