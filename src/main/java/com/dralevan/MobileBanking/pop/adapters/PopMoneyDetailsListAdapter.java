package com.dralevan.MobileBanking.pop.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.pop.PopMoneyActivity;
import com.dralevan.common.managers.POPManager;
import com.dralevan.common.objects.pop.PopMoneyDetailsListAdapterInput;

import java.util.List;

/**
 * Adapter used for list view in PopMoney"Choose Contact" and "To" screen.
 */
public class PopMoneyDetailsListAdapter extends BaseAdapter {

    /**
     * Rows to render. A null list gives an empty adapter, not an error.
     */
    private List<PopMoneyDetailsListAdapterInput> mListInputData;
    private Context mContext;
    private int mSelectedPosition = 0;
    /**
     * Not read anywhere in this class; the row layout is chosen by fromContactLink instead.
     */
    int viewType;

    /**
     * Picks which row builder getView uses. It is fixed at construction and never changes
     * afterwards.
     */
    private boolean fromContactLink = false;

    /**
     * Public constructor for adapter.
     *
     * @param aContext       : Context
     * @param aListInputData : List<PopMoneyDetailsListAdapterInput> input to render the list
     *                       item
     *                       in the view
     * @param isContactLink  : boolean indication the selected field - True if this screen
     *                       navigated to 'Contact' link otherwise false.
     */
    public PopMoneyDetailsListAdapter(Context aContext,
                                      List<PopMoneyDetailsListAdapterInput> aListInputData, boolean isContactLink) {
        mContext = aContext;
        mListInputData = aListInputData;
        fromContactLink = isContactLink;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list view shows nothing instead of failing.
        int count = 0;
        if (mListInputData != null) {
            count = mListInputData.size();
        }
        return count;
    }

    @Override
    public PopMoneyDetailsListAdapterInput getItem(int pos) {
        PopMoneyDetailsListAdapterInput item = null;
        // Returns null for a null or empty list. For a non-empty list, a position outside
        // 0..size-1 still throws from List.get.
        if ((mListInputData != null) && (!mListInputData.isEmpty())) {
            item = mListInputData.get(pos);
        }
        return item;
    }

    @Override
    public long getItemId(int pos) {
        // The position doubles as the id, so ids are stable only while the list is unchanged.
        return pos;
    }

    @Override
    public View getView(final int pos, View aConvertView, ViewGroup parent) {
        // Both modes use the same row layout and holder, so a recycled row from either builder has
        // the ViewHolder tag the other one expects.
        return fromContactLink ? getViewForContactLink(pos, aConvertView, parent) : getViewForToLink(pos, aConvertView, parent);
    }


