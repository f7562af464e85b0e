/*
 * Shows a verification screen that asks the user to confirm or enter a phone number for the
 * selected payee before a payment goes ahead. onAttach must run before onCreateView: it takes the
 * selected contact from the host PopMoneyActivity, copies the contact's phone list and stores a
 * default 2FA number in the activity. onCreateView fills the headers with the contact's name and
 * pre-fills the field with the first non-suspended number. It keeps the submit button enabled only
 * while the field holds ten digits. The chevron and the submit button pass their actions to the
 * activity's selection listener, and onHiddenChanged reloads the field from the number stored in
 * the activity each time the screen is shown again.
 */
package com.dralevan.MobileBanking.pop;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.pop.listeners.PopMoneyFragmentItemSelectionListener;
import com.dralevan.MobileBanking.utilities.TypefacedButton;
import com.dralevan.MobileBanking.utilities.TypefacedTextView;
import com.dralevan.MobileBanking.utilities.Utilities;
import com.dralevan.common.objects.pop.POPContacts;
import com.dralevan.common.objects.pop.POPPhoneContacts;
import com.dralevan.common.sitecatalyst.SiteCatalyst;

import java.util.ArrayList;

public class PopTwoFactorAuthenticationFragment extends Fragment{

	public static final String LOG_TAG = "Ally:POP_MONEY";

	/**
	 * Set in onAttach; onCreateView reads the names from it without a null check, so the fragment
	 * must be attached first.
	 */
	private POPContacts popContacts ;
	private ListView mPhoneListView;
	private PopMoneyActivity popMoneyActivity;
	/**
	 * Copy of the contact's phone list, or null when the contact has none; more than one entry
	 * shows the chevron, and three or more make the field read-only.
	 */
	private ArrayList<POPPhoneContacts> mPhoneNumbers;
	private PopMoneyFragmentItemSelectionListener popMoneyFragmentItemSelectionListener;
	private String mSelectedPhoneNumber ;
	private EditText phoneEditText;
	private TypefacedButton submitButton;
	private ImageView chevron;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.v(LOG_TAG, getClass().getName() + " : onCreateView START");

		View view = inflater.inflate(R.layout.pop_money_two_factor_fragment,
				null);
		TypefacedTextView header = (TypefacedTextView) view
				.findViewById(R.id.textView_pop_two_factor_header1);
		// Builds the sentence from the two string resources with the full name between them,
		// joined by single spaces.
		header.setText(getString(R.string.pop_2fa_text_before) + " "
				+ popContacts.getFirstName() + " "
				+ popContacts.getLastName()
				+ " "
				+ getString(R.string.pop_2fa_text_recieve_pmt));
		header = (TypefacedTextView) view
				.findViewById(R.id.textView_pop_two_factor_header3);
		header.setText(getString(R.string.pop_2fa_sel_phone_no) + " "
				+ popContacts.getFirstName() + " "
				+ popContacts.getLastName() + ". ");
		submitButton = (TypefacedButton)view.findViewById(R.id.button_pop_two_factor_phone_submit);
		phoneEditText = (EditText)view.findViewById(R.id.editText_pop_two_factor_phone);
		chevron = (ImageView) view.findViewById(R.id.editText_pop_two_factor_phone_chev);
		
