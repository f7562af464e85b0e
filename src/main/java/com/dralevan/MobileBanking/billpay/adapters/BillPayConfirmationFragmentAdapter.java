/*
 * Feeds a list view the rows of a bill payment confirmation screen, where each
 * TransfersFragmentListInput supplies a label and a value and the row position decides how the
 * value is drawn. getView inflates a row once, caches its three text views in a ViewHolder kept as
 * the view's tag, and rebinds them on every call. Row 3 renders its value plus an appended message
 * as HTML. Rows 0 and 1 split the value into text and an account number shown beside it. All other
 * rows show the raw value with the account-number view hidden.
 */
package com.dralevan.MobileBanking.billpay.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.transfers.adapters.TransfersFragmentListInput;
import com.dralevan.MobileBanking.utilities.TypefacedTextView;
import com.dralevan.MobileBanking.utilities.Utilities;

import java.util.List;

public class BillPayConfirmationFragmentAdapter extends BaseAdapter {

    /**
     * Held by reference and must be non-null, because getCount reads its size with no check.
     */
    private List<TransfersFragmentListInput> mListInputData;
    private Context mContext;

    public BillPayConfirmationFragmentAdapter(Context context,
                                              List<TransfersFragmentListInput> listInputData) {
        mContext = context;
        mListInputData = listInputData;
    }

    /**
     * Caches the row's views so findViewById runs only when a row is first inflated, not on each
     * rebind.
     */
    public static class ViewHolder {
        public TextView optionLabel;
        public TextView detailField;
        public TextView accountNumber;
    }

    @Override
    public int getCount() {
        return mListInputData.size();
    }

    @Override
    public Object getItem(int position) {
        TransfersFragmentListInput result = null;
        // An empty or null list gives null, but an out-of-range position on a non-empty list
        // throws from List.get.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder listItemHolder;
        if (convertView == null) {
            listItemHolder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Passing the parent with attachToRoot false applies the parent's layout params while
            // leaving the list to attach the row itself.
            convertView = inflater.inflate(R.layout.bill_pay_confirmation_list_item, parent, false);
            listItemHolder.optionLabel = (TypefacedTextView) convertView.findViewById(R.id.label);
            listItemHolder.detailField = (TypefacedTextView) convertView.findViewById(R.id.payment_intstruction);
            listItemHolder.accountNumber = (TypefacedTextView) convertView.findViewById(R.id.account_number);
            convertView.setTag(listItemHolder);
        } else {
           // A recycled row carries the holder stored at inflation, so its views need no fresh
           // lookup.
           listItemHolder = (ViewHolder)convertView.getTag();
        }
        // Set the view description information.
        TransfersFragmentListInput transferAdapterInput = (TransfersFragmentListInput) getItem(position);

        // Set Transfer Fields Labels
        listItemHolder.optionLabel.setText(transferAdapterInput.getLabel());

        // Set Transfer Fields Values
        //For DeliveryDate, append the delivery date message and render it as HTML
        if (position==3)
        {
            // The account view is hidden explicitly because a recycled row may have been shown by
            // the rows 0 and 1 branch.
            listItemHolder.accountNumber.setVisibility(View.GONE);
        	// Multi-line lets the appended delivery message wrap instead of being cut to one line.
        	listItemHolder.detailField.setSingleLine(false);
        	// The value and the message are joined before Html.fromHtml, so markup in either
        	// string is rendered.
        	listItemHolder.detailField.setText(Html.fromHtml(transferAdapterInput.getFirstField() + mContext.getResources().getString(R.string.billpay_confirmation_deliveryDate_message)));
        }
        else if ((position == 0) || (position ==1 && transferAdapterInput.getFirstField() != null)) {
            // Index 0 goes to the detail field and index 1 to the account view, so the split
            // result needs at least two elements. Row 1 takes this path only when its value is
            // non-null; a null value falls through to the plain branch.
            String[] firstField = Utilities.splitStringFromAccountNumber(transferAdapterInput.getFirstField());
            listItemHolder.detailField.setText(firstField[0]);
            listItemHolder.accountNumber.setText("  " +firstField[1]);
            // Made visible again because the same view may have been hidden when it last showed
            // row 3 or a plain row.
            listItemHolder.accountNumber.setVisibility(View.VISIBLE);
        } else {
            listItemHolder.accountNumber.setVisibility(View.GONE);
            listItemHolder.detailField.setText(transferAdapterInput.getFirstField());
        }
        return convertView;
    }

}
