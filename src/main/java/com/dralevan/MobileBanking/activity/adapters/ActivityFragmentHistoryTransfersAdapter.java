/*
 * Feeds a list of transfers to a ListView and lets the user narrow it by text. getView fills each
 * recycled row through a ViewHolder: it masks account names and numbers, colors and signs the
 * amount for external transfers, shows a recurring icon, and shows a month-year header only on a
 * row whose month differs from the row before it. getFilter hands out one CustomFilter. Its first
 * run copies mInput into mOriginalList, and every later search scans that copy. publishResults
 * then swaps the matches into mInput and toggles the no-results view.
 */
package com.dralevan.MobileBanking.activity.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.activity.utilities.ActivityUtil;
import com.dralevan.common.objects.BaseTransfer;

import java.util.ArrayList;
import java.util.List;

public class ActivityFragmentHistoryTransfersAdapter extends BaseAdapter implements Filterable
{

    private Context mContext = null;
    private List<BaseTransfer> mInput = null;
    private LayoutInflater mLayoutInflater = null;
    /**
     * Holds the amount color last chosen in getView; each row sets it again before using it, so it
     * carries nothing from one row to the next.
     */
    private int mExternalAmountColor = 0;

    /**
     * Shown when a search matches nothing and hidden when it matches at least one transfer.
     */
    private TextView mNoResults;
    /**
     * The list this adapter feeds; when a search has matches, publishResults notifies whatever
     * adapter is currently set on it.
     */
    private ListView mListView;
    private CustomFilter mFilter;
    /**
     * Unfiltered copy of mInput taken on the first filter run and not refreshed afterwards, so
     * later searches scan that first copy even after setmInput.
     */
    private ArrayList<BaseTransfer> mOriginalList;

