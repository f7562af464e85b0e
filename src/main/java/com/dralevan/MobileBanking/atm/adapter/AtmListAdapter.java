/*
 * Backs a list of ATM search results with a filtered view of them. The constructor and updateData
 * keep the full response in mAtmSearchResponse and rebuild mFilteredAtmSearchResponse from it
 * through applyFilter, which reads and sets flags on the Filters object shared with the caller.
 * getCount, getItem and getView read only the filtered list. Filtering runs in two passes: the
 * base flags (ATM, cash back) keep an item if any enabled one matches, then the feature flags
 * (24-hour, credit union, drive-up, wheelchair) keep it only if every enabled one matches. The
 * selected row index is also kept here; it is reset to 0 when filtering shrinks the list below it,
 * and every other row gets a transparent background.
 */
package com.dralevan.MobileBanking.atm.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.atm.utilities.ATMUtilities;
import com.dralevan.MobileBanking.atm.utilities.AtmEnums;
import com.dralevan.common.objects.AtmDetails;
import com.dralevan.common.objects.AtmSearchResponse;

import java.util.ArrayList;
import java.util.List;

public class AtmListAdapter extends BaseAdapter {

    /**
     * ViewHolder used for UI item presenter view
     */
    static class ViewHolder {

        /**
         * Looked up once when a row is inflated, then reached through the row's tag on later
         * binds.
         */
        TextView sTextViewTitle;
        TextView sTextViewAddressStreet;
        TextView sTextViewAddressCityState;
        TextView sTextViewDistance;
        TextView sTextViewType;
        ImageView sImageViewIcon;
    }

    /**
     * Filter class to encapsulate selected filters options
     */
    public static class Filters implements Parcelable {

        /**
         * All flags default to false, so a new Filters lets no item through evaluateBaseFilters
         * until ATM or cash back is turned on.
         */
        private boolean isFilterAtmOn = false;

        private boolean isFilterCashBackOn = false;

        private boolean isFilter24HourOn = false;

        private boolean isFilterDriveUpOn = false;

        private boolean isFilterWheelchairOn = false;

        private boolean isFilterCreditUnionOn = false;

        public Filters() {

        }

        /**
         * Reads six bytes in the order writeToParcel writes them (24-hour, ATM, cash back, credit
         * union, drive-up, wheelchair), and any nonzero byte means on. Changing either order
         * without the other swaps flags on restore.
         */
        public Filters(Parcel source) {
            isFilter24HourOn = source.readByte() != 0;
            isFilterAtmOn = source.readByte() != 0;
            isFilterCashBackOn = source.readByte() != 0;
            isFilterCreditUnionOn = source.readByte() != 0;
            isFilterDriveUpOn = source.readByte() != 0;
            isFilterWheelchairOn = source.readByte() != 0;
        }

        public boolean isFilterAtmOn() {
            return isFilterAtmOn;
        }

        public void setFilterAtmOn(boolean isFilterAtmOn) {
            this.isFilterAtmOn = isFilterAtmOn;
        }

        public boolean isFilterCashBackOn() {
            return isFilterCashBackOn;
        }

        public void setFilterCashBackOn(boolean isFilterCashBackOn) {
            this.isFilterCashBackOn = isFilterCashBackOn;
        }

        public boolean isFilter24HourOn() {
            return isFilter24HourOn;
        }

        public void setFilter24HourOn(boolean isFilter24HourOn) {
            this.isFilter24HourOn = isFilter24HourOn;
        }

        public boolean isFilterDriveUpOn() {
            return isFilterDriveUpOn;
        }

        public void setFilterDriveUpOn(boolean isFilterDriveUpOn) {
            this.isFilterDriveUpOn = isFilterDriveUpOn;
        }

        public boolean isFilterWheelchairOn() {
            return isFilterWheelchairOn;
        }

        public void setFilterWheelchairOn(boolean isFilterWheelchairOn) {
            this.isFilterWheelchairOn = isFilterWheelchairOn;
        }


        /**
         * @return the isFilterCreditUnionOn
         */
        public boolean isFilterCreditUnionOn() {
            return isFilterCreditUnionOn;
        }

