/*
 * Binds a list of transfer form rows, each a TransfersFragmentListInput, to views for an
 * AdapterView. Positions 0 and 1 use an account layout with a label, first field, account number
 * and second field. Every later position uses a two-field layout whose field visibility and colors
 * depend on which fields are empty. Each row's hint comes from a six-entry string array indexed by
 * position. The editable flag drives whether a row is clickable, its text color and, together with
 * the arrow flag, the edit arrow. ViewHolder caches a row's child views in the view tag, so
 * recycled rows skip the lookups.
 */
package com.dralevan.MobileBanking.transfers.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;

import java.util.List;

public class TransfersFragmentListAdapter extends BaseAdapter {

    /**
     * View type ids; getViewTypeCount returns 2, so these must stay 0 and 1, and the framework
     * only hands getView a recycled view of the same type.
     */
    private static final int ACCOUNT_LIST_ITEM = 0;
    private static final int NON_ACCOUNT_LIST_ITEM = 1;
    private List<TransfersFragmentListInput> mListInputData;
    private Context mContext;
    /**
     * Hint per row, indexed by position, so getView needs a position from 0 to 5.
     */
    private String[] textViewHint;
    int viewType;

    public TransfersFragmentListAdapter(Context context, List<TransfersFragmentListInput> listInputData) {
        mContext = context;
        mListInputData = listInputData;
        // Order is the row order: entries 0 and 1 hint the two account rows, and entries 2 to 5
        // hint the later rows.
        textViewHint = new String[] {
                mContext.getResources().getString(R.string.from_account_hint),
                mContext.getResources().getString(R.string.to_account_hint),
                mContext.getResources().getString(R.string.amount_hint),
                mContext.getResources().getString(R.string.date_hint),
                mContext.getResources().getString(R.string.transfer_frequency_hint),
                mContext.getResources().getString(R.string.transfer_endItem_hint) };
    }

