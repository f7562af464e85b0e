/*
 * Shows a selectable list of transfer frequencies inside the host TransferActivity and reports the
 * user's choice when the done button is tapped. onCreateView picks the internal or external option
 * set from the "transferType" argument, may drop the first option, and restores a selection the
 * activity saved earlier. Row taps move a single selected flag between list items, tracked through
 * mSelectedPosition and the last tapped row view. The done handler passes the chosen name to the
 * attached TransferItemListener and saves the position back on the activity. The screen title is
 * set on attach and reset on detach.
 */
package com.dralevan.MobileBanking.transfers;

import com.dralevan.MobileBanking.transfers.ui.TransferActivity;
import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.common.listeners.ParentActivityListener;
import com.dralevan.MobileBanking.transfers.adapters.TransfersFrequencyAdapter;
import com.dralevan.MobileBanking.transfers.adapters.TransfersFrequencyListItem;
import com.dralevan.MobileBanking.utilities.AllyBankLogger;
import com.dralevan.common.sitecatalyst.SiteCatalyst;

import java.util.ArrayList;

public class TransfersFrequencyFragment extends Fragment {
    private static String LOG_TAG = TransfersFrequencyFragment.class.getSimpleName();
    private static final AllyBankLogger LOGGER = AllyBankLogger.getLogger(LOG_TAG);

    private TransfersFrequencyAdapter mfrequencyAdapter;
    private ArrayList<TransfersFrequencyListItem> mFrequencyListItems;
    private com.dralevan.MobileBanking.transfers.listeners.TransferItemListener mFreqSelectionListener;
    private boolean mIsInternalTransfer = false;
    /**
     * True while a selection restored from the activity is still flagged and no row has been
     * tapped yet; the first tap uses it to clear that restored item, because mPreviousView is
     * still null at that point.
     */
    private boolean mHasAlreadySelectedItem = false;
    /**
     * Row views whose ids are overwritten with their list positions on tap, so
     * mPreviousView.getId() later serves as the index of the item to unselect.
     */
    private RelativeLayout mCurrentView;
    private RelativeLayout mPreviousView;
    /**
     * -1 means nothing is selected; the done button then reports an empty string instead of a
     * frequency name.
     */
    private int mSelectedPosition = -1;

    //External parent activity listener callback
    private ParentActivityListener mParentActivityListener = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mIsInternalTransfer = getArguments().getBoolean("transferType");
        View frequencyView = inflater.inflate(R.layout.transfer_frequency_detail, container, false);
        mFrequencyListItems = new ArrayList<TransfersFrequencyListItem>();
        String[] frequencyOptionItems;
        ListView frequencyListView = (ListView)frequencyView.findViewById(R.id.lv_ally_frequency);
        frequencyListView.setCacheColorHint(0);
        if (mIsInternalTransfer) {
            frequencyOptionItems = getResources().getStringArray(R.array.transfer_internal_frequency_field_items);
        } else {
            frequencyOptionItems = getResources().getStringArray(R.array.transfer_external_frequency_field_items);
        }

        //Before populating the frequency list items, validate the items in array.
        if ((frequencyOptionItems != null) && (frequencyOptionItems.length > 0)) {
            for (String option : frequencyOptionItems) {
                mFrequencyListItems.add(new TransfersFrequencyListItem(option));
            }
        }

        //Remove "One Time" as a frequency option, if it should not be shown
        if(!((TransferActivity)getActivity()).isShowOneTimeFrequency()){
            // Expects the chosen array to have at least one entry, since remove(0) on an empty
            // list throws IndexOutOfBoundsException.
            mFrequencyListItems.remove(0);
        }

        mfrequencyAdapter = new TransfersFrequencyAdapter(getActivity(), mFrequencyListItems);
        frequencyListView.setAdapter(mfrequencyAdapter);

        // The stored position indexes the list after the optional removal above, so it points at
        // the same option only while isShowOneTimeFrequency answers as it did when the position
        // was saved; for example a saved 2 flags the third shown item and arms
        // mHasAlreadySelectedItem.
        if (((TransferActivity)getActivity()).getSelectedFrequencyPosition() != -1){
            setSelectedPosition(((TransferActivity)getActivity()).getSelectedFrequencyPosition());
            mfrequencyAdapter.getItem(getSelectedPosition()).mIsSelected = true;

            mHasAlreadySelectedItem = true;

            mfrequencyAdapter.notifyDataSetChanged();
        }

