package com.dralevan.MobileBanking.pop.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;

import java.util.List;

/**
 * The Class PopNotesEmailSelectionAdapter is the adapter to inflate the view
 * for select email screen.
 */
public class PopNotesEmailSelectionAdapter extends BaseAdapter {

    /**
     * instance for the layout inflater.
     */
    private LayoutInflater mInflater;

    /**
     * the adapters data.
     */
    private List<String> mItems;

    /**
     * The currently chosen email. It is compared without regard to case, and null means no row is
     * marked.
     */
    private String selectedEmail;

    /**
     * The Class ViewHolder is to hold the views.
     */
    public static class ViewHolder {

        /**
         * The imageview to show selected email.
         */
        public ImageView imageView;

        /**
         * The email id.
         */
        public TextView email;

    }

    /**
     * Instantiates a new pop notes email selection adapter.
     *
     * @param aContext the a context
     * @param aItems   the a items
     * @param emailId  the selected email
     */
    public PopNotesEmailSelectionAdapter(final Context aContext,
                                         final List<String> aItems, final String emailId) {
        this.mItems = aItems;
        mInflater = LayoutInflater.from(aContext);
        selectedEmail = emailId;
    }

    @Override
    public int getCount() {
        // Assumes the list is not null; a null list throws here.
        return mItems.size();
    }

    @Override
    public long getItemId(final int pPostion) {
        return pPostion;
    }

    @Override
    public Object getItem(final int pPostion) {
        // The position must be within 0..size-1.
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
        String email;
        if (pConvertView == null) {
            holder = new ViewHolder();
            // Inflated against the parent without attaching, so the row's XML layout params apply.
            // The layout and ids are shared with the phone-selection screen.
            pConvertView = mInflater.inflate(
                    R.layout.pop_2fa_select_phone_list_item_layout, parent, false);
            holder.email = (TextView) pConvertView.findViewById(R.id.pop_2fa_phone_number);
            holder.imageView = (ImageView) pConvertView
                    .findViewById(R.id.pop_2fa_phone_number_select_image);
            pConvertView.setTag(holder);
        } else {
            // Get the ViewHolder back to get fast access to the TextView
            // and the ImageView.
            holder = (ViewHolder) pConvertView.getTag();
        }
        // Bind the data efficiently with the holder.
        email = (String) getItem(pPos);
        if ((email != null) && (selectedEmail != null) &&
                (email.equalsIgnoreCase(selectedEmail))) {
            holder.imageView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the space for the checkmark, so the text lines up
            // on every row.
            holder.imageView.setVisibility(View.INVISIBLE);
        }
        holder.email.setText(email);
        return pConvertView;
    }
}
