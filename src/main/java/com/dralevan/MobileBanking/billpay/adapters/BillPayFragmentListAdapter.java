/*
 * Backs the editable bill payment form: rows 0 and 1 use an account layout with label, value,
 * account number and a second field, and later rows use a simpler two-field layout.
 * getItemViewType and getViewTypeCount tell the list which layout each row needs, so recycled
 * views only come back to rows of the same kind. Hint strings for positions 0 to 3 are loaded once
 * in the constructor and indexed by position in getView, so a fifth row would overrun the array.
 * Each item's editable flag drives three things: whether the row is clickable, whether the edit
 * arrow shows, and how the text is recolored. For non-account rows, getView chooses a display case
 * from whether the first and second fields are null or empty.
 */
package com.dralevan.MobileBanking.billpay.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.transfers.adapters.TransfersFragmentListInput;

import java.util.List;

public class BillPayFragmentListAdapter extends BaseAdapter {

    /**
     * View type ids must lie between 0 and getViewTypeCount() minus 1 for the list's recycler.
     */
    private static final int ACCOUNT_LIST_ITEM = 0;

    private static final int NON_ACCOUNT_LIST_ITEM = 1;
    /**
     * Written by getItemViewType; only the returned value is read.
     */
    int viewType;
    private List<TransfersFragmentListInput> mListInputData;
    private Context mContext;
    /**
     * One hint per row position from 0 to 3, looked up by position on every bind.
     */
    private String[] textViewHint;

    public BillPayFragmentListAdapter(Context context, List<TransfersFragmentListInput> listInputData) {
        mContext = context;
        mListInputData = listInputData;
        // Resources are resolved once here rather than on each getView call.
        textViewHint = new String[]{mContext.getResources().getString(R.string.to_account_hint), mContext.getResources()
                .getString(R.string.from_account_hint), mContext.getResources()
                .getString(R.string.billpay_amountHint), mContext.getResources()
                .getString(R.string.billpay_dateHint)};

    }

    public static class ViewHolder {
        public TextView transferOptionLabel;
        public TextView transferDetailFirstField;
        public ImageView editArrow;
        public TextView transferAccountNumber;
        public TextView transferDetailSecondField;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows instead of throwing.
        int result = 0;
        if (mListInputData != null) {
            result = mListInputData.size();
        }
        return result;
    }