        frequencyListView.setOnItemClickListener(itemClickListener);
        frequencyView.findViewById(R.id.freq_done).setOnClickListener(mOnClickListener);

        return frequencyView;
    }



    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long arg3) {
            // Clears the previous selection so only one item is flagged. Example: restored
            // position 2, user taps 4: the flag is set, so item 2 is cleared and the flag dropped,
            // then item 4 is marked and its row id set to 4. A later tap on 1 finds item 4 through
            // mPreviousView's id, clears it and marks 1.
            if (((mPreviousView != null) && mfrequencyAdapter.getItem(mPreviousView.getId()).mIsSelected)|| mHasAlreadySelectedItem) {

                if(mHasAlreadySelectedItem){
                    mHasAlreadySelectedItem = false;
                    mfrequencyAdapter.getItem(getSelectedPosition()).mIsSelected = false;
                }else{
                    mfrequencyAdapter.getItem(mPreviousView.getId()).mIsSelected = false;
                }
            }

            mfrequencyAdapter.getItem(position).mIsSelected = true;

            mCurrentView = (RelativeLayout)view;
            mCurrentView.setId(position);
            mPreviousView = mCurrentView;
            setSelectedPosition(position);
            // Invalidating makes the list redraw every row so the changed selected flags become
            // visible.
            mfrequencyAdapter.notifyDataSetInvalidated();
        }
    };

    /**
     * Click listener for the done button
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // A valid position is saved on the activity before the callback, so reopening this
            // fragment restores the same choice in onCreateView.
            final int itemPosition = getSelectedPosition();
            if(itemPosition != -1){

                //Get the selected item.
                final String frequencyValue = mfrequencyAdapter.getItem(itemPosition).mName;

                // Save selected position
                ((TransferActivity) getActivity()).setSelectedFrequencyPosition(itemPosition);

                //Create callback to the parent activity on selecting a item from the list.
                mFreqSelectionListener.onFrequencySelected(frequencyValue);

            } else {
                mFreqSelectionListener.onFrequencySelected("");
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Hides the help action while this list is shown; the casts assume the host is a
        // TransferActivity, and nothing happens before its menu exists.
        if (getActivity() != null && (((TransferActivity)getActivity()).getTransfersMenu() != null)){
            final MenuItem menuItem = ((TransferActivity) getActivity()).getTransfersMenu().findItem(R.id.action_dash_help);
            menuItem.setVisible(false);
        }
    }

    /**
     * Called when a Fragment is first attached to its task or Activity.
     * This will be used to get a pointer to the listener that will receive events from the Fragment
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // If the host does not implement both listener interfaces, only an error is logged and the
        // fields not yet assigned stay unset.
        try {
            mFreqSelectionListener = (com.dralevan.MobileBanking.transfers.listeners.TransferItemListener) activity;

            // Register this interface and pass the title change
            mParentActivityListener = (ParentActivityListener) activity;
            mParentActivityListener.setScreenTitle(getString(R.string.transfer_frequency_title));
        }
        catch(ClassCastException e) {
            LOGGER.e(getString(R.string.interfaceError));
        }
    }

    private void setSelectedPosition(int position){
        mSelectedPosition = position;
    }

    private int getSelectedPosition(){
        return mSelectedPosition;
    }

    @Override
    public void onDetach() {
        // Undoes the title set in onAttach.
        super.onDetach();

        // unregister
        mParentActivityListener.resetTitle();
    }

    @Override
    public void onStart() {
        // Sends a page-view event for the transfer frequency screen each time the fragment becomes
        // visible.
        super.onStart();
        //SiteCatalyst
        SiteCatalyst.getInstance().setSiteCatalystPageNameAndSend(SiteCatalyst.VIEWNAMES.TRANSFER_FREQUENCY,
                SiteCatalyst.SITESECTION.TRANSFER_FUNDS, SiteCatalyst.SUBCHANNEL.NONE);
    }
}