        /**
         * @param isFilterCreditUnionOn the isFilterCreditUnionOn to set
         */
        public void setFilterCreditUnionOn(boolean isFilterCreditUnionOn) {
            this.isFilterCreditUnionOn = isFilterCreditUnionOn;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // One byte per flag, 1 for on and 0 for off; this order is the layout Filters(Parcel)
            // reads back.
            dest.writeByte((byte) (isFilter24HourOn ? 1 : 0));
            dest.writeByte((byte) (isFilterAtmOn ? 1 : 0));
            dest.writeByte((byte) (isFilterCashBackOn ? 1 : 0));
            dest.writeByte((byte) (isFilterCreditUnionOn ? 1 : 0));
            dest.writeByte((byte) (isFilterDriveUpOn ? 1 : 0));
            dest.writeByte((byte) (isFilterWheelchairOn ? 1 : 0));
        }

        /**
         * Required by Parcelable so the framework can rebuild a Filters from a Parcel;
         * createFromParcel delegates to Filters(Parcel).
         */
        public static final Creator<Filters> CREATOR = new Creator<Filters>() {
            @Override
            public Filters createFromParcel(Parcel source) {
                return new Filters(source);
            }

            @Override
            public Filters[] newArray(int size) {
                return new Filters[size];
            }
        };
    }

    /**
     * Full, unfiltered result set and the source for every applyFilter pass. It is null until data
     * arrives, and again after updateData with empty input or after release.
     */
    private AtmSearchResponse mAtmSearchResponse = null;
    /**
     * What the list shows; getCount, getItem and getView read only this.
     */
    private AtmSearchResponse mFilteredAtmSearchResponse = null;

    private Context mContext = null;
    private LayoutInflater mLayoutInflater = null;

    private int mSelectedIndex = 0;
    /**
     * Same object the caller passed in, so the flag changes made by applyFilter are visible to the
     * caller and through getFilters.
     */
    private Filters mFilters;

    /**
     * @param context
     * @param atmSearchResponse
     * @param selectedIndex
     * @param filters
     */
    public AtmListAdapter(Context context, AtmSearchResponse atmSearchResponse, int selectedIndex,
                          Filters filters) {
        mContext = context;
        mLayoutInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mSelectedIndex = selectedIndex;
        mFilters = filters;

        // With null input both responses stay null and getCount returns 0. Otherwise the response
        // is wrapped and filtered with the flags as passed in, because a null type leaves mFilters
        // untouched.
        if (atmSearchResponse != null) {
            mAtmSearchResponse = new AtmSearchResponse(atmSearchResponse);
            mFilteredAtmSearchResponse = applyFilter(null, true);
        }
    }

    @Override
    public int getCount() {
        // A null response and a null or empty list all count as 0 rows.
        int count = 0;
        if (mFilteredAtmSearchResponse != null && mFilteredAtmSearchResponse.getAtmDetails() != null) {
            if (!mFilteredAtmSearchResponse.getAtmDetails().isEmpty()) {
                count = mFilteredAtmSearchResponse.getAtmDetails().size();
            }
        }

        Log.v("Ally:ATM", "AtmListAdapter : getCount() = " + count);
        return count;
    }

