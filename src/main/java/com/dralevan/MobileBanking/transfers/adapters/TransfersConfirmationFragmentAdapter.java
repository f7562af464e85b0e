/*
 * Builds the rows of a transfer confirmation list from TransfersFragmentListInput items, each
 * showing a label beside a detail value. Rows are reused through a ViewHolder kept in the view
 * tag, and getView chooses the content by position: row 3 holds date text with an HTML line break
 * for external transfers or in edit mode, rows 0 and 1 split an account name from its number, and
 * other rows show the first field alone.
 */
package com.dralevan.MobileBanking.transfers.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.utilities.TypefacedTextView;
import com.dralevan.MobileBanking.utilities.Utilities;

import java.util.List;

public class TransfersConfirmationFragmentAdapter extends BaseAdapter {
    private boolean mIsEditMode = false;
    private boolean mIsExternalTransfer = false;
    /**
     * Holds the three text views of a row so a recycled row skips the findViewById lookups.
     */
    public static class ViewHolder {
        public TextView optionLabel;
        public TextView detailField;
        public TextView accountNumber;
    }
    private List<TransfersFragmentListInput> mListInputData;
    private Context mContext;

    public TransfersConfirmationFragmentAdapter(Context context, List<TransfersFragmentListInput> listInputData, boolean isEditMode, boolean isExternalTransfer) {
        mContext = context;
        mListInputData = listInputData;
        mIsEditMode =  isEditMode;
        mIsExternalTransfer =  isExternalTransfer;
    }

    @Override
    public int getCount() {
        return mListInputData.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null when the list is null or empty instead of indexing into it.
        TransfersFragmentListInput transfersFragmentListInput = null;
        if (mListInputData != null && !mListInputData.isEmpty()) {
            transfersFragmentListInput = mListInputData.get(position);
        }
        return transfersFragmentListInput;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater mInflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.bill_pay_confirmation_list_item, parent, false);
            viewHolder.optionLabel = (TypefacedTextView) convertView.findViewById(R.id.label);
            viewHolder.detailField = (TypefacedTextView) convertView.findViewById(R.id.payment_intstruction);
            viewHolder.accountNumber = (TypefacedTextView) convertView.findViewById(R.id.account_number);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        TransfersFragmentListInput transferAdapterInput = (TransfersFragmentListInput) getItem(position);
        viewHolder.optionLabel.setText(transferAdapterInput.getLabel());
        // Row 3 in edit mode replaces its own label with the date label and allows a multi-line
        // detail; external transfers also append ":" and the second field after a <br/>, which
        // Html.fromHtml turns into a line break.
        if(mIsEditMode && position == 3){
            viewHolder.optionLabel.setText(mContext.getResources().getString(R.string.billpay_date));
            viewHolder.detailField.setSingleLine(false);
            if(! mIsExternalTransfer){
                viewHolder.detailField.setText(Html.fromHtml(transferAdapterInput.getFirstField()+ mContext.getResources().getString(R.string.billpay_confirmation_deliveryDate_message)));
            }else{
                viewHolder.detailField.setText(Html.fromHtml(transferAdapterInput.getFirstField()+ mContext.getResources().getString(R.string.billpay_confirmation_deliveryDate_message)+":<br/>"+transferAdapterInput.getSecondField()));
            }

        }else if(mIsExternalTransfer && position == 3){
            // Hidden here because a recycled row may still show an account number from an earlier
            // position.
            viewHolder.accountNumber.setVisibility(View.GONE);
            viewHolder.detailField.setSingleLine(false);
            viewHolder.detailField.setText(Html.fromHtml(transferAdapterInput.getFirstField()+ mContext.getResources().getString(R.string.billpay_confirmation_deliveryDate_message)+":<br/>"+transferAdapterInput.getSecondField()));
        }else if(position == 0 || (position == 1 && transferAdapterInput.getFirstField() != null)){
            // Split the account name from its number, falling back to the masked form
            String[] address = Utilities.splitStringFromAccountNumber(transferAdapterInput.getFirstField());
            // Row 1 reaches this branch only with a non-null first field. When the plain split
            // gives no name, or the literal text "null", the star-masked split is used instead and
            // "***" is stripped from the name part.
            if (address[0] == null || address[0].equals("null")) {
                address = Utilities.splitStringFromAccountNumberContainingStar(transferAdapterInput.getFirstField());
                address[0] = address[0].replace("***", "");
            }
            viewHolder.detailField.setText(address[0]);
            // Two leading spaces keep the number visually apart from the name in the detail field.
            viewHolder.accountNumber.setText("  "+address[1]);
            viewHolder.accountNumber.setVisibility(View.VISIBLE);
        }
        else
        {
            // Remaining rows hide the account number and show the first field unchanged.
            viewHolder.accountNumber.setVisibility(View.GONE);
            viewHolder.detailField.setText(transferAdapterInput.getFirstField());
        }
        return convertView;
    }
}
