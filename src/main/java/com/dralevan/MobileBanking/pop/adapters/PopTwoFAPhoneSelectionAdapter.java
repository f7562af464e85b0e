package com.dralevan.MobileBanking.pop.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.utilities.Utilities;

import java.util.List;

/**
 * The Class PopTwoFAPhoneSelectionAdapter is the adapter to inflate the view
 * for select phone number screen.
 */
public class PopTwoFAPhoneSelectionAdapter extends BaseAdapter {

    /**
     * instance for the layout inflater.
     */
    private LayoutInflater mInflater;

    /**
     * the adapters data.
     */
    private List<String> mItems;

    /**
     * The selected number. It is matched after removing formatting, so differently formatted
     * copies of the same number still match.
     */
    private String selectedPhoneNumber;

    /**
     * The Class ViewHolder is to hold the views.
     */
    public static class ViewHolder {

        /**
         * The imageview to show selected phone number.
         */
        public ImageView imageView;

        /**
         * The phone number.
         */
        public TextView phoneNumber;

    }

    /**
     * Instantiates a new pop2 f a phone selection adapter.
     *
     * @param aContext    the a context
     * @param aItems      the a items
     * @param phoneNumber the selected phone number
     */
    public PopTwoFAPhoneSelectionAdapter(final Context aContext,
                                         final List<String> aItems, final String phoneNumber) {
        this.mItems = aItems;
        mInflater = LayoutInflater.from(aContext);
        selectedPhoneNumber = phoneNumber;
    }

    @Override
    public int getCount() {
        // Assumes mItems is not null.
        return mItems.size();
    }

    @Override
    public long getItemId(final int pPostion) {
        return pPostion;
    }

    @Override
    public Object getItem(final int pPostion) {
        return mItems.get(pPostion);
    }

    @Override
    public View getView(final int pPos, View pConvertView, final ViewGroup parent) {
        // A ViewHolder keeps references to children views to avoid unnecessary
        // calls to findViewById() on each row.
        ViewHolder holder;
        // When convertView is not null, we can reuse it directly, there is
        // no need
        // to re-inflate it. We only inflate a new View when the convertView
        // supplied
        // by ListView is null.
        String phoneContact;
        if (pConvertView == null) {
            holder = new ViewHolder();
            // The same row layout as the email selection screen, inflated against the parent
            // without attaching.
            pConvertView = mInflater.inflate(
                    R.layout.pop_2fa_select_phone_list_item_layout, parent, false);
            holder.phoneNumber = (TextView) pConvertView.findViewById(R.id.pop_2fa_phone_number);
            holder.imageView = (ImageView) pConvertView
                    .findViewById(R.id.pop_2fa_phone_number_select_image);
            pConvertView.setTag(holder);
        } else {
            // Get the ViewHolder back to get fast access to the TextView
            // and the ImageView.
            holder = (ViewHolder) pConvertView.getTag();
        }
        // Bind the data efficiently with the holder.
        phoneContact = (String) getItem(pPos);
        // Both numbers go through Utilities.removeFormat before the comparison, so formatting
        // differences in the stored strings do not prevent a match. A null on either side leaves
        // the row unmarked.
        if ((phoneContact != null) && (selectedPhoneNumber != null) &&
                (Utilities.removeFormat(phoneContact).equalsIgnoreCase(
                        Utilities.removeFormat(selectedPhoneNumber)))) {
            holder.imageView.setVisibility(View.VISIBLE);
        } else {
            holder.imageView.setVisibility(View.INVISIBLE);
        }
        // The number is normalised with removeFormat and then shown in one uniform format through
        // Utilities.formatPhone, whatever format the list stored.
        holder.phoneNumber.setText(Utilities.formatPhone(Utilities.removeFormat(phoneContact)));
        return pConvertView;
    }
}