    @Override
    public Object getItem(int position) {
        AtmDetails atmDetails = null;
        if (mFilteredAtmSearchResponse != null && mFilteredAtmSearchResponse.getAtmDetails() != null) {
            if (!mFilteredAtmSearchResponse.getAtmDetails().isEmpty()) {
                // position goes straight to List.get; null is returned only when there is no
                // response or the list is null or empty.
                atmDetails = mFilteredAtmSearchResponse.getAtmDetails().get(position);
            }
        }
        return atmDetails;
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so an item's id changes when filtering removes rows before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        // Inflates only when the ListView offers no recycled row to reuse.
        if (convertView == null) {
            // Inflate child layout.
            convertView = (RelativeLayout) mLayoutInflater.inflate(
                    R.layout.atm_activity_list_view_item, null);

            // Create view holder
            viewHolder = new ViewHolder();
            viewHolder.sTextViewTitle = (TextView) convertView
                    .findViewById(R.id.atm_activity_list_view_item_text_view_title);
            viewHolder.sTextViewAddressStreet = (TextView) convertView
                    .findViewById(R.id.atm_activity_list_view_item_text_view_address);
            viewHolder.sTextViewDistance = (TextView) convertView
                    .findViewById(R.id.atm_activity_list_view_item_text_view_distance);
            viewHolder.sTextViewType = (TextView) convertView
                    .findViewById(R.id.atm_activity_list_view_item_text_view_type);

            viewHolder.sImageViewIcon = (ImageView) convertView
                    .findViewById(R.id.atm_activity_list_view_item_image_view_icon);

            // Storing the holder on the view lets recycled rows skip the findViewById calls in the
            // else branch.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        AtmDetails atmDetails = (AtmDetails) getItem(position);
        if (null != atmDetails) {

            viewHolder.sTextViewTitle.setText(atmDetails.getName());
            // Example: address "12 Main St", city "Austin", state "TX" and zip "78701" show as "12
            // Main St., Austin, TX 78701".
            viewHolder.sTextViewAddressStreet.setText(atmDetails.getAddress()
                    + "., " + atmDetails.getCity()
                    + ", " + atmDetails.getState()
                    + " " + atmDetails.getZip());

            // Distance is shown as given, followed by a space and the localized suffix string.
            viewHolder.sTextViewDistance.setText(atmDetails.getDistance()
                    + " "
                    + mContext.getString(R.string.atm_activity_list_view_distance_suffix));
            Bitmap bitmapIcon = null;
            // Type text and icon follow the "1" flags for ATM and cash back, compared
            // case-insensitively: both give the combined label with ic_map_icon2, ATM only gives
            // ic_map_icon1, and cash back only gives ic_map_icon2. Each call passes position + 1
            // as text, so row 0 passes "1".
            if (atmDetails.getAtm() != null && atmDetails.getAtm().equalsIgnoreCase("1")
                    && atmDetails.getPreferredCashback() != null
                    && atmDetails.getPreferredCashback().equalsIgnoreCase("1")) {
                // both ATM and Cash Back
                viewHolder.sTextViewType
                        .setText(R.string.atm_activity_list_view_item_type_cash_back_atm);
                bitmapIcon = ATMUtilities.markBitmap(mContext, R.drawable.ic_map_icon2, Integer.toString(position + 1));
            } else if (atmDetails.getAtm() != null && atmDetails.getAtm().equalsIgnoreCase("1")) {
                viewHolder.sTextViewType.setText(R.string.atm_activity_list_view_item_type_atm);
                bitmapIcon = ATMUtilities.markBitmap(mContext, R.drawable.ic_map_icon1, Integer.toString(position + 1));
            } else if (atmDetails.getPreferredCashback() != null
                    && atmDetails.getPreferredCashback().equalsIgnoreCase("1")) {
                viewHolder.sTextViewType
                        .setText(R.string.atm_activity_list_view_item_type_cash_back);
                bitmapIcon = ATMUtilities.markBitmap(mContext, R.drawable.ic_map_icon2, Integer.toString(position + 1));
            }

            // When neither flag is "1", no branch above runs and the icon view is left as it was.
            if (null != bitmapIcon) {
                viewHolder.sImageViewIcon.setImageBitmap(bitmapIcon);
            }
        }

        // Set id to list item position
        convertView.setId(position);

        // Only rows other than the selected one are set here; the selected row's background is
        // left untouched.
        if (mSelectedIndex != position) {
            convertView.setBackgroundColor(mContext.getResources().getColor(
                    android.R.color.transparent));
        }

        return convertView;
    }

    /**
     * Update selected index
     */
    public void updateSelectedIndex(int index) {
        // Only stores the index; nothing here calls notifyDataSetChanged, so rows pick it up on
        // their next getView.
        mSelectedIndex = index;
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    /**
     * Updates the ATM data
     */
    public AtmSearchResponse updateData(AtmSearchResponse atmSearchResponse) {

        Log.v("Ally:ATM", "AtmListAdapter : updateData()");
        // A null response, a null list or an empty list clears the data, and getCount then returns
        // 0 whether the new empty response holds a null or an empty list.
        if (atmSearchResponse != null && atmSearchResponse.getAtmDetails() != null
                && atmSearchResponse.getAtmDetails().size() > 0) {
            Log.v("Ally:ATM",
                    "AtmListAdapter : updateData() ::atmSearchResponse size before filtering "
                            + atmSearchResponse.getAtmDetails().size());

            // New data is wrapped and re-filtered with the current flags, since a null type
            // changes none of them.
            mAtmSearchResponse = new AtmSearchResponse(atmSearchResponse);

            // apply pre-filters after updating data
            mFilteredAtmSearchResponse = applyFilter(null, true);
        } else {
            // reset the filtered response, so that we get nothing from getAtmDetails
            mAtmSearchResponse = null;
            mFilteredAtmSearchResponse = new AtmSearchResponse();
        }

        // Returns the same object the adapter now shows.
        return mFilteredAtmSearchResponse;
    }

    /**
     * Applies filter based on list of filter type passed
     *
     * @param type
     * @param isOn
     */
    public AtmSearchResponse applyFilter(ArrayList<AtmEnums.FilterType> type, boolean isOn) {
        Log.v("Ally:ATM", "AtmListAdapter : updateData() with type = " + type);
        // With no data this returns the current filtered response unchanged (null if data never
        // arrived), and the flags are not changed even when type is given.
        if (mAtmSearchResponse == null || mAtmSearchResponse.getAtmDetails() == null
                || mAtmSearchResponse.getAtmDetails().isEmpty()) {
            return mFilteredAtmSearchResponse;
        }

        // A null or empty type skips flag changes and only re-filters. Otherwise every flag is
        // cleared first, so only the listed types end up on, all set to isOn. Example: [ATM,
        // DRIVE_UP] with isOn true leaves exactly ATM and drive-up on; any list with isOn false
        // turns every flag off.
        if (type != null && type.size() > 0) {

            //resetting all filters before it is applied
            mFilters.setFilterAtmOn(false);
            mFilters.setFilterCashBackOn(false);
            mFilters.setFilter24HourOn(false);
            mFilters.setFilterCreditUnionOn(false);
            mFilters.setFilterDriveUpOn(false);
            mFilters.setFilterWheelchairOn(false);

            for (AtmEnums.FilterType filterType : type) {
                // Writes the Filters fields directly, which the outer class may do because Filters
                // is nested in it.
                switch (filterType) {
                    case ATM:
                        Log.v("Ally:ATM", "mFilters.isFilterAtmOn = isOn;");
                        mFilters.isFilterAtmOn = isOn;
                        break;

                    case CASH_BACK:
                        Log.v("Ally:ATM", "mFilters.isFilterCashBackOn = isOn");
                        mFilters.isFilterCashBackOn = isOn;
                        break;

                    case TWENTY_FOUR_HOUR:
                        Log.v("Ally:ATM", "mFilters.isFilter24HourOn = isOn");
                        mFilters.isFilter24HourOn = isOn;
                        break;

                    case CREDIT_UNION:
                        Log.v("Ally:ATM", "mFilters.isFilterCreditUnionOn");
                        mFilters.isFilterCreditUnionOn = isOn;
                        break;

                    case DRIVE_UP:
                        Log.v("Ally:ATM", "mFilters.isFilterDriveUpOn = isOn");
                        mFilters.isFilterDriveUpOn = isOn;
                        break;

                    case WHEELCHAIR:
                        Log.v("Ally:ATM", "mFilters.isFilterWheelchairOn = isOn");
                        mFilters.isFilterWheelchairOn = isOn;
                        break;
                }
            }
        }

        // reset
        mFilteredAtmSearchResponse = null;
        // A new object is built on each pass, so a response returned by an earlier call keeps its
        // old list.
        mFilteredAtmSearchResponse = new AtmSearchResponse();

        // Now go over the original data and populate the filtered data
        // We have two step process :
        // 1) First applying mutually exclusive filter as any incremental filter is an
        // intersection of mutually exclusive filters,
        // by this we trim down the data for 2) the incremental feature filters.

        // List to hold mutually exclusive filtered atm details
        List<AtmDetails> mutualExclusiveAtmList = new ArrayList<AtmDetails>();

        // First pass: keep items that match an enabled base flag.
        for (AtmDetails eachAtmDetails : mAtmSearchResponse.getAtmDetails()) {

            // Mutually exclusive filters
            if (evaluateBaseFilters(eachAtmDetails)) {
                mutualExclusiveAtmList.add(eachAtmDetails);
            }
        }

        // List to hold incremental filtered atm details ( Intersection of all selected filters. )
        List<AtmDetails> featureFilteredAtmList = new ArrayList<AtmDetails>();
        // Second pass runs only over the items that passed the base flags.
        for (AtmDetails eachAtmDetails : mutualExclusiveAtmList) {

            // Incremental feature filters
            if (evaluateFeatureFilters(eachAtmDetails)) {
                featureFilteredAtmList.add(eachAtmDetails);
            }
        }

        // Now set the list
        mFilteredAtmSearchResponse.setAtmDetails(featureFilteredAtmList);

        // Set searched address since we lost it while updating
        mFilteredAtmSearchResponse.setAtmSearchedAddress(mAtmSearchResponse.getAtmSearchedAddress());

        // Keeps the selection in range: with 3 items left and index 5 it becomes 0, and an empty
        // result also resets it to 0.
        if (mSelectedIndex >= mFilteredAtmSearchResponse.getAtmDetails().size()) {
            mSelectedIndex = 0;
        }
        return mFilteredAtmSearchResponse;
    }

    /**
     * Apply base/primary filters like ATM / CashBack or both
     *
     * @param atmDetails
     */
    private boolean evaluateBaseFilters(AtmDetails atmDetails) {

        // Logical OR: an item passes if any enabled base flag matches its "1" value. Example: ATM
        // on, cash back off, getAtm "0" and cash back "1" gives false. With both flags off every
        // item fails and the list comes out empty.
        boolean status = false;

        // ATM only filter
        if (mFilters.isFilterAtmOn) {
            if (atmDetails.getAtm() != null && atmDetails.getAtm().equalsIgnoreCase("1")) {
                status = true;
            }
        }

        // Cash back only filter
        if (mFilters.isFilterCashBackOn) {
            if (atmDetails.getPreferredCashback() != null
                    && atmDetails.getPreferredCashback().equalsIgnoreCase("1")) {
                status = true;
            }
        }

        return status;
    }

    /**
     * Apply other intermediate incremental filter after applying primary filters ( ATM / Cash
     * back ) like 24 hour / Credit union / drive up / wheelchair
     */
    private boolean evaluateFeatureFilters(AtmDetails atmDetails) {

        // Logical AND over the enabled feature flags: the first enabled flag whose value is not
        // "1" returns false at once. Each value is compared by calling equals on the getter
        // result, so it must be non-null whenever its flag is on.
        boolean result = false;
        boolean status = false;

        // 24 hours access only filter
        if (mFilters.isFilter24HourOn) {
            status = true;
            if (!atmDetails.getAvailabilityCode().equals("1")) {
                return result;
            }
        }

        // Credit union owned ATM filter
        if (mFilters.isFilterCreditUnionOn) {
            status = true;
            if (!atmDetails.getBankOwned().equals("1")) {
                return result;
            }
        }

        // Drive up only filter
        if (mFilters.isFilterDriveUpOn) {
            status = true;
            if (!atmDetails.getLocationCode().equals("1")) {
                return result;
            }
        }

        // Wheel chair only filter
        if (mFilters.isFilterWheelchairOn) {
            status = true;
            if (!atmDetails.getWheelchairAccessible().equals("1")) {
                return result;
            }
        }

        // if none of these feature filters is on, return true
        if (!(mFilters.isFilter24HourOn)
                && !(mFilters.isFilterCreditUnionOn)
                && !(mFilters.isFilterCreditUnionOn)
                && !(mFilters.isFilterWheelchairOn)) {
            // When none of the flags checked here is on, status becomes true; otherwise it is
            // already true from a check that passed. Example: 24-hour on, availability "1" and the
            // rest off gives true.
            status = true;
        }
        result = status;

        return result;
    }

    /**
     * Returns the current filter status
     */
    public Filters getFilters() {
        // Returns the live object, not a snapshot, so writing it to a Parcel captures the flags as
        // they are at that moment.
        return mFilters;
    }

    /**
     * Returns the filtered ATM response
     */
    public AtmSearchResponse getFilteredAtmSearchResponse() {
        // May be null before any data arrives or after release.
        return mFilteredAtmSearchResponse;
    }

    public void release() {
        // Drops the context, inflater and both responses but keeps mFilters. getCount then returns
        // 0, but getView must not run afterwards because it needs mContext and the inflater.
        Log.v("Ally:ATM", "AtmListAdapter : release() START");
        mContext = null;
        mLayoutInflater = null;
        mAtmSearchResponse = null;
        mFilteredAtmSearchResponse = null;
        Log.v("Ally:ATM", "AtmListAdapter : release() END");
    }
}
