/*
 * Shows deposit records in a RecyclerView, one row per record, with a coloured status, a formatted
 * date and a month heading wherever the month changes from the row above. A search through
 * getFilter copies the current list once into mOriginalList and matches each record against the
 * lowercased query. publishResults then swaps mInput for the matches, asks the RecyclerView's
 * attached adapter to redraw, and shows or hides the no-results view. Binding and row taps both
 * read mInput, so every position refers to the list as currently filtered.
 */
package com.dralevan.MobileBanking.activity.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.activity.utilities.ActivityUtil;
import com.dralevan.common.objects.RDCTransactionDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * The RecyclerView form of ActivityFragmentHistoryDepositAdapter: deposit history rows
 * (RDCTransactionDetail) on the same row layout, with a month header above the first row of each
 * month, filtered by a typed query the same way.
 */
public class ActivityFragmentHistoryDepositRecyclerAdapter extends RecyclerView.Adapter<ActivityFragmentHistoryDepositRecyclerAdapter.ViewHolder> implements Filterable {

    /**
     * Receives the position of a tapped row; that position is within the list shown at tap time,
     * which after a search is the filtered subset.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context mContext;
    /**
     * The list being shown. publishResults replaces it, so after any search it is either
     * mOriginalList itself or a new match list, not the list passed to the constructor.
     */
    private List<RDCTransactionDetail> mInput;
    private final LayoutInflater mLayoutInflater;
    /**
     * Made visible by publishResults when a search finds zero rows, and hidden otherwise.
     */
    private final TextView mNoResults;
    /**
     * Used only to find and notify the adapter attached to this RecyclerView after a search; when
     * it or its adapter is null, no redraw is requested.
     */
    private final RecyclerView mRecyclerView;
    /**
     * Snapshot of the full deposit list, taken on the first filter pass; later searches run
     * against this copy.
     */
    private ArrayList<RDCTransactionDetail> mOriginalList;
    /**
     * Created by getFilter on first use and reused, so every search goes through the same Filter
     * instance.
     */
    private CustomFilter mFilter;
    private OnItemClickListener mListener;