    public ActivityFragmentHistoryTransfersAdapter(Context c, List<BaseTransfer> input, TextView
            noResults, ListView list)
    {
        mContext = c;
        mInput = input;
        mNoResults = noResults;
        mListView = list;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount()
    {
        // A null or empty list reports zero rows, so the ListView shows nothing before data is
        // set.
        int size = 0;
        if (mInput != null && !mInput.isEmpty())
            size = mInput.size();
        return size;
    }

    @Override
    public Object getItem(int position)
    {
        // Returns null when the list is null or empty; otherwise position must be in range or the
        // list throws.
        Object object = null;
        if (mInput != null && !mInput.isEmpty())
            object = mInput.get(position);
        return object;
    }

    @Override
    public long getItemId(int position)
    {
        // The id is just the position, so the same transfer gets a different id after filtering
        // moves it.
        return position;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.Adapter#getView(int, android.view.View,
     * android.view.ViewGroup)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A row is inflated only when there is no recycled view, and its subviews are looked up
        // once and kept in the tag. A recycled row keeps the previous row's values, so each shown
        // field is set again below on every call.
        ViewHolder viewHolder;
        if (convertView == null)
        {
            viewHolder = new ViewHolder();
            convertView = (LinearLayout) mLayoutInflater.inflate(
                    R.layout.activity_fragment_history_transfer_list_item, null);

            viewHolder.mTitleMonthYear = (TextView) convertView.findViewById(R.id.activity_fragment_transfers_month);
            viewHolder.mTitleView = (TextView) convertView.findViewById(R.id.activity_fragment_history_amount);

            viewHolder.mTextTo = (TextView) convertView.findViewById(R.id.activity_fragment_history_to);
            viewHolder.mTextFrom = (TextView) convertView.findViewById(R.id.activity_fragment_history_from);
            viewHolder.mTextAmount = (TextView) convertView
                    .findViewById(R.id.activity_fragment_history_amount);
            viewHolder.mTextDate = (TextView) convertView.findViewById(R.id.activity_fragment_history_date);
            viewHolder.mTransferRecurring = (ImageView) convertView.findViewById(R.id.activity_fragment_history_recurring);
            convertView.setTag(viewHolder);
        } else
        {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        BaseTransfer object = mInput.get(position);

        // A null entry skips all binding below, so the row keeps whatever it showed before.
        if (object != null)
        {
            String transferFromName = object.getFromAccountNickName();
            String transferToName = object.getToAccountNickname();

            // Missing or empty nicknames become empty strings, so the checks and replace calls
            // below never see null.
            String to = "";
            String from = "";

            if (transferFromName != null && !transferFromName.isEmpty())
                from = transferFromName;
            if (transferToName != null && !transferToName.isEmpty())
                to = transferToName;
            // A transfer to an external account gets the warning color and a leading minus; for
            // example an amount string of 50.00 shows as -50.00. The indicator must be non-null
            // for this call.
            if (object.getToExternalAccountIndicator().equalsIgnoreCase("true"))
            {
                mExternalAmountColor = mContext.getResources().getColor(R.color.allyWarning);
                viewHolder.mTextAmount.setTextColor(mExternalAmountColor);
                viewHolder.mTextAmount.setText("-" + object.getTransferAmount());
                // Without a destination nickname, the destination bank name is masked and shown in
                // its place, followed by the masked account number.
                if (to != null && !to.isEmpty())
                {
                    viewHolder.mTextTo.setText(ActivityUtil.getMaskedAccountName(to) + " " + ActivityUtil.getMaskedAccountNumber(object.getToAccountNumber()));
                } else
                {
                    viewHolder.mTextTo.setText(ActivityUtil.getMaskedAccountName(object.getToBankName()) + " " + ActivityUtil.getMaskedAccountNumber(object.getToAccountNumber()));
                }
                // The source side follows the same rule: nickname if present, otherwise the source
                // bank name, prefixed with From.
                if (from != null && !from.isEmpty())
                {
                    viewHolder.mTextFrom.setText("From " + ActivityUtil.getMaskedAccountName(from) + " " + ActivityUtil.getMaskedAccountNumber(object.getFromAccountNumber()));
                } else
                {
                    viewHolder.mTextFrom.setText("From " + ActivityUtil.getMaskedAccountName(object.getFromBankName()) + " " + ActivityUtil.getMaskedAccountNumber(object.getFromAccountNumber()));
                }
            } else
            {
                // Internal transfers use black and no sign. A fixed word is removed from each
                // nickname before masking, so an empty nickname leaves only a space and the masked
                // number.
                mExternalAmountColor = mContext.getResources().getColor(R.color.pitchBlack);
                viewHolder.mTextAmount.setTextColor(mExternalAmountColor);


                viewHolder.mTextAmount.setText(object.getTransferAmount());
                viewHolder.mTextTo.setText(ActivityUtil.getMaskedAccountName(to.replace("Ally", "")) + " " + ActivityUtil.getMaskedAccountNumber(object.getToAccountNumber()));
                viewHolder.mTextFrom.setText("From " + ActivityUtil.getMaskedAccountName(from.replace("Ally", "")) + " " + ActivityUtil.getMaskedAccountNumber(object.getFromAccountNumber()));
            }

            // The type must be non-null; only Recurring, in any letter case, shows the icon, and
            // every other type hides it without keeping its space.
            if (object.getTransferType().equalsIgnoreCase("Recurring"))
            {
                viewHolder.mTransferRecurring.setVisibility(View.VISIBLE);
            } else
            {
                viewHolder.mTransferRecurring.setVisibility(View.GONE);
            }
            viewHolder.mTextDate.setText(ActivityUtil.covertDateFormat(object.getDate()));

            // A header shows when this row starts a new month. Row 0 always shows it; a later row
            // shows it only when the previous item's month-year text differs. For example, two
            // adjacent transfers in the same month show the header on the first and hide it on the
            // second.
            String titleMonthYear = ActivityUtil.covertToMonthYearFormat(object.getDate());

            if (position == 0)
            {
                viewHolder.mTitleMonthYear.setVisibility(View.VISIBLE);
                viewHolder.mTitleMonthYear.setText(titleMonthYear);
            } else if (position > 0)
            {
                // Comparing only with the previous item means a month gets a single header only
                // when all its rows sit next to each other in mInput.
                BaseTransfer objectPrev = (BaseTransfer) getItem(position - 1);
                String titleMonthYearPrev = ActivityUtil.covertToMonthYearFormat(objectPrev.getDate());

                if (titleMonthYear.equals(titleMonthYearPrev))
                {
                    viewHolder.mTitleMonthYear.setVisibility(View.GONE);
                } else
                {
                    viewHolder.mTitleMonthYear.setVisibility(View.VISIBLE);
                    viewHolder.mTitleMonthYear.setText(titleMonthYear);
                }
            }
        }
        return convertView;
    }

    public List<BaseTransfer> getmInput()
    {
        return mInput;
    }

    public void setmInput(List<BaseTransfer> mInput)
    {
        // Replaces the shown list without notifying the ListView and without touching
        // mOriginalList; callers must call notifyDataSetChanged themselves.
        this.mInput = mInput;
    }

    /**
     * Caches a row's subviews in its tag so findViewById runs only when the row is first inflated.
     */
    public static class ViewHolder
    {

        public TextView mTextTo;
        public TextView mTextFrom;
        public TextView mTextAmount;
        public TextView mTextDate;
        public TextView mTitleView;
        public TextView mTransferStatus;
        public TextView mTitleMonthYear;
        public ImageView mTransferRecurring;
    }

    @Override
    public Filter getFilter()
    {
        // Created on first use and reused afterwards, so every caller shares the same filter and
        // snapshot.
        if (mFilter == null)
        {
            mFilter = new CustomFilter();
        }

        return mFilter;
    }

    /**
     * android.widget.Filter runs performFiltering on a worker thread and publishResults on the
     * main thread. Both read or replace the adapter's mInput and mOriginalList.
     */
    private class CustomFilter extends Filter
    {
        @Override
        protected FilterResults performFiltering(CharSequence constraint)
        {
            FilterResults filterResults = new FilterResults();

            // The snapshot is whatever mInput holds at the first search; a null mInput here makes
            // the ArrayList constructor throw.
            if (mOriginalList == null)
            {
                mOriginalList = new ArrayList<>(
                        mInput);
            }

            // A null or empty query returns the full snapshot, so clearing the search box shows
            // every transfer again.
            if ((constraint == null) || (constraint.length() == 0))
            {
                filterResults.values = mOriginalList;
                filterResults.count = mOriginalList.size();
            } else
            {
                if (constraint != null && constraint.length() > 0)
                {
                    // Matches keep the snapshot's order, so the month headers in getView still
                    // group the same way after filtering.
                    ArrayList<BaseTransfer> filterList = new ArrayList<>();
                    for (int i = 0; i < mOriginalList.size(); i++)
                    {
                        // A row matches when the constraint, lowercased, occurs in any of these
                        // eight fields, also lowercased. The first four fields must be non-null, or
                        // the call to toLowerCase throws. A null nickname or bank name never matches.
                        if ((mOriginalList.get(i).getToAccountNumber()
                                .toLowerCase()).contains(constraint.toString().toLowerCase()) || (mOriginalList.get(i).getFromAccountNumber().toLowerCase()).contains(constraint.toString().toLowerCase()) ||
                                (mOriginalList.get(i).getTransferAmount()
                                        .toLowerCase()).contains(constraint.toString().toLowerCase()) || (ActivityUtil.covertDateFormat(mOriginalList.get(i).getDate())).toLowerCase().contains(constraint.toString().toLowerCase()) ||
                                fieldContains(mOriginalList.get(i).getToAccountNickname(), constraint) || fieldContains(mOriginalList.get(i).getFromAccountNickName(), constraint) ||
                                fieldContains(mOriginalList.get(i).getToBankName(), constraint) || fieldContains(mOriginalList.get(i).getFromBankName(), constraint))
                        {

                            BaseTransfer historyTransferDetails = mOriginalList.get(i);
                            historyTransferDetails.setToAccountNumber(mOriginalList.get(i)
                                    .getToAccountNumber());
                            historyTransferDetails.setFromAccountNumber(mOriginalList.get(i).getFromAccountNumber());
                            historyTransferDetails.setTransferAmount(mOriginalList.get(i).getTransferAmount());
                            historyTransferDetails.setDate(mOriginalList.get(i).getDate());
                            historyTransferDetails.setFromAccountNickName(mOriginalList.get(i).getFromAccountNickName());
                            historyTransferDetails.setToAccountNickname(mOriginalList.get(i).getToAccountNickname());
                            filterList.add(historyTransferDetails);
                        }
                    }
                    // The count decides the branch in publishResults: zero shows the no-results
                    // view.
                    filterResults.count = filterList.size();
                    filterResults.values = filterList;
                }
            }
            return filterResults;
        }

        /**
         * Case-insensitive substring test that treats a null field as no match; for example, the
         * field Savings matches the query SAV.
         */
        private boolean fieldContains(String field, CharSequence constraint)
        {
            return field != null && field.toLowerCase().contains(constraint.toString().toLowerCase());
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results)
        {
            // The result list replaces mInput, so getCount and getView show only the matches until
            // an empty query restores the snapshot.
            mInput = (ArrayList<BaseTransfer>) results.values;
            // With matches, the adapter currently set on mListView is notified and the no-results
            // view hidden; with none, this adapter is notified and the view shown.
            if (results.count > 0)
            {
                ((BaseAdapter) mListView.getAdapter()).notifyDataSetChanged();
                mNoResults.setVisibility(View.GONE);
            } else
            {
                notifyDataSetChanged();
                mNoResults.setVisibility(View.VISIBLE);
            }
        }
    }
}
