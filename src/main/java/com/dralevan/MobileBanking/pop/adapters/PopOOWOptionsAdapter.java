package com.dralevan.MobileBanking.pop.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.utilities.AllyBankLogger;
import com.dralevan.common.objects.pop.Options;

import java.util.List;

/**
 * The Class PopOOWOptionsAdapter is to populate the OOW challenge options
 */
public class PopOOWOptionsAdapter extends BaseAdapter {

    /**
     * Shared logger for the class. It is not used in the methods shown.
     */
    private static final AllyBankLogger LOGGER = AllyBankLogger.getLogger("Ally");
    private List<Options> optionsList;

    /**
     * The id of the chosen option. Null or "" means no option is marked.
     */
    private String mSelectedOptionId;

    private Context mContext;

    /**
     * Instantiates a new pop oow options adapter.
     *
     * @param aContext the context
     * @param aItems   the challenge options list
     * @param selectedOptionId   the selected option id
     */
    public PopOOWOptionsAdapter(final Context aContext,
                                List<Options> aItems, final String selectedOptionId) {
        optionsList = aItems;
        mContext = aContext;
        mSelectedOptionId = selectedOptionId;
    }

    /**
     * The Class ViewHolder is to hold the views.
     */
    public static class ViewHolder {

        /**
         * The imageview to show whether user has selected the option or not
         */
        public ImageView imageView;

        /**
         * The text for the option
         */
        public TextView option;
    }

    /**
     * Replaces the list, context and selection together, then redraws. The new list must not be
     * null because getCount reads it directly.
     */
    public void updateData(final Context aContext,
                           List<Options> aItems, final String selectedOptionId) {
        optionsList = aItems;
        mContext = aContext;
        mSelectedOptionId = selectedOptionId;
        notifyDataSetChanged();
    }

    /**
     * Changes only the selection and redraws, so the option list stays as it is.
     */
    public void updateSelectedIndexData(Context aContext, final String selectedOptionId) {
        mContext = aContext;
        mSelectedOptionId = selectedOptionId;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Assumes optionsList is not null.
        return optionsList.size();
    }

    /**
     * @return the option at the given position
     */
    @Override
    public Options getItem(final int i) {
        return optionsList.get(i);
    }

    @Override
    public long getItemId(final int pPostion) {
        return pPostion;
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
        Options option = null;
        if (pConvertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated against the parent without attaching, so the XML layout params are kept.
            pConvertView = inflater.inflate(R.layout.pop_oow_options_list_item, parent, false);
            holder.option = (TextView) pConvertView
                    .findViewById(R.id.pop_oow_options_item);
            holder.imageView = (ImageView) pConvertView
                    .findViewById(R.id.pop_oow_options_item_image);
            pConvertView.setTag(holder);
        } else {
            // Get the ViewHolder back to get fast access to the TextView
            // and the ImageView.
            holder = (ViewHolder) pConvertView.getTag();
        }
        // Bind the data efficiently with the holder.
        option = optionsList.get(pPos);

        // Ids are compared ignoring case. The checks for null and "" run first, so a missing
        // selection or a missing option id leaves the row unmarked.
        if (mSelectedOptionId != null && !mSelectedOptionId.equalsIgnoreCase("") && option != null && option.getOptionId() != null && option.getOptionId().equalsIgnoreCase(mSelectedOptionId)){
            holder.imageView.setVisibility(View.VISIBLE);
        } else {
            holder.imageView.setVisibility(View.INVISIBLE);
        }
        // This runs outside the null guard above, so a null entry in optionsList throws here.
        holder.option.setText(option.getOptionText());
        return pConvertView;
    }
}
