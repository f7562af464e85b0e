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

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.common.listeners.ParentActivityListener;
import com.dralevan.MobileBanking.transfers.adapters.TransfersEndListAdapter;
import com.dralevan.MobileBanking.utilities.AllyBankLogger;

import java.util.Arrays;
import java.util.List;

/**
 * Display the transfers end tiles or options and their values.Creates an event when user selects an option.
 *
 */
public class TransfersEndFragment extends Fragment {
    private static String LOG_TAG = TransfersEndFragment.class.getSimpleName();
    private static final AllyBankLogger LOGGER = AllyBankLogger.getLogger(LOG_TAG);

    //External dependencies.
    private com.dralevan.MobileBanking.transfers.listeners.TransferItemListener mEndItemListener;
    private TransfersEndListAdapter mEndListAdapter;
    private ListView mEndListView;
    private boolean mIsInternalTransfer = false;

    //External parent activity listener callback
    private ParentActivityListener mParentActivityListener = null;

    /**
     * Method from Fragment which inflates the XML view of the fragment and performs related initialization.
     */
    public View onCreateView(LayoutInflater inflator, ViewGroup container, Bundle savedInstance) {
        final View inflatedEndView = inflator.inflate(R.layout.transfer_end_list, container, false);

        mEndListView = (ListView) inflatedEndView.findViewById(R.id.transfer_end_listview);

        // The "transferType" argument is true for an internal transfer; a missing bundle makes
        // getArguments() return null and this line throw.
        mIsInternalTransfer = getArguments().getBoolean("transferType");

        //Populate the transfer end options and their values as per transfer type.
        String[] endOptionItems;
        // Internal and external transfers offer different end options, so the string array is
        // chosen by transfer type.
        if (!mIsInternalTransfer) {
            endOptionItems = getResources().getStringArray(R.array.transfer_end_external_frequency);
        } else {
            endOptionItems = getResources().getStringArray(R.array.transfer_end_internal_frequency);
        }

        //Creating a list of end options and their values to use it in adapter.
        final List<String> itemsList = Arrays.asList(endOptionItems);
        mEndListAdapter = new TransfersEndListAdapter(getActivity(), itemsList);

        // The listener is set before the adapter, and both must be in place before the view is
        // returned so the first click is handled.
        mEndListView.setOnItemClickListener(endItemClickListener);
        mEndListView.setAdapter(mEndListAdapter);

        return inflatedEndView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Help is hidden on this screen; the cast assumes the host is always a TransferActivity
        // and throws otherwise.
        if (getActivity() != null && (((TransferActivity)getActivity()).getTransfersMenu() != null)){
            final MenuItem menuItem = ((TransferActivity) getActivity()).getTransfersMenu().findItem(R.id.action_dash_help);
            menuItem.setVisible(false);
        }
    }

    //Click listener for item in the list.
    private AdapterView.OnItemClickListener endItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            //Get the selected item.
            final String itemValue = mEndListAdapter.getItem(position);

            //Create callback to the parent activity on selecting a item from the list.
            mEndItemListener.onEndItemSelected(itemValue);
        }
    };

    /**
     * Called when a Fragment is first attached to its task or Activity.
     * This will be used to get a pointer to the listener that will receive events from the Fragment
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // If the host does not implement both listeners, the failure is only logged, leaving
            // the fields null; a later click or onDetach would then throw.
            mEndItemListener = (com.dralevan.MobileBanking.transfers.listeners.TransferItemListener) activity;

            // Register this interface and pass the title change
            mParentActivityListener = (ParentActivityListener) activity;
            // The title is set on attach and reset in onDetach, so the two must stay paired.
            mParentActivityListener.setScreenTitle(getString(R.string.transfer_duration_title));
        }
        catch(ClassCastException e) {
            LOGGER.e(getString(R.string.interfaceError));
        }
    }

    @Override
    public void onDetach() {
        // resetTitle runs on the listener captured in onAttach; it is null here if that cast
        // failed.
        super.onDetach();

        // unregister
        mParentActivityListener.resetTitle();
    }
}
