/*
 * Lets the user pick which of the selected PopMoney contact's phone numbers should receive a
 * two-factor token. onAttach pulls the contact's phone token list from the hosting
 * PopMoneyActivity, and this must happen before onCreateView builds the list. Only numbers not
 * marked suspended are shown, formatted for display, and a tap hands the chosen formatted string
 * back to the activity's item-selection listener. When the fragment is shown again it tells the
 * activity which screen is current so the options menu is rebuilt.
 */
package com.dralevan.MobileBanking.pop;

import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.pop.adapters.PopTwoFAPhoneSelectionAdapter;
import com.dralevan.MobileBanking.utilities.Utilities;
import com.dralevan.common.objects.pop.POPContacts;
import com.dralevan.common.objects.pop.POPPhoneContacts;

import java.util.ArrayList;

/**
 * Code implements the UI functionality required to show the list of available phone numbers to
 * a user in order to make a selection to receive 2FA token.
 */
public class PopMoney2FASelectPhoneFragment  extends Fragment {
	private PopMoneyActivity popMoneyActivity;
	/**
	 * Raw contacts taken from the selected contact's phone token list in onAttach.
	 */
	private ArrayList<POPPhoneContacts> mPhoneNumbers;
	private String selected2FAPhoneNumber;
	private ListView phoneListView;
	
	/**
	 * Default Constructor.
	 */
	public PopMoney2FASelectPhoneFragment() {
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.pop_2fa_select_phone_layout, null);
		phoneListView = (ListView)view.findViewById(R.id.phone_listView);
		setupPhoneListView();
		return view;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast throws ClassCastException for any other host; every later step in this method
		// reads from the activity.
		setPopMoneyActivity((PopMoneyActivity)activity);
		setSelected2FAPhoneNumber(popMoneyActivity.getSelected2FAPhoneNumber());
		POPContacts contacts = popMoneyActivity.getSelectedContact();
		// With no selected contact or no token list, mPhoneNumbers keeps its earlier value, which
		// is null on a fresh instance.
		if(contacts != null)
		{
			if(contacts.getPhoneTokenList() != null)
			{
				setmPhoneNumbers(contacts.getPhoneTokenList());
			}
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		// The null check skips the update if onAttach has not yet stored the activity; nothing
		// changes when the fragment is being hidden.
		if (!hidden && popMoneyActivity != null) {
            // index of the 2FA phone selection fragment
            popMoneyActivity.setCurrentFragmentIndex(14);
            // Makes the activity rebuild its options menu so the menu matches screen index 14.
            popMoneyActivity.supportInvalidateOptionsMenu();
        }
		super.onHiddenChanged(hidden);
	}

	/**
     * Builds a list of numbers (if any) that are not suspended
     * @return non-suspended phone number list
     */
    private ArrayList<String> extractNonSuspendedNumbers()
    {
    	// Returns an empty list rather than null when no contacts are stored, so callers can call
    	// size() directly.
    	ArrayList<String> numbers = new ArrayList<String>();
    	if(getmPhoneNumbers() != null)
    	{
    		for(POPPhoneContacts contact : getmPhoneNumbers())
    		{
    			if(contact.isSuspended() == false)
    			{
    				// Keeps the formatted number, so the adapter and the click handler both work
    				// with display strings, not raw contact numbers.
    				numbers.add(Utilities.formatPhone(contact.getPhoneNumber()));
    			}
    		}
    	}
    	return numbers;
    }
    
    /**
     * Sets up list, which shows customers phone number(s)
     * with related input
     */
    private void setupPhoneListView()
    {
    	// The filtered list is built twice, once for this check and once for the adapter. With no
    	// non-suspended numbers, no adapter or click listener is set and the list stays blank.
    	if(this.extractNonSuspendedNumbers().size() > 0)
    	{
    		// The current 2FA number is read from the activity here, not from the
    		// selected2FAPhoneNumber field copied in onAttach.
    		PopTwoFAPhoneSelectionAdapter itemsAdapter = new PopTwoFAPhoneSelectionAdapter(popMoneyActivity, this.extractNonSuspendedNumbers(), popMoneyActivity.getSelected2FAPhoneNumber());
    		getPhoneListView().setAdapter(itemsAdapter);
    		
    		getPhoneListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {

    			@Override
    			public void onItemClick(AdapterView<?> adapter, View view,
    					int position, long id){
    				Log.d("Ally", "selected phone number" + (String) adapter.getItemAtPosition(position));
    				// Passes the formatted string at the tapped position; with three non-suspended
    				// numbers, position 1 is the second one in the contact's list order.
    				popMoneyActivity.popMoneyFragmentItemSelectionListener.on2faPhoneSelectedSelected((String) adapter.getItemAtPosition(position));
    			}
    		});
    	}
    }

	public PopMoneyActivity getPopMoneyActivity() {
		return popMoneyActivity;
	}

	public void setPopMoneyActivity(PopMoneyActivity popMoneyActivity) {
		this.popMoneyActivity = popMoneyActivity;
	}

	public String getSelected2FAPhoneNumber() {
		return selected2FAPhoneNumber;
	}

	public void setSelected2FAPhoneNumber(String selected2faPhoneNumber) {
		selected2FAPhoneNumber = selected2faPhoneNumber;
	}

	public ArrayList<POPPhoneContacts> getmPhoneNumbers() {
		return mPhoneNumbers;
	}

	public void setmPhoneNumbers(ArrayList<POPPhoneContacts> mPhoneNumbers) {
		this.mPhoneNumbers = mPhoneNumbers;
	}

	public ListView getPhoneListView() {
		return phoneListView;
	}

	public void setPhoneListView(ListView phoneListView) {
		this.phoneListView = phoneListView;
	}
}
