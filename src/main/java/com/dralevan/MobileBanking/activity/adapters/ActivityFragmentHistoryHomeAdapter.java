package com.dralevan.MobileBanking.activity.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.utilities.AllyBankLogger;
import com.dralevan.MobileBanking.utilities.TypefacedTextView;

/**
 * @ActivityFragmentHistoryHomeAdapter is customer adapter which is used in Activity navigation History menu
 * to show list of items like Transfers, Billpay and PopMoney etc.
 */
public class ActivityFragmentHistoryHomeAdapter extends BaseAdapter {

    // Initialize the logger
    private static String LOG_TAG = "Activity-ActivityFragmentHistoryHomeAdapter";
    /**
     * Shared logger for all instances, tagged with LOG_TAG.
     */
    private static final AllyBankLogger LOGGER = AllyBankLogger.getLogger(LOG_TAG);
    // Manages the Context
    private Context mContext = null;

    // Manages the resources passed in
    private String[] mInput;

    // Internal object used for inflating view layouts from resource files
    private LayoutInflater mLayoutInflater = null;

    /**
     * @param context {@link Context}
     * @param Input   passes array of String
     */
    public ActivityFragmentHistoryHomeAdapter(Context context, String[] Input) {

        // Initialize the member variables
        this.mContext = context;
        this.mInput = Input;

        // Initialize the layout inflater
        this.mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * @return the number of listed items, or 0 if there is no key object
     */
    public int getCount() {
        int count = 0;
        // A null or empty array gives zero rows.
        if (mInput != null && mInput.length != 0) {
            count = mInput.length;
        }
        return count;
    }

    /**
     * @param position index to key string
     * @return {@link String} - the item at the passed {@code position}
     */
    public Object getItem(int position) {
        String input = null;
        if (mInput != null && mInput.length != 0) {
            input = mInput[position];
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        // If the View does not exist, inflate it from the simple list item layout
        if (convertView == null) {

            // Inflate and cast the list item view
            convertView = mLayoutInflater.inflate(R.layout.activity_fragment_history_list_item, null);
        }
            // The inflated layout's root must itself be a TypefacedTextView, or this cast throws.
            TypefacedTextView listItemTextView = (TypefacedTextView) convertView;

            // Extract the string to use for the list item content
            String account = (String) getItem(position);
            LOGGER.d("position:: " + position);

            // Set the text for the table cell
            if (account != null) {
                listItemTextView.setText(mInput[position]);
                // Icons are chosen by position, so the order of the input array must match these
                // cases: transfers, bill pay, Pop money, check deposit, then accounts. Positions
                // above 4 get text but no icon.
                switch (position) {

                    case 0:
                        LOGGER.d("Transfers");
                        listItemTextView.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(
                                R.drawable.activity_icon_transfer), null, null, null);

                        break;
                    case 1:
                        LOGGER.d("Bill pay");
                        listItemTextView.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(
                                R.drawable.activity_icon_bill), null, null, null);

                        break;
                    case 2:
                        LOGGER.d("Pop money");
                        listItemTextView.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(
                                R.drawable.activity_icon_pop), null, null, null);

                        break;
                    case 3:
                        LOGGER.d("echeck deposit");
                        listItemTextView.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(
                                R.drawable.activity_icon_deposit), null, null, null);

                        break;
                    case 4:
                        LOGGER.d("view my account");
                        listItemTextView.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(
                                R.drawable.activity_icon_accts), null, null, null);

                        break;
                    default:
                        listItemTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        break;
                }
            }

        //Assign id to each tems in Menu
        convertView.setId(position);
        return convertView;
    }
}