		// The picker chevron appears only when there is more than one number to choose from; with
		// zero or one number it keeps the layout's default visibility.
		if(mPhoneNumbers != null && mPhoneNumbers.size() > 1 ) {
			chevron.setVisibility(View.VISIBLE);
		    chevron.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					Log.d("Ally", "called on action up");
					// Takes focus away from the field and hides the keyboard before the listener
					// moves to the number picker.
					phoneEditText.setCursorVisible(false);
					phoneEditText.setFocusableInTouchMode(false);
					
				  
			          // hide VKB
					
			          InputMethodManager imm = (InputMethodManager) popMoneyActivity.getSystemService(
								  							Context.INPUT_METHOD_SERVICE);
			          imm.hideSoftInputFromWindow(phoneEditText.getWindowToken(), 0);
					
					popMoneyFragmentItemSelectionListener.on2faChevronSelected();
				}

				
		    });
		} 
		// Stays empty when the list is null or empty, or when every entry is suspended.
		String phoneToShow = "";
		if(mPhoneNumbers != null && mPhoneNumbers.size() > 0) {
			
			// The first non-suspended entry wins, e.g. for [suspended A, B, C] the field shows B
			// formatted.
			for(POPPhoneContacts phoneContact : mPhoneNumbers) {
				if(!phoneContact.isSuspended()) {
					phoneToShow = Utilities.formatPhone(phoneContact.getPhoneNumber());
					break;
				}
			}
			// With a list present, submit is enabled only if a usable number was found; with no
			// list the button keeps its layout default.
			submitButton.setEnabled(!phoneToShow.equalsIgnoreCase(""));
			
		}
		 if(!phoneToShow.equalsIgnoreCase("")) {
			 // Replaces the default that onAttach took from index 0 without checking suspension.
			 popMoneyActivity.setSelected2FAPhoneNumber(phoneToShow);
			 phoneEditText.setText(phoneToShow);
		 }
		 
		 // With three or more numbers, a null key listener blocks typing and disabling long click
		 // blocks paste, so a number can only be changed through the chevron.
		 if(mPhoneNumbers != null && mPhoneNumbers.size() >=3) {
			 Log.d("Ally","PhoneNumbers count is 3");
			 phoneEditText.setKeyListener(null);
			 phoneEditText.setLongClickable(false);	
		 }
		 // The formatting watcher is registered before the validation watcher below, and both run
		 // on every edit.
		 PopUtilities.setPhoneFilter(phoneEditText);
		 phoneEditText.addTextChangedListener(new TextWatcher() {

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
						int after) {

				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					Log.d("Ally","after text change"+phoneEditText.getText().toString());
										
					// Only digits count, e.g. "(555) 123-4567" gives ten digits and enables
					// submit, while nine or eleven digits disable it.
					String phoneSting = PopUtilities.removeNonNumericalChars(phoneEditText.getText().toString());
					
					if(phoneSting != null && phoneSting.length() == 10) {
						submitButton.setEnabled(true);
					} else {
						submitButton.setEnabled(false);
					}
				}
			});
		// Finds the same submit button again and attaches its click handler.
		setupFooter(view);
		Log.v(LOG_TAG, getClass().getName() + " : onCreateView END");
		return view;
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be a PopMoneyActivity, or this cast throws ClassCastException.
		popMoneyActivity = (PopMoneyActivity)activity;
		popContacts = popMoneyActivity.getSelectedContact();
		// A non-null list must have at least one entry, because get(0) is called on it; with no
		// list, mPhoneNumbers stays null and the activity's selection is left unchanged.
		if(popContacts.getPhoneTokenList() != null) {
			setPhoneNumbers(popContacts.getPhoneTokenList());
			//default phone number
			popMoneyActivity.setSelected2FAPhoneNumber((popContacts.getPhoneTokenList().get(0)).getPhoneNumber());
		}
		// Read once at attach time, so later changes to the activity's field are not seen here.
		popMoneyFragmentItemSelectionListener = popMoneyActivity.popMoneyFragmentItemSelectionListener;
		
	}
	private void setupFooter(View view) {
		TypefacedButton submit = (TypefacedButton)view.findViewById(R.id.button_pop_two_factor_phone_submit);
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.d("Ally","onClick of submit");
				String enteredText = phoneEditText.getText().toString();
				// Passes the field text as shown, including formatting characters.
				popMoneyFragmentItemSelectionListener.onSubmitPaymentFrom2FA(enteredText);
			}

		});
	}

	public ArrayList<POPPhoneContacts> getPhoneNumbers() {
		return mPhoneNumbers;
	}
	public void setPhoneNumbers(ArrayList<POPPhoneContacts> phoneNumbers) {
		// Copies the list so later changes to the caller's list do not affect this fragment; the
		// copy shares the same contact objects, and a null argument throws.
		this.mPhoneNumbers = new ArrayList<POPPhoneContacts>(phoneNumbers);
	}
	
	public String getSelectedPhoneNumber() {
		return mSelectedPhoneNumber;
	}

	public void setSelectedPhoneNumber(String phoneNumber) {
		this.mSelectedPhoneNumber = phoneNumber;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		// On becoming visible, strips and re-applies formatting to the activity's stored number so
		// raw and formatted values look the same, and restores the cursor that the chevron click
		// hid.
		if (!hidden) {
			if (popMoneyActivity != null) {

				if(popMoneyActivity.getSelected2FAPhoneNumber() != null && phoneEditText != null) {
					Log.d("Ally","onHiddenChanged::getSelected2FAPhoneNumber"+Utilities.formatPhone(Utilities.removeFormat(popMoneyActivity.getSelected2FAPhoneNumber())));

					//show the currently selected 2FA phone number in this view
					phoneEditText.setText(Utilities.formatPhone(Utilities.removeFormat(popMoneyActivity.getSelected2FAPhoneNumber())));
					phoneEditText.setCursorVisible(true);
				}
				// Records this screen's index with the activity and then rebuilds the options
				// menu.
				popMoneyActivity.setCurrentFragmentIndex(14);
				popMoneyActivity.supportInvalidateOptionsMenu();
			}
		}

		super.onHiddenChanged(hidden);

	}
	@Override
	public void onResume() {
		super.onResume();
		// Sends an analytics page view on every resume, not only on first display.
		SiteCatalyst.getInstance().setSiteCatalystPageNameAndSend(getString(R.string.pagename_verification_needed),
				getString(R.string.sitesection_popmoney),
				getString(R.string.subchannel_send_money));
	}
}
