package com.dralevan.MobileBanking.activity.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.activity.utilities.ActivityUtil;
import com.dralevan.common.objects.RDCTransactionDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * @HistoryDepositAdapter is customer adapter which is used in Activity navigation History sub menu
 * to show list of Deposits that were done by customer
 */
public class ActivityFragmentHistoryDepositAdapter extends BaseAdapter implements Filterable {

    // Manages the Context
    private Context mContext = null;

    // Manages the resources passed in
    private List<RDCTransactionDetail> mInput = null;

    // Internal object used for inflating view layouts from resource files
    private LayoutInflater mLayoutInflater = null;
    /**
     * Shown by publishResults when a filter pass returns no rows, and hidden again once a later
     * pass returns rows.
     */
    private TextView mNoResults;
    private ListView mListView;
    /**
     * Snapshot of the full deposit list, taken on the first filter pass and never refreshed; every
     * later search runs against this copy, so a list passed to setmInput afterwards is not
     * searched.
     */
    private ArrayList<RDCTransactionDetail> mOriginalList;
    private CustomFilter mFilter;


    /**
     * @param context      {@link Context}
     * @param rdcDeposits  {@link List<RDCTransactionDetail>}
     * @param listview     {@link ListView }
     * @param nosResultsTv {@link TextView}
     */
    public ActivityFragmentHistoryDepositAdapter(Context context, List<RDCTransactionDetail> rdcDeposits, TextView nosResultsTv, ListView listview) {
        // Initialize the member variables
        this.mContext = context;
        // The caller's list is kept as is, not copied, so changes the caller makes to it show up
        // in the rows.
        this.mInput = rdcDeposits;
        this.mListView = listview;
        this.mNoResults = nosResultsTv;
        // Initialize the layout inflater
        this.mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * @return the number of listed items, or 0 if there is no key object
     */
    public int getCount() {
        int count = 0;
        // An empty or null list reports zero rows, so the list view asks for no items.
        if (mInput != null && !mInput.isEmpty()) {
            count = mInput.size();
        }
        return count;
    }

    /**
     * @param position index to key string
     * @return {@link RDCTransactionDetail category} - the item at the passed {@code position}
     */
    public Object getItem(int position) {
        Object input = null;
        if (mInput != null && !mInput.isEmpty()) {
            // Only an empty or null list yields null; any other out-of-range position throws from
            // List.get.
            input = mInput.get(position);
        }
        return input;
    }

    /**
     * @param position index to getItemId category
     * @return {@code position} - the id for the item at the passed {@code position}
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each layout view and it's assigned data is built at least once, to be reused as it is
     * scrolled out of view.
     */
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // If the View does not exist, inflate and build from the simple list item layout
        if (convertView == null) {
            // Initialize the viewHolder cache object
            viewHolder = new ViewHolder();

            // Inflate the View
            convertView = (LinearLayout) mLayoutInflater.inflate(R.layout.activity_fragment_history_billpay_list_item, parent,
                    false);
            // Grab handles to the child Views
            viewHolder.mTitleMonthYear = (TextView) convertView.findViewById(R.id.activity_fragment_transfers_month);
            viewHolder.mTextTo = (TextView) convertView.findViewById(R.id.activity_fragment_history_to);
            // mTitleView and mTextTo point at the same TextView, so whichever of them is set last
            // in getView decides the text shown there.
            viewHolder.mTitleView = (TextView) convertView.findViewById(R.id.activity_fragment_history_to);
            viewHolder.mTextFrom = (TextView) convertView.findViewById(R.id.activity_fragment_history_from);
            viewHolder.mTextAmount = (TextView) convertView.findViewById(R.id.activity_fragment_history_amount);
            viewHolder.mTextDate = (TextView) convertView.findViewById(R.id.activity_fragment_history_date);
            viewHolder.mTextHistoryStatus = (TextView) convertView.findViewById(R.id.activity_fragment_history_status);
            // Cache the holder object in the View's tag
            convertView.setTag(viewHolder);
        } else {
            // Set viewHolder object
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Set the text for the table cell
        RDCTransactionDetail rdcTransactionDetail = (RDCTransactionDetail) getItem(position);
        if (rdcTransactionDetail != null) {
            // This date is replaced straight away by the deposit name written through mTextTo.
            viewHolder.mTitleView.setText(rdcTransactionDetail.getDate());
            viewHolder.mTextTo.setText(rdcTransactionDetail.getDepositName());
            viewHolder.mTextFrom.setText(ActivityUtil.getMaskedAccountName(rdcTransactionDetail.getMaskedAccountName()) + " " +
                    ActivityUtil.getMaskedAccountNumber(rdcTransactionDetail.getMaskedAccountNumber()));
            viewHolder.mTextAmount.setText(rdcTransactionDetail.getDepositAmount());
            viewHolder.mTextDate.setText(ActivityUtil.covertDateFormat(rdcTransactionDetail.getDate()));

            // Only a non-empty status other than the rejected text is shown in the normal color;
            // an empty status is shown as rejected in the warning color. A null status throws
            // here.
            if (!"".equals(rdcTransactionDetail.getDepositStatus()) && !rdcTransactionDetail.getDepositStatus()
                    .equalsIgnoreCase(mContext.getResources().getString(R.string.deposit_rejected))) {
                viewHolder.mTextHistoryStatus.setText(rdcTransactionDetail.getDepositStatus());
                viewHolder.mTextHistoryStatus.setTextColor(mContext.getResources().getColor(
                        R.color.activity_calendar_day_name_text_color));
            } else {
                viewHolder.mTextHistoryStatus.setText(mContext.getResources().getString(R.string.deposit_rejected));
                viewHolder.mTextHistoryStatus.setTextColor(mContext.getResources().getColor(R.color.allyWarning));
            }

            // A month header is shown only on the first row and on rows whose month differs from
            // the row above. For example, rows dated in the same month show a header on the first
            // of them only. This relies on the list being ordered by date.
            String titleMonthYear = ActivityUtil.covertToMonthYearFormat(rdcTransactionDetail.getDate());
            if (position == 0) {
                viewHolder.mTitleMonthYear.setVisibility(View.VISIBLE);
                viewHolder.mTitleMonthYear.setText(titleMonthYear);
            } else if (position > 0) {
                RDCTransactionDetail rdcTransactionDetailPrev = (RDCTransactionDetail) getItem(position - 1);
                String titleMonthYearPrev = ActivityUtil.covertToMonthYearFormat(rdcTransactionDetailPrev.getDate());
                if (titleMonthYear.equals(titleMonthYearPrev)) {
                    // A recycled view may still show a header from an earlier row, so visibility
                    // is set on both paths.
                    viewHolder.mTitleMonthYear.setVisibility(View.GONE);
                } else {
                    viewHolder.mTitleMonthYear.setVisibility(View.VISIBLE);
                    viewHolder.mTitleMonthYear.setText(titleMonthYear);
                }
            }
        }
        return convertView;
    }

    /**
     * Get deposit  method ,
     *
     * @return {@link List<RDCTransactionDetail>}
     */

    public List<RDCTransactionDetail> getmInput() {
        return mInput;
    }

    /**
     * Set deposit  method ,
     */

    public void setmInput(List<RDCTransactionDetail> mInput) {
        this.mInput = mInput;
    }


    //-----That is how the filter is made-----//

    public Filter getFilter() {
        if (mFilter == null) {
            mFilter = new CustomFilter();
        }
        return mFilter;
    }

    private class CustomFilter extends Filter {

        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            if (mOriginalList == null) {
                // Only the first call copies mInput; later calls filter from this snapshot even
                // after mInput has been swapped for a filtered list.
                mOriginalList = new ArrayList<RDCTransactionDetail>(mInput);
            }
            if (constraint == null || constraint.length() == 0) {
                results.values = mOriginalList;
                results.count = mOriginalList.size();
            }
            if (constraint != null && constraint.length() > 0) {
                ArrayList<RDCTransactionDetail> filterList = new ArrayList<RDCTransactionDetail>();
                for (int i = 0; i < mOriginalList.size(); i++) {
                    // Case-insensitive substring match on name, account name, account number,
                    // formatted date, amount and status; any of these being null throws.
                    if ((mOriginalList.get(i).getDepositName().toLowerCase()).contains(constraint.toString().toLowerCase()) ||
                            mOriginalList.get(i).getMaskedAccountName().toLowerCase().contains(constraint.toString().toLowerCase()) ||
                            (mOriginalList.get(i).getMaskedAccountNumber().toLowerCase()).contains(constraint.toString().toLowerCase()) ||
                            (ActivityUtil.covertDateFormat(mOriginalList.get(i).getDate()).toLowerCase()).contains(
                                    constraint.toString().toLowerCase()) ||
                            mOriginalList.get(i).getDepositAmount().toLowerCase().contains(constraint.toString().toLowerCase()) ||
                            mOriginalList.get(i).getDepositStatus().toLowerCase().contains(constraint.toString().toLowerCase())
                            ) {
                        // The matched object is the same instance as in the snapshot, so these
                        // setters write each field's own value back onto it.
                        RDCTransactionDetail rdcTransaction = mOriginalList.get(i);
                        rdcTransaction.setDescription(mOriginalList.get(i).getDepositName());
                        rdcTransaction.setAmount(mOriginalList.get(i).getDepositAmount());
                        rdcTransaction.setStatus(mOriginalList.get(i).getDepositStatus());
                        rdcTransaction.setDate(mOriginalList.get(i).getDate());
                        filterList.add(rdcTransaction);
                    }
                }
                results.count = filterList.size();
                results.values = filterList;
            }
            return results;
        }


        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The adapter's list is replaced even when nothing matched, so getCount falls to zero
            // with the no-results text shown.
            mInput = (ArrayList<RDCTransactionDetail>) results.values;
            if (results.count > 0) {
                ((BaseAdapter) mListView.getAdapter()).notifyDataSetChanged();
                mNoResults.setVisibility(View.GONE);
            } else {
                notifyDataSetChanged();
                mNoResults.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Asset to hold the View components that make up a table cell
     */
    public static class ViewHolder {

        /**
         * Hold a reference to the TextView for the deposit details
         */
        public TextView mTextTo, mTitleView, mTextFrom, mTextAmount, mTextAmountHeader, mTextHistoryStatus, mTextDate, textView, mTitleMonthYear;
    }
}
