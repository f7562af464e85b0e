/*
 * Lets the user enter a phone number and request a one-time code for it by SMS or voice call, then
 * hands off to the activity's OTP validation screen. While typing, an InputFilter formats digits
 * as (123) 456-7890 and toggles the send-text and call-me buttons. Either button runs
 * handleCallPhoneOrSendText on a worker thread. That method reuses a token already on file for the
 * digits, or checks the number and adds it as a mobile before sending the code. requestToken then
 * decides between presentValidationTokenFragment and the generic error. popActivity and popManager
 * are set in onActivityCreated and are used by every later step, while phoneNumber is written by
 * onCreate and by the worker thread.
 */
package com.dralevan.MobileBanking.pop;

import android.os.Bundle;
import android.os.Looper;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.utilities.CustomListenerAnimatedFragment;
import com.dralevan.common.managers.AppManager;
import com.dralevan.common.managers.POPManager;
import com.dralevan.common.objects.APIError;
import com.dralevan.common.objects.pop.CashEdgeAddMobileResponse;
import com.dralevan.common.objects.pop.IsTokenValidateableResponse;
import com.dralevan.common.objects.pop.PopPhone;
import com.dralevan.common.objects.pop.SendCashEdgeTokenResponse;
import com.dralevan.common.sitecatalyst.SiteCatalyst;

/**
 * 
 * PopMoney Register Phone Fragment Class 
 *
 */
public class PopMoneyRegisterPhoneFragment extends CustomListenerAnimatedFragment {

	private Button sendTextBtn;
	private Button callMeTextBtn;
	private Button cancelBtn;
	private EditText phoneEditTextView;
	private POPManager popManager;

	private PopMoneyActivity popActivity;
	private String phoneNumber = "";