    @Override
    public Object getItem(int position) {
        // Null or empty data gives null; for non-empty data, an out-of-range position throws from
        // List.get.
        TransfersFragmentListInput transferAdapterInput = null;
        if (mListInputData != null && !(mListInputData.isEmpty())) {
            transferAdapterInput = (TransfersFragmentListInput) mListInputData.get(position);
        }
        return transferAdapterInput;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public boolean isEnabled(int position) {
        // Rows whose input is not editable report disabled, so the list does not treat them as
        // clickable.
        TransfersFragmentListInput transferAdapterInput = (TransfersFragmentListInput) getItem(position);
        return transferAdapterInput.getIsEditable();
    }

    @Override
    public int getCount() {
        return mListInputData == null ? 0 : mListInputData.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not follow an item when the data changes.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: positions 0 and 1 give ACCOUNT_LIST_ITEM (0), and position 2 and up give
        // NON_ACCOUNT_LIST_ITEM (1).
        if (position == 0 || position == 1)
            viewType = ACCOUNT_LIST_ITEM;
        else
            viewType = NON_ACCOUNT_LIST_ITEM;

        return viewType;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        TransfersFragmentListInput transferAdapterInput;
        LayoutInflater inflater = null;
        // The type is decided once, so the inflation switch and the binding branches below agree.
        int listViewItemType = getItemViewType(position);

        transferAdapterInput = (TransfersFragmentListInput) getItem(position);

        if (convertView == null) {
            holder = new ViewHolder();
            inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            switch (listViewItemType) {
            case ACCOUNT_LIST_ITEM:
                // Passing the parent with attach false applies its layout params without adding
                // the view; the list adds it.
                convertView = inflater.inflate(R.layout.transfer_account_list_item, parent, false);
                holder.transferOptionLabel = (TextView) convertView.findViewById(R.id.transfer_account_option_field_label);
                holder.transferDetailFirstField = (TextView) convertView.findViewById(R.id.transfer_account_number_detail_field);
                holder.transferAccountNumber = (TextView) convertView.findViewById(R.id.transfer_account_number);
                holder.transferDetailSecondField = (TextView) convertView.findViewById(R.id.transfer_available_balance_field);
                holder.transferDetailSecondField.setHint(textViewHint[position]);
                holder.transferDetailSecondField.setHintTextColor(mContext.getResources().getColor(R.color.allyLightGray));
                holder.editArrow = (ImageView) convertView.findViewById(R.id.editArrow);
                break;
            case NON_ACCOUNT_LIST_ITEM:
                // With a null root, the layout's own root layout params are not applied.
                convertView = inflater.inflate(R.layout.billpay_non_account_list_item, null);
                holder.transferDetailFirstField = (TextView) convertView.findViewById(R.id.transfer_non_account_first_field);
                holder.transferDetailSecondField = (TextView) convertView.findViewById(R.id.transfer_hintText);
                holder.transferDetailSecondField.setHint(textViewHint[position]);
                holder.transferDetailSecondField.setHintTextColor(mContext.getResources().getColor(R.color.allyLightGray));
                holder.editArrow = (ImageView) convertView.findViewById(R.id.editArrow);
                break;
            }
            // The holder is stored in the tag so a recycled row reuses its looked-up views.
            convertView.setTag(holder);
        }
        else
            holder = (ViewHolder) convertView.getTag();

        // A recycled non-account view may have been built for another position, so its hint is
        // reset for this one.
        if (listViewItemType == NON_ACCOUNT_LIST_ITEM)
            holder.transferDetailSecondField.setHint(textViewHint[position]);

        // Account rows rewrite all three texts on every bind, replacing values left by a recycled
        // view.
        if (listViewItemType == 0) {
            holder.transferOptionLabel.setText(transferAdapterInput.getLabel());
            holder.transferDetailFirstField.setText(transferAdapterInput.getFirstField());
            holder.transferAccountNumber.setText(transferAdapterInput.getTransferAccountNumber());
        }

        // Populate list view items in transfers and billpay screens based on list item type and input data passed
        if (transferAdapterInput.getSecondField() != null && listViewItemType == 0)
            holder.transferDetailSecondField.setText(transferAdapterInput.getSecondField());
        else if ((listViewItemType == 1) && (transferAdapterInput.getFirstField() != null)
                && (transferAdapterInput.getSecondField() != null) && !(transferAdapterInput.getSecondField().isEmpty())) {
            // Chosen for a non-account row with a non-null first field and a non-empty second
            // field. For example, with first "A" and second "B", both fields show, and the second
            // uses text size 15 in scaled pixels.
            holder.transferDetailFirstField.setVisibility(View.VISIBLE);
            holder.transferDetailSecondField.setVisibility(View.VISIBLE);
            holder.transferDetailFirstField.setText(transferAdapterInput.getFirstField());
            holder.transferDetailSecondField.setTextColor(mContext.getResources().getColor(R.color.allyWarning));
            holder.transferDetailSecondField.setTextSize(15);
            holder.transferDetailSecondField.setText(transferAdapterInput.getSecondField());
        }
        else if (listViewItemType == 1 && transferAdapterInput.getFirstField() != null && !(transferAdapterInput.getFirstField().isEmpty())) {
            // Chosen when the second field is null or empty but the first has text: only the first
            // field shows.
            holder.transferDetailFirstField.setVisibility(View.VISIBLE);
            holder.transferDetailSecondField.setVisibility(View.GONE);
            holder.transferDetailFirstField.setText(transferAdapterInput.getFirstField());
            holder.transferDetailSecondField.setText(transferAdapterInput.getSecondField());
        }
        else if (listViewItemType == 1 && (transferAdapterInput.getFirstField() != null)
                && (transferAdapterInput.getSecondField() != null)
                && transferAdapterInput.getFirstField().equals("") && transferAdapterInput.getSecondField().equals("")) {
            // Chosen when both fields are empty strings: the first field hides and the second
            // shows its hint alone.
            holder.transferDetailFirstField.setVisibility(View.GONE);
            holder.transferDetailSecondField.setVisibility(View.VISIBLE);
            holder.transferDetailFirstField.setText(transferAdapterInput.getFirstField());
            holder.transferDetailSecondField.setText(transferAdapterInput.getSecondField());
        }

        // Grey out text of non-editable items, otherwise color it by item type and content
        if (!transferAdapterInput.getIsEditable()) {
            // Runs after the branches above so the visibility checks see this bind's choice; a
            // hidden second field keeps its color.
            holder.transferDetailFirstField.setTextColor(mContext.getResources().getColor(R.color.billpay_inprogress_view_background));
            if (holder.transferDetailSecondField.getVisibility() == View.VISIBLE)
                holder.transferDetailSecondField.setTextColor(mContext.getResources().getColor(
                        R.color.billpay_inprogress_view_background));
        }
        else {
            holder.transferDetailFirstField.setTextColor(mContext.getResources().getColor(R.color.allyTransferDetailTextColor));

            // Editable rows: an account row's visible second field gets the detail color, a
            // non-account empty second field gets the hint color, and a non-empty one gets red.
            if (holder.transferDetailSecondField.getVisibility() == View.VISIBLE && listViewItemType == 0)
                holder.transferDetailSecondField.setTextColor(mContext.getResources().getColor(R.color.allyTransferDetailTextColor));
            else if (holder.transferDetailSecondField.getVisibility() == View.VISIBLE && listViewItemType == 1
                    && transferAdapterInput.getSecondField() != null && transferAdapterInput.getSecondField().isEmpty()) {
                holder.transferDetailSecondField.setTextColor(mContext.getResources().getColor(R.color.hint_textColor));
            }
            else if (holder.transferDetailSecondField.getVisibility() == View.VISIBLE && listViewItemType == 1
                    && transferAdapterInput.getSecondField() != null && !transferAdapterInput.getSecondField().isEmpty()) {
                holder.transferDetailSecondField.setTextColor(mContext.getResources().getColor(R.color.allyRed));
            }
        }

        // The arrow shows only when the input enables it and is editable; otherwise it is removed
        // from layout.
        if (transferAdapterInput.getIsEditArrowEnabled() && transferAdapterInput.getIsEditable())
            holder.editArrow.setVisibility(View.VISIBLE);
        else
            holder.editArrow.setVisibility(View.GONE);

        return convertView;
    }

    public static class ViewHolder {
        public TextView transferOptionLabel, transferDetailFirstField, transferAccountNumber, transferDetailSecondField;
        public ImageView editArrow;
    }
}