    /**
     * Gets view for contact link
     *
     * @param pos          - position where view clicked
     * @param aConvertView - recycled view
     * @param parent       - viewgroup
     * @return - View popview
     */
    private View getViewForContactLink(final int pos, View aConvertView, ViewGroup parent) {
        // Read before the holder branch; each bind tags the clickable views with it for the listeners below.
        final PopMoneyDetailsListAdapterInput popMoneyDetailsListAdapterInput = getItem(pos);

        ViewHolder viewHolder;

        if (aConvertView == null) {
            // This a new view we inflate the new layout
            // create the ViewHolder
            viewHolder = new ViewHolder();
            // inflate the layout
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent, so layout params from the row's root in XML are not
            // applied.
            aConvertView = inflater.inflate(R.layout.pop_money_choose_contact_list_item,
                    null);

            // well set up the ViewHolder
            viewHolder.popOptionLabel = (TextView) aConvertView
                    .findViewById(R.id.pop_choose_contact_option_field_label);
            viewHolder.popFirstField = (TextView) aConvertView
                    .findViewById(R.id.pop_choose_contact_Token_field);
            viewHolder.popSuspendedField = (TextView) aConvertView
                    .findViewById(R.id.pop_choose_contact_suspended_field);

            // store the holder with the view.
            aConvertView.setId(pos);
            // The holder tag lets a recycled row skip the findViewById lookups.
            aConvertView.setTag(viewHolder);

            viewHolder.popOptionLabel.setBackgroundResource(R.drawable.ally_list_selector);
            // The label and the token field both route to the same onContactTokenClicked callback.
            // This lets a tap anywhere on the row's text select the contact.
            viewHolder.popOptionLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicks are ignored while all accounts are suspended or on hold.
                    PopMoneyActivity popActivity = ((PopMoneyActivity) mContext);
                    // All three checks must pass. If every account is suspended, or the status is
                    // RestrictedHold or PaymentHold, the tap is ignored and the row is not
                    // highlighted. This assumes mContext is a PopMoneyActivity, because the cast
                    // throws otherwise.
                    if (!popActivity.mPOPManager.areAllAccountsSuspended() && popActivity.mPOPManager.getStatusType() != POPManager.PopStatusType.RestrictedHold && popActivity.mPOPManager.getStatusType() != POPManager.PopStatusType.PaymentHold) {
                        ((View) ((ViewGroup) view.getParent()).getParent()).setBackgroundResource(R.drawable.ally_list_pressed);
                        Log.d("Ally", "on click of the contact token");
                        popActivity.mpopMoneyFragmentListener
                                .onContactTokenClicked((PopMoneyDetailsListAdapterInput) view.getTag());
                    }
                }
            });
            viewHolder.popFirstField.setBackgroundResource(R.drawable.ally_list_selector);

            viewHolder.popFirstField.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.d("Ally", "on click of the contact token");
                    // Clicks are ignored while all accounts are suspended or on hold.
                    PopMoneyActivity popActivity = ((PopMoneyActivity) mContext);
                    if (!popActivity.mPOPManager.areAllAccountsSuspended() && popActivity.mPOPManager.getStatusType() != POPManager.PopStatusType.RestrictedHold && popActivity.mPOPManager.getStatusType() != POPManager.PopStatusType.PaymentHold) {
                        ((View) ((ViewGroup) view.getParent()).getParent()).setBackgroundResource(R.drawable.ally_list_pressed);
                        popActivity.mpopMoneyFragmentListener
                                .onContactTokenClicked((PopMoneyDetailsListAdapterInput) view.getTag());
                    }
                }
            });

        } else {
            viewHolder = (ViewHolder) aConvertView.getTag();
        }

        // Clickability is reapplied on every bind because a recycled row may come from an item
        // with a different editable flag.
        viewHolder.popOptionLabel.setClickable(popMoneyDetailsListAdapterInput.getIsEditabale());
        viewHolder.popFirstField.setClickable(popMoneyDetailsListAdapterInput.getIsEditabale());


        viewHolder.popOptionLabel.setTag(popMoneyDetailsListAdapterInput);
        viewHolder.popFirstField.setTag(popMoneyDetailsListAdapterInput);
        viewHolder.popOptionLabel.setText(popMoneyDetailsListAdapterInput.getLabel());

        // Replaces a null second field with "" so the joined text never shows "null". This changes
        // the input object itself, not just the displayed text.
        if (popMoneyDetailsListAdapterInput.getSecondField() == null) {
            popMoneyDetailsListAdapterInput.setSecondField("");
        }

        // The first and second fields are joined by one space. For example, "Jane" and "" give
        // "Jane ", with a trailing space.
        viewHolder.popFirstField.setText(popMoneyDetailsListAdapterInput.getFirstField() + " "
                + popMoneyDetailsListAdapterInput.getSecondField());

        viewHolder.popFirstField.setClickable(popMoneyDetailsListAdapterInput.getIsEditabale());
        // Every bind sets both the colour and the suspended-field visibility. Otherwise a recycled
        // row would keep the gray text or the visible suspended notice from its previous item.
        if (!popMoneyDetailsListAdapterInput.getIsEditabale()) {
            Log.d("Ally", "first field" + viewHolder.popFirstField.getText().toString());
            Log.d("Ally", "popMoneyDetailsListAdapterInput.getIsEditabale()" + popMoneyDetailsListAdapterInput.getIsEditabale());
            viewHolder.popFirstField.setTextColor(mContext.getResources().getColor(R.color.allyLightGray));
            viewHolder.popSuspendedField.setVisibility(View.VISIBLE);
        } else {
            viewHolder.popFirstField.setTextColor(mContext.getResources().getColor(R.color.pitchBlack));
            viewHolder.popSuspendedField.setVisibility(View.GONE);
        }

        return aConvertView;
    }

    /**
     * Gets view for to link
     *
     * @param pos          - position where view clicked
     * @param aConvertView - recycled view
     * @param parent       - viewgroup
     * @return - View popview
     */
    private View getViewForToLink(int pos, View aConvertView, ViewGroup parent) {
        // Tagged on the first field on each bind, for the same reason as in the contact-link
        // builder.
        final PopMoneyDetailsListAdapterInput popMoneyDetailsListAdapterInput = getItem(pos);

        ViewHolder viewHolder;

        if (aConvertView == null) {
            // This a new view we inflate the new layout
            // create the ViewHolder
            viewHolder = new ViewHolder();
            // inflate the layout
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            aConvertView = inflater.inflate(R.layout.pop_money_choose_contact_list_item,
                    null);

            // well set up the ViewHolder
            viewHolder.popOptionLabel = (TextView) aConvertView
                    .findViewById(R.id.pop_choose_contact_option_field_label);
            viewHolder.popFirstField = (TextView) aConvertView
                    .findViewById(R.id.pop_choose_contact_Token_field);
            viewHolder.popSuspendedField = (TextView) aConvertView
                    .findViewById(R.id.pop_choose_contact_suspended_field);

            // store the holder with the view.
            aConvertView.setId(pos);
            aConvertView.setTag(viewHolder);


            // Unlike the contact-link mode, this listener does not check suspension or hold
            // status. Taps are blocked only by setEnabled/setClickable further down.
            viewHolder.popFirstField.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.d("Ally", "on click of the contact token");
                    PopMoneyActivity popActivity = ((PopMoneyActivity) mContext);
                    popActivity.mpopMoneyFragmentListener
                            .onContactTokenClicked((PopMoneyDetailsListAdapterInput) view.getTag());
                }
            });

        } else {
            viewHolder = (ViewHolder) aConvertView.getTag();
        }

        // In this mode the option label is always hidden, and only the combined first and second
        // field is shown.
        viewHolder.popOptionLabel.setVisibility(View.GONE);
        viewHolder.popFirstField.setTag(popMoneyDetailsListAdapterInput);


        if (popMoneyDetailsListAdapterInput.getSecondField() == null) {
            popMoneyDetailsListAdapterInput.setSecondField("");
        }

        viewHolder.popFirstField.setText(popMoneyDetailsListAdapterInput.getFirstField() + " "
                + popMoneyDetailsListAdapterInput.getSecondField());


        Log.d("Ally", "popMoneyDetailsListAdapterInput.getIsEditabale()" + popMoneyDetailsListAdapterInput.getIsEditabale());

        Log.d("Ally", "first field" + viewHolder.popFirstField.getText().toString());
        // The non-editable branch sets enabled and clickable to false and gray text. The editable
        // branch restores enabled, clickable, the selector background and black text. Both sides
        // are needed because rows are recycled.
        viewHolder.popFirstField.setClickable(popMoneyDetailsListAdapterInput.getIsEditabale());
        if (!popMoneyDetailsListAdapterInput.getIsEditabale()) {
            viewHolder.popFirstField.setEnabled(false);
            viewHolder.popFirstField.setClickable(false);
            viewHolder.popFirstField.setTextColor(mContext.getResources().getColor(R.color.allyLightGray));
            viewHolder.popSuspendedField.setVisibility(View.VISIBLE);

        } else {
            viewHolder.popFirstField.setBackgroundResource(R.drawable.ally_list_selector);
            viewHolder.popFirstField.setTextColor(mContext.getResources().getColor(R.color.pitchBlack));

            viewHolder.popFirstField.setEnabled(true);
            viewHolder.popFirstField.setClickable(true);
            viewHolder.popSuspendedField.setVisibility(View.GONE);
        }

        return aConvertView;
    }

    /**
     * The Class ViewHolder is used to maintain reference to the views inside
     * the row layout.
     */
    public static class ViewHolder {

        /**
         * The pop option label.
         */
        public TextView popOptionLabel;

        /**
         * Shown only for non-editable items and hidden otherwise.
         */
        public TextView popSuspendedField;

        /**
         * The pop first field.
         */
        public TextView popFirstField;
    }
}