	/**
	 * When the fragment becomes visible again, it restores the activity's fragment index and
	 * rebuilds the options menu; the null check covers calls made before onActivityCreated has
	 * stored the activity.
	 */
	public void onHiddenChanged(boolean hidden) {
		if(hidden==false)
		{
			Log.d("Ally","onHiddenChanged start");
			if (popActivity != null) {
				popActivity.setCurrentFragmentIndex(43);
				popActivity.supportInvalidateOptionsMenu();
			}
		}
		super.onHiddenChanged(hidden);
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		Log.v("Ally:PopMoney", getClass().getName() + " : onActivityCreated start");
		
		// The cast throws if the host is not a PopMoneyActivity; every handler below relies on
		// this field being set.
		popActivity = (PopMoneyActivity) getActivity();
		popActivity.supportInvalidateOptionsMenu();
		popActivity.mDrawerToggle.setDrawerIndicatorEnabled(false);
		//Change the default title name
		popActivity.setTitle(popActivity.getString(R.string.popmoney_register_no_title));

		// If the manager lookup throws, the stack trace is printed and popManager stays null for
		// the rest of the fragment's life.
		try {
			popManager = AppManager.getInstance().getPopManager();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onActivityCreated(savedInstanceState);
		Log.v("Ally:PopMoney", getClass().getName() + " : onActivityCreated end");
	}

	public void onCreate(Bundle savedInstanceState) {

		// Prefills the number from the "phoneNumber" argument; without it phoneNumber stays empty,
		// and setUpUI then starts with both action buttons disabled.
		if (getArguments() != null && getArguments().getString("phoneNumber") != null) {
			phoneNumber = getArguments().getString("phoneNumber");
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.v("Ally:PopMoney", getClass().getName() + " : onCreateView start");

		View view = setUpUI(inflater, container);
		
		Log.v("Ally:PopMoney", getClass().getName() + " : onCreateView end");
		
		SiteCatalyst.getInstance().setSiteCatalystPageNameAndSend(SiteCatalyst.VIEWNAMES.REGISTER_PHONENUMBER, 
				SiteCatalyst.SITESECTION.POPMONEY, SiteCatalyst.SUBCHANNEL.REGISTER);
		return view;
	}

	/**
	 * @param isSendTextClicked
	 */
	public void handleCallPhoneOrSendText(final boolean isSendTextClicked) {
		// isSendTextClicked picks the delivery channel: true sends the code by SMS, false asks for
		// a voice call; every branch either reaches requestToken or stops the progress dialog and
		// shows a dialog.
		Log.v("Ally:PopMoney", getClass().getName() + " : handleCallPhoneOrSendText start");
		// start progress dialog here 
		popActivity.startProgressDialog(false);

		Thread trd = new Thread(new Runnable() {
			@Override
			public void run() {
				// Prepares a Looper on this new thread, so code run here that needs one does not
				// throw.
				Looper.prepare();
				//Checking whether user token already available
				popManager.retrieveMobileInfo();

				// Overwrites the shared field with the formatted text; requestToken later strips
				// it back to digits, so "(123) 456-7890" becomes "1234567890".
				phoneNumber = phoneEditTextView.getText().toString();

				String unFormattedPhoneNo = PopUtilities.removeNonNumericalChars(phoneNumber);

				PopPhone popPhone = PopUtilities.findTokenForPhoneNumber(popManager, unFormattedPhoneNo);
				// An existing token for these digits skips validation and the add-mobile call, and
				// the code is sent for that token directly.
				if (popPhone != null) {//Token already on file we will send one without creating new one
					SendCashEdgeTokenResponse cashEdgeTokenResponse;
					if (isSendTextClicked) {
						cashEdgeTokenResponse = popManager.sendCETokenCodeForSMS(String.valueOf(popPhone.getTokenID()));
					}
					else {
						cashEdgeTokenResponse = popManager.sendCETokenCodeForPhone(String.valueOf(popPhone.getTokenID()));
					}
					requestToken(cashEdgeTokenResponse, isSendTextClicked);
				}
				else {
					//No token on file so we need to add mobile
					Log.v("Ally:PopMoney", getClass().getName() + " : handleCallPhoneOrSendText phone token is not present");
					//First check whether the phone number is already registered
					IsTokenValidateableResponse isTokenValidateableResponse = popManager.isTokenvalidateble(unFormattedPhoneNo, "Phone");
					Log.v("Ally:PopMoney", getClass().getName() + " : isTokenValidateableResponse status code" + isTokenValidateableResponse.getStatusCode());

					// Status 7116 and 4650 each end the flow with an "Already registered" dialog,
					// one for email and one for phone; any other code falls through to adding the
					// mobile.
					if (isTokenValidateableResponse.getStatusCode().equalsIgnoreCase("7116")) {
						popActivity.stopProgressDialog();
						AppManager.displayInformationDialog("Already registered",
								"The email address on file for you in your Ally Bank account is already registered to an Ally Popmoney user. " +
										"You must use a different email address to register for this service.",
										null, false, popActivity);
					}
					else
						if (isTokenValidateableResponse.getStatusCode().equalsIgnoreCase("4650")) {
							popActivity.stopProgressDialog();
							AppManager.displayInformationDialog("Already registered",
									"The Phone number on file for you in your Ally Bank account is already registered to an Ally Popmoney user. " +
											"You must use a different Phone number to register for this service.",
											null, false, popActivity);
						}
						else {//No token on file and first time registration at CashEdge level
							// The number is added with the "Text" type even when the user chose a
							// voice call; the chosen channel only affects which send call is made
							// afterwards.
							CashEdgeAddMobileResponse addMobileResponse = popManager.addMobile(unFormattedPhoneNo, "Text");
							String addMobileStatusCode = addMobileResponse.getStatusCode();
							Log.v("Ally:PopMoney", getClass().getName() + " : addMobileResponse status code" + addMobileResponse.getStatusCode());

							// After a successful add, the mobile info is fetched again so the new
							// entry and its token id can be found for the digits.
							if (addMobileResponse.getStatusCode().equalsIgnoreCase("0")) {
								//presenting the validation fragment for otp
								popManager.retrieveMobileInfo();
								PopPhone phone = PopUtilities.findTokenForPhoneNumber(popManager, unFormattedPhoneNo);
								SendCashEdgeTokenResponse cashEdgeTokenResponse;
								if (isSendTextClicked) {
									cashEdgeTokenResponse = popManager.sendCETokenCodeForSMS(String.valueOf(phone.getTokenID()));
								}
								else {
									cashEdgeTokenResponse = popManager.sendCETokenCodeForPhone(String.valueOf(phone.getTokenID()));
								}
								requestToken(cashEdgeTokenResponse, isSendTextClicked);
							}
							else {
								// The remaining add-mobile codes map to dialogs: 7135 or Email001
								// show the limit dialog, 7132 or FTE105 and 7131 show "Already
								// Present", and anything else shows the generic error.
								if (addMobileStatusCode.equalsIgnoreCase("7135")
										|| addMobileStatusCode.equalsIgnoreCase("Email001")) {
									popActivity.stopProgressDialog();
									AppManager.displayInformationDialog(
											"Limit Exceeded",
											"You already have two phone numbers in your profile. " +
													"Please log in to examplebank.example or call Ally to edit or remove one of these.",
													null, true, popActivity);
								}
								else {
									if (addMobileStatusCode.equalsIgnoreCase("7132")
											|| addMobileStatusCode.equalsIgnoreCase("FTE105")) {
										popActivity.stopProgressDialog();
										AppManager.displayInformationDialog(
												"Already Present",
												"This phone number is already present in your profile.",
												null, false, popActivity);
									}
									else {
										if (addMobileStatusCode.equalsIgnoreCase("7131")) {
											popActivity.stopProgressDialog();
											AppManager.displayInformationDialog(
													"Already Present",
													"The information you provided for this contact is already in our system.",
													null, false, popActivity);
										}
										else {
											// Unknown codes stop the progress dialog and show
											// the generic error.
											popActivity.stopProgressDialog();
											AppManager.displayErrorDialog(APIError.genericError(), popActivity);
										}
									}
								}
							}
						}
				}
			}
		});
		trd.start();
		Log.v("Ally:PopMoney", getClass().getName() + " : handleCallPhoneOrSendText end");
	}

	/**
	 * The send-text button requests an SMS code; the call-me listener below requests a voice call
	 * through the same method.
	 */
	public View.OnClickListener onSendTextBtnClickListener = new View.OnClickListener() {
		public void onClick(View arg0) {
			handleCallPhoneOrSendText(true);
		}
	};
	public View.OnClickListener onCallMeBtnClickListener = new View.OnClickListener() {
		public void onClick(View arg0) {
			handleCallPhoneOrSendText(false);
		}
	};


	/**
	 * 
	 * setUpUI is used to set up UI.
	 * @param inflater
	 * @param container
	 * @return
	 */
	private View setUpUI(LayoutInflater inflater, ViewGroup container) {

		//Inflating register number layout
		View view = inflater.inflate(R.layout.pop_money_register_number_fragment, container, false);

		sendTextBtn = (Button) view.findViewById(R.id.pop_register_phone_send_Text);
		// The listeners are public fields, so the same instances are attached each time the view
		// is rebuilt.
		sendTextBtn.setOnClickListener(onSendTextBtnClickListener);

		callMeTextBtn = (Button) view.findViewById(R.id.pop_register_phone_call_me);

		callMeTextBtn.setOnClickListener(onCallMeBtnClickListener);

		cancelBtn = (Button) view.findViewById(R.id.pop_register_phone_cancel);

		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Cancel behaves exactly like the system back action of the activity.
				popActivity.onBackPressed();
			}
		});