    /**
     * The deposit list is held by reference, not copied, until the first search takes its
     * snapshot.
     */
    public ActivityFragmentHistoryDepositRecyclerAdapter(Context context, List<RDCTransactionDetail> rdcDeposits, TextView nosResultsTv, RecyclerView recyclerView) {
        this.mContext = context;
        this.mInput = rdcDeposits;
        this.mNoResults = nosResultsTv;
        this.mRecyclerView = recyclerView;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Returns null for a null or empty list; otherwise it indexes directly, so an out-of-range
     * position throws as List.get does.
     */
    public RDCTransactionDetail getItem(int position) {
        return (mInput == null || mInput.isEmpty()) ? null : mInput.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return (mInput == null || mInput.isEmpty()) ? 0 : mInput.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids are not stable across searches.
        return position;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the bill pay history row layout; the ViewHolder looks up the same view ids in
        // it.
        View view = mLayoutInflater.inflate(R.layout.activity_fragment_history_billpay_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        RDCTransactionDetail rdcTransactionDetail = getItem(position);
        if (rdcTransactionDetail != null) {
            viewHolder.mTextTo.setText(rdcTransactionDetail.getDepositName());
            // The from line joins the masked account name and the masked account number with one
            // space.
            viewHolder.mTextFrom.setText(ActivityUtil.getMaskedAccountName(rdcTransactionDetail.getMaskedAccountName()) + " " +
                    ActivityUtil.getMaskedAccountNumber(rdcTransactionDetail.getMaskedAccountNumber()));
            viewHolder.mTextAmount.setText(rdcTransactionDetail.getDepositAmount());
            viewHolder.mTextDate.setText(ActivityUtil.covertDateFormat(rdcTransactionDetail.getDate()));

            // An empty status, or the rejected text, shows as rejected in the warning color.
            if (!"".equals(rdcTransactionDetail.getDepositStatus()) && !rdcTransactionDetail.getDepositStatus()
                    .equalsIgnoreCase(mContext.getResources().getString(R.string.deposit_rejected))) {
                viewHolder.mTextHistoryStatus.setText(rdcTransactionDetail.getDepositStatus());
                viewHolder.mTextHistoryStatus.setTextColor(mContext.getResources().getColor(
                        R.color.activity_calendar_day_name_text_color));
            } else {
                viewHolder.mTextHistoryStatus.setText(mContext.getResources().getString(R.string.deposit_rejected));
                viewHolder.mTextHistoryStatus.setTextColor(mContext.getResources().getColor(R.color.allyWarning));
            }

            // A month header shows on the first row and wherever the month differs from the row
            // above, so the list is expected in date order.
            String titleMonthYear = ActivityUtil.covertToMonthYearFormat(rdcTransactionDetail.getDate());
            if (position == 0) {
                viewHolder.mTitleMonthYear.setVisibility(View.VISIBLE);
                viewHolder.mTitleMonthYear.setText(titleMonthYear);
            } else {
                // The previous row comes from the same current list, so headings follow the
                // filtered order. For example, if rows 0 and 1 format to the same month-year
                // string and row 2 differs, headings show on rows 0 and 2 only.
                RDCTransactionDetail rdcTransactionDetailPrev = getItem(position - 1);
                String titleMonthYearPrev = ActivityUtil.covertToMonthYearFormat(rdcTransactionDetailPrev.getDate());
                if (titleMonthYear.equals(titleMonthYearPrev)) {
                    // The heading is hidden explicitly because a recycled holder may still show it
                    // from an earlier bind.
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
            FilterResults results = new FilterResults();
            // The snapshot is taken only once, from whatever mInput holds at the first search.
            // Being a copy, it does not see later changes to the list passed in.
            if (mOriginalList == null) {
                mOriginalList = new ArrayList<RDCTransactionDetail>(mInput);
            }
            // A null or empty query returns the whole snapshot, which restores the full list.
            if (constraint == null || constraint.length() == 0) {
                results.values = mOriginalList;
                results.count = mOriginalList.size();
            } else {
                // The query and each field are lowercased, so the match ignores case; the query
                // "ABC" becomes "abc" and matches a deposit name containing "Abc".
                String query = constraint.toString().toLowerCase();
                ArrayList<RDCTransactionDetail> filterList = new ArrayList<RDCTransactionDetail>();
                for (RDCTransactionDetail detail : mOriginalList) {
                    // Case-insensitive substring match on name, account name, account number,
                    // formatted date, amount and status.
                    if (detail.getDepositName().toLowerCase().contains(query) ||
                            detail.getMaskedAccountName().toLowerCase().contains(query) ||
                            detail.getMaskedAccountNumber().toLowerCase().contains(query) ||
                            ActivityUtil.covertDateFormat(detail.getDate()).toLowerCase().contains(query) ||
                            detail.getDepositAmount().toLowerCase().contains(query) ||
                            detail.getDepositStatus().toLowerCase().contains(query)) {
                        filterList.add(detail);
                    }
                }
                results.count = filterList.size();
                results.values = filterList;
            }
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The cast holds because both branches of performFiltering store an ArrayList.
            mInput = (ArrayList<RDCTransactionDetail>) results.values;
            if (mRecyclerView != null && mRecyclerView.getAdapter() != null) {
                // notifyDataSetChanged rebinds every row, so all month headings are recomputed for
                // the new list.
                mRecyclerView.getAdapter().notifyDataSetChanged();
            }
            // When a search has no matches, the list empties and the no-results view shows.
            mNoResults.setVisibility(results.count > 0 ? View.GONE : View.VISIBLE);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        final TextView mTitleMonthYear;
        final TextView mTextTo;
        final TextView mTextFrom;
        final TextView mTextAmount;
        final TextView mTextDate;
        final TextView mTextHistoryStatus;

        ViewHolder(View itemView) {
            super(itemView);
            // The heading view is looked up in every row, and each bind sets its visibility.
            mTitleMonthYear = (TextView) itemView.findViewById(R.id.activity_fragment_transfers_month);
            mTextTo = (TextView) itemView.findViewById(R.id.activity_fragment_history_to);
            mTextFrom = (TextView) itemView.findViewById(R.id.activity_fragment_history_from);
            mTextAmount = (TextView) itemView.findViewById(R.id.activity_fragment_history_amount);
            mTextDate = (TextView) itemView.findViewById(R.id.activity_fragment_history_date);
            mTextHistoryStatus = (TextView) itemView.findViewById(R.id.activity_fragment_history_status);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // The position comes from getAdapterPosition at tap time, so it reflects the row's
                // current place in the adapter.
                mListener.onItemClick(getAdapterPosition());
            }
        }
    }
}
