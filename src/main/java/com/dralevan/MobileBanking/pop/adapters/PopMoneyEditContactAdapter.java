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
 * Adapter for Edit Contact list view
 */
public class PopMoneyEditContactAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Stored from the constructor's index argument but not read in this class.
     */
    private int type;
    private List<PopMoneyEditContactAdapterInput> mListInputData;

    /**
     * The Class PopMoneyEditContactAdapterInput is used to build the object
     * which is passed to the PopMoneyEditContactAdapter to inflate the views
     * while populating the list view.
     */
    public static class PopMoneyEditContactAdapterInput {

        /**
         * The label.
         */
        private String mLabel;

        /**
         * Not set by the constructor. It stays null until setmImageSrc is called.
         */
        private String mImageSrc;

        /**
         * The first field.
         */
        private String mFirstField;

        /**
         * The second field.
         */
        private String mSecondField;

        /**
         * The boolean isEditabale
         */
        private boolean mIsEditabale;

        public String getmImageSrc() {
            return mImageSrc;
        }

        public void setmImageSrc(final String mImageSrc) {
            this.mImageSrc = mImageSrc;
        }

        /**
         * Public constructor
         *
         * @param aLable      : String
         * @param aFirstField : String
         * @param aSecField   : String
         * @param isEditabale : boolean
         */
        public PopMoneyEditContactAdapterInput(final String aLable,
                                               final String aFirstField, final String aSecField, final boolean isEditabale) {
            // Goes through the setters, so any logic added to a setter also applies at
            // construction.
            this.setLabel(aLable);
            this.setFirstField(aFirstField);
            this.setSecondField(aSecField);
            this.setIsEditabale(isEditabale);
        }

        /**
         * Gets the label.
         *
         * @return String
         */
        public String getLabel() {
            return mLabel;
        }

        /**
         * Sets the label.
         *
         * @param mLabel String
         */
        public void setLabel(final String mLabel) {
            this.mLabel = mLabel;
        }

        /**
         * Gets the first field.
         *
         * @return String
         */
        public String getFirstField() {
            return mFirstField;
        }

        /**
         * Sets the first field.
         *
         * @param mFirstField String
         */
        public void setFirstField(final String mFirstField) {
            this.mFirstField = mFirstField;
        }

        /**
         * Gets the second field.
         *
         * @return String
         */
        public String getSecondField() {
            return mSecondField;
        }

        /**
         * Sets the second field.
         *
         * @param mSecondField String
         */
        public void setSecondField(final String mSecondField) {
            this.mSecondField = mSecondField;
        }

        /**
         * Gets whether the item is editable.
         *
         * @return boolean
         */
        public boolean getIsEditabale() {
            return mIsEditabale;
        }

        /**
         * Sets whether the item is editable.
         *
         * @param isEditabale boolean
         */
        public void setIsEditabale(final boolean isEditabale) {
            this.mIsEditabale = isEditabale;
        }

    }

    /**
     * Public constructor for adapter.
     *
     * @param aContext       : Context
     * @param aListInputData : List<PopMoneyEditContactAdapterInput> input to render the list
     *                       item in the view
     * @param index          : int type of the list
     */
    public PopMoneyEditContactAdapter(final Context aContext,
                                      final List<PopMoneyEditContactAdapterInput> aListInputData,
                                      final int index) {
        mContext = aContext;
        mListInputData = aListInputData;
        type = index;
    }

    @Override
    public int getCount() {
        // A null list is treated as zero rows.
        int count = 0;
        if (mListInputData != null) {
            count = mListInputData.size();
        }
        return count;
    }

    @Override
    public Object getItem(final int pos) {
        Object item = null;
        // Null or empty lists give null. For a non-empty list, an index outside 0..size-1 still
        // throws from List.get.
        if ((mListInputData != null) && (!mListInputData.isEmpty())) {
            item = mListInputData.get(pos);
        }
        return item;
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public int getItemViewType(final int position) {
        // Only one row type exists, and its index must be below getViewTypeCount, which is 1.
        // Returning 1 here with a count of 1 is outside the 0-based range the list view expects
        // for recycling.
        return 1;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public View getView(final int pos, View aConvertView,
                        final ViewGroup parent) {

        ViewHolder viewHolder;
        if (aConvertView == null) {
            // This a new view we inflate the new layout
            // create the ViewHolder
            viewHolder = new ViewHolder();
            // inflate the layout
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // This reuses the choose-contact row layout instead of a layout specific to editing.
            aConvertView = inflater.inflate(R.layout.pop_money_choose_contact_list_item,
                    null);

            // well set up the ViewHolder
            viewHolder.popOptionLabel = (TextView) aConvertView
                    .findViewById(R.id.pop_choose_contact_option_field_label);
            viewHolder.popFirstField = (TextView) aConvertView
                    .findViewById(R.id.pop_choose_contact_Token_field);
            viewHolder.popSecondField = (TextView) aConvertView
                    .findViewById(R.id.pop_choose_contact_suspended_field);

            // store the holder with the view.

            aConvertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) aConvertView.getTag();
        }

        // The cast relies on every list entry being a PopMoneyEditContactAdapterInput.
        final PopMoneyEditContactAdapterInput popMoneyEditContactNameAdapterInput = (PopMoneyEditContactAdapterInput) getItem(pos);

        viewHolder.popOptionLabel.setText(popMoneyEditContactNameAdapterInput.getLabel());

        viewHolder.popFirstField.setText(popMoneyEditContactNameAdapterInput
                .getFirstField());
        viewHolder.popSecondField.setText(popMoneyEditContactNameAdapterInput
                .getSecondField());

        // The background is reset to transparent on every bind, so a recycled row never keeps an
        // earlier highlight.
        aConvertView.setBackgroundColor(mContext.getResources().getColor(
                android.R.color.transparent));
        return aConvertView;
    }

    /**
     * The Class ViewHolder is used to maintain references to views inside the
     * row layout.
     */
    public static class ViewHolder {
        public ImageView editPencilImage;
        public TextView popOptionLabel;
        public TextView popFirstField;
        public TextView popSecondField;
        public ImageView imageIcon;

    }
}