		phoneEditTextView = (EditText) view.findViewById(R.id.editText_popmoney_phone_number);
		Log.v("Ally:PopMoney", getClass().getName() + " : onCreateView phoneEditTextView = " + phoneNumber);
		// The text is set before the filter is installed, so a prefilled number is shown as passed
		// in and is not reformatted.
		phoneEditTextView.setText(phoneNumber);

		InputFilter filter = new InputFilter() {

			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
					int dstart, int dend) {

				// Each call sees the insert position dstart; typing digits into an empty field
				// gives "(1", "(12", "(123)", "(123) 4", "(123) 456-7" and finally "(123)
				// 456-7890", which is 14 characters.
				Log.v("Ally:PopMoney", getClass().getName() + " : onCreateView InputFilter = " + dstart);

				// The buttons are enabled only while a character is being inserted at position 13
				// or later, i.e. the tenth digit; any deletion, where source is empty, disables
				// them.
				if (dstart >= 13 && source.length() > 0) {
					//When format is enabled
					sendTextBtn.setEnabled(true);
					callMeTextBtn.setEnabled(true);
				} else {
					sendTextBtn.setEnabled(false);
					callMeTextBtn.setEnabled(false);
				}

				if (source.length() > 0) {
					// Only the first inserted character is checked, and a non-digit there rejects
					// the whole insert.
					char lastChar = source.charAt(0);
					if (!Character.isDigit(lastChar)) {
						return "";
					}
					// Punctuation is added around the digit typed at fixed positions: ")" after
					// the digit at 3, "(" before it at 0, " " at 5 and "-" at 9, each matching
					// where the previous insert left the cursor.
					if (dstart == 3) {
						return source + ")";
					}

					if (dstart == 0) {
						return "(" + source;
					}

					if (dstart == 9) {
						return "-" + source;
					}

					if (dstart == 5) {
						return " " + source;
					}

					// Inserts at position 14 or beyond are dropped, which caps the formatted
					// number at 14 characters.
					if (dstart >= 14) {
						return "";
					}

				}
				// Returning null keeps the edit unchanged, which is how deletions and digits at
				// plain positions pass through.
				return null;
			}

		};
		TextView viewCarrierList = (TextView) view.findViewById(R.id.tv_carrier_list);

		viewCarrierList.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The carrier list link opens another fragment of the same activity by its index.
				popActivity.showFragment(32);
			}
		});

		phoneEditTextView.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {

				// A delete key disables both buttons unless the text is still the full 14
				// characters when the key event arrives.
				if (KeyEvent.KEYCODE_DEL == keyCode) {

					sendTextBtn.setEnabled(false);
					callMeTextBtn.setEnabled(false);

					//When format is enabled and user presses delete
					if (phoneEditTextView.getText().toString().length() == 14) {
						sendTextBtn.setEnabled(true);
						callMeTextBtn.setEnabled(true);
					}

				}
				// Returning false lets the EditText still handle the key itself.
				return false;
			}
		});

		phoneEditTextView.setFilters(new InputFilter[] { filter });

		// Only an empty starting number disables the buttons; a prefilled number leaves them
		// enabled whatever its length.
		if (phoneNumber.equalsIgnoreCase("")) {
			sendTextBtn.setEnabled(false);
			callMeTextBtn.setEnabled(false);
		}

		return view;
	}

	/**
	 * 
	 * @param cashEdgeTokenResponse
	 * @param isSendTextClicked
	 */
	public void requestToken(SendCashEdgeTokenResponse cashEdgeTokenResponse, final boolean isSendTextClicked) {
		Log.v("Ally:PopMoney", getClass().getName() + " : requestToken start");
		// The validation screen is shown only when the call succeeded and attempts remain; on any
		// other result the progress dialog is stopped and the generic error is shown.
		if (cashEdgeTokenResponse.getOPStatus() == 0
				&& cashEdgeTokenResponse.getStatusCode().equalsIgnoreCase("0")
				&& !cashEdgeTokenResponse.getRemainingValidationAttempts().equalsIgnoreCase("0"))
		{
			// The digits passed on come from the phoneNumber field set by the worker thread, not
			// from the response.
			presentValidationTokenFragment(PopUtilities.removeNonNumericalChars(phoneNumber));


		}
		else {
			popActivity.stopProgressDialog();
			AppManager.displayErrorDialog(APIError.genericError(), popActivity);
		}
		Log.v("Ally:PopMoney", getClass().getName() + " : requestToken end");
	}

	/**
	 * 
	 * @param PhoneNumber
	 */
	public void presentValidationTokenFragment(String PhoneNumber) {
		Log.v("Ally:PopMoney", getClass().getName() + " : presentValidationTokenFragment start");
		// Runs on the worker thread; the token is looked up again from the manager's current
		// mobile info, and its id is passed as a string together with the bare digits and the
		// "Phone" type.
		popActivity.stopProgressDialog();
		PopPhone phone = PopUtilities.findTokenForPhoneNumber(popManager, PhoneNumber);
		popActivity.presentValidateOTPFragmentFromRegistration(
				"Phone", PhoneNumber, String.valueOf(phone.getTokenID()));
		Log.v("Ally:PopMoney", getClass().getName() + " : presentValidationTokenFragment end");
	}
}