    @Override
    public Object getItem(int position) {
        TransfersFragmentListInput result = null;
        if (mListInputData != null && !mListInputData.isEmpty()) {
            result = mListInputData.get(position);
        }
        return result;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first two rows are account rows; every later position uses the non-account
        // layout.
        if (position == 0 || position == 1) {
            viewType = ACCOUNT_LIST_ITEM;
        } else {
            viewType = NON_ACCOUNT_LIST_ITEM;
        }
        return viewType;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the two ids returned by getItemViewType.
        return 2;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public boolean isEnabled(int position) {
        TransfersFragmentListInput transferAdapterInput = (TransfersFragmentListInput) getItem(position);
        // A row is clickable only when its input is flagged editable.
        return transferAdapterInput.getIsEditable();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder listItemHolder;
        // The type is computed before the convertView check so that inflation picks the matching
        // layout and holder fields.
        int type = getItemViewType(position);

        if (convertView == null) {
            listItemHolder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            switch (type) {
                case ACCOUNT_LIST_ITEM:
                    // This layout owns the label and account-number views that only account rows
                    // bind.
                    convertView = inflater.inflate(R.layout.transfer_account_list_item, parent, false);

                    listItemHolder.transferOptionLabel = (TextView) convertView.findViewById(R.id.transfer_account_option_field_label);

                    listItemHolder.transferDetailFirstField = (TextView) convertView.findViewById(R.id.transfer_account_number_detail_field);

                    listItemHolder.transferAccountNumber = (TextView) convertView.findViewById(R.id.transfer_account_number);

                    listItemHolder.transferDetailSecondField = (TextView) convertView.findViewById(R.id.transfer_available_balance_field);

                    // The hint is set here and again on every bind, so a recycled view shows the
                    // hint of its current position.
                    listItemHolder.transferDetailSecondField.setHint(textViewHint[position]);
                    listItemHolder.transferDetailSecondField.setHintTextColor(mContext.getResources().getColor(R.color.allyLightGray));
                    listItemHolder.editArrow = (ImageView) convertView.findViewById(R.id.editArrow);
                    break;

                case NON_ACCOUNT_LIST_ITEM:
                    // This layout has no label or account-number view, so those holder fields stay
                    // null for non-account rows.
                    convertView = inflater.inflate(R.layout.billpay_non_account_list_item, null);

                    listItemHolder.transferDetailFirstField = (TextView) convertView.findViewById(R.id.transfer_non_account_first_field);
                    listItemHolder.transferDetailSecondField = (TextView) convertView.findViewById(R.id.transfer_hintText);
                    listItemHolder.transferDetailSecondField.setHint(textViewHint[position]);
                    listItemHolder.transferDetailSecondField.setHintTextColor(mContext.getResources().getColor(R.color.allyLightGray));
                    listItemHolder.editArrow = (ImageView) convertView.findViewById(R.id.editArrow);
                    break;

                default:
                    break;
            }

            convertView.setTag(listItemHolder);
        } else {
            listItemHolder = (ViewHolder) convertView.getTag();
        }
        // Set again on every bind because a recycled view still holds the hint of the position it
        // last showed.
        listItemHolder.transferDetailSecondField.setHint(textViewHint[position]);

        // Set the view description information.
        TransfersFragmentListInput transferAdapterInput = (TransfersFragmentListInput) getItem(position);

        // Set Label
        if (type == ACCOUNT_LIST_ITEM) {
            // Only account rows reach these setters; the non-account holder has no label or
            // account-number view.
            listItemHolder.transferOptionLabel.setText(transferAdapterInput.getLabel());

            listItemHolder.transferDetailFirstField.setText(transferAdapterInput.getFirstField());

            listItemHolder.transferAccountNumber.setText(transferAdapterInput.getTransferAccountNumber());
        }

        // Set Transfer Fields Values based on conditions
        if (transferAdapterInput.getSecondField() != null && type == ACCOUNT_LIST_ITEM) {
            // For account rows the second field is written only when non-null.
            listItemHolder.transferDetailSecondField.setText(transferAdapterInput.getSecondField());
        } else if (type == NON_ACCOUNT_LIST_ITEM && transferAdapterInput.getFirstField() != null
                && transferAdapterInput.getSecondField() != null && !transferAdapterInput.getSecondField().isEmpty()) {

            // firstField and secondField are not null and
            // secondField is not empty
            listItemHolder.transferDetailFirstField.setVisibility(View.VISIBLE);
            // Reached when both fields are non-null and the second is non-empty. For example,
            // first "Pay" and second "Due" shows both, with the second in the warning color at 15.
            listItemHolder.transferDetailSecondField.setVisibility(View.VISIBLE);
            listItemHolder.transferDetailFirstField.setText(transferAdapterInput.getFirstField());

            // will change the look of the second field
            listItemHolder.transferDetailSecondField.setTextColor(mContext.getResources()
                    .getColor(R.color.allyWarning));
            // The float overload of setTextSize uses scaled pixels, so this is 15sp.
            listItemHolder.transferDetailSecondField.setTextSize(15);
            // set the second field information here
            listItemHolder.transferDetailSecondField.setText(transferAdapterInput.getSecondField());
        } else if (type == NON_ACCOUNT_LIST_ITEM && transferAdapterInput.getFirstField() != null
                && !transferAdapterInput.getFirstField().isEmpty()) {

            // Reached when the first field is non-empty and the second is null or empty, because
            // the previous case failed. For example, first "Monthly" and second "" shows only the
            // first and hides the second.
            listItemHolder.transferDetailFirstField.setVisibility(View.VISIBLE);
            listItemHolder.transferDetailSecondField.setVisibility(View.GONE);
            // firstField is set here
            listItemHolder.transferDetailFirstField.setText(transferAdapterInput.getFirstField());
            // The text is still written, even though the view was just hidden.
            listItemHolder.transferDetailSecondField.setText(transferAdapterInput.getSecondField());
        } else if (type == NON_ACCOUNT_LIST_ITEM && transferAdapterInput.getFirstField() != null
                && transferAdapterInput.getSecondField() != null && transferAdapterInput.getFirstField().equals("")
                && transferAdapterInput.getSecondField().equals("")) {
            // Both fields equal "": the first view is hidden and the second stays visible with
            // empty text, so its position hint shows instead.
            listItemHolder.transferDetailFirstField.setVisibility(View.GONE);
            listItemHolder.transferDetailSecondField.setVisibility(View.VISIBLE);
            listItemHolder.transferDetailFirstField.setText(transferAdapterInput.getFirstField());
            listItemHolder.transferDetailSecondField.setText(transferAdapterInput.getSecondField());
        }

        // set the right arrow for only editable cases
        if (!transferAdapterInput.getIsEditable()) {
            // Non-editable rows lose the arrow and keep whatever text colors they already have.
            listItemHolder.editArrow.setVisibility(View.GONE);

        } else {
            listItemHolder.editArrow.setVisibility(View.VISIBLE);
            // Editable rows always recolor the first field to the detail text color.
            int color = mContext.getResources().getColor(R.color.allyTransferDetailTextColor);
            listItemHolder.transferDetailFirstField.setTextColor(color);
            // Each check reads the visibility set earlier in this call, so it depends on the
            // display case chosen above.
            if (listItemHolder.transferDetailSecondField.getVisibility() == View.VISIBLE && type == ACCOUNT_LIST_ITEM) {
                listItemHolder.transferDetailSecondField.setTextColor(color);
            } else if (listItemHolder.transferDetailSecondField.getVisibility() == View.VISIBLE && type == NON_ACCOUNT_LIST_ITEM
                    && transferAdapterInput.getSecondField() != null && transferAdapterInput.getSecondField().isEmpty()) {
                // A visible but empty second field on an editable non-account row takes the hint
                // text color.
                listItemHolder.transferDetailSecondField.setTextColor(mContext.getResources().getColor(R.color.hint_textColor));
            } else if (listItemHolder.transferDetailSecondField.getVisibility() == View.VISIBLE
                    && type == NON_ACCOUNT_LIST_ITEM && transferAdapterInput.getSecondField() != null
                    && !transferAdapterInput.getSecondField().isEmpty()) {
                // A non-empty second field is recolored red here, replacing the warning color set
                // in the display case above.
                listItemHolder.transferDetailSecondField.setTextColor(mContext.getResources().getColor(R.color.allyRed));

            }

        }
        return convertView;
    }

}
