/*
 * Lets a user type a phone number, or shows one passed in for validation, and asks the service to
 * send a passcode to it by text or by voice call. Each button click stores the field text in
 * phoneNumber and starts a worker thread. On that thread handleCallPhoneOrSendText picks one of
 * three paths (addMobile, addUnvalidatedPhone or getToken), and successful paths end in the
 * activity's validate-passcode screen. The delete button removes the shown number's token and
 * clears popManager's cached contact lists. popActivity and popManager are set in
 * onActivityCreated and used by every flow, while selectedPhoneToken chooses between the validate
 * layout and the add layout.
 */
package com.dralevan.MobileBanking.pop;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.utilities.AllyBankLogger;
import com.dralevan.MobileBanking.utilities.TypefacedButton;
import com.dralevan.common.managers.AppManager;
import com.dralevan.common.managers.POPManager;
import com.dralevan.common.objects.APIError;
import com.dralevan.common.objects.pop.CashEdgeAddMobileResponse;
import com.dralevan.common.objects.pop.CashEdgeTokenValidationCodeResponse;
import com.dralevan.common.objects.pop.GetCashEdgeTokenResponse;
import com.dralevan.common.objects.pop.IsTokenValidateableResponse;
import com.dralevan.common.objects.pop.PopPendingPayment;
import com.dralevan.common.objects.pop.PopPhone;
import com.dralevan.common.objects.pop.PopRemoveTokenResponse;
import com.dralevan.common.objects.pop.SendCashEdgeTokenResponse;
import com.dralevan.common.sitecatalyst.SiteCatalyst;

import java.util.ArrayList;

/**
 * @description Add phone Fragment for UI & CE validation flow
 * 
 */
public class PopMoneyAddPhoneFragment extends Fragment {

	private static String LOG_TAG = "PopMoney-" + PopMoneyAddPhoneFragment.class.getSimpleName();
	private static final AllyBankLogger LOGGER = AllyBankLogger.getLogger(LOG_TAG);

	/**
	 * Cast from getActivity in onActivityCreated, so the host must be a PopMoneyActivity; every
	 * flow reports dialogs, errors and navigation through it.
	 */
	private PopMoneyActivity popActivity;

	private EditText phoneEditTextView;
	private TypefacedButton sendTextBtn;
	private TypefacedButton callMeTextBtn;
	private TypefacedButton deleteNumberBtn;
	/**
	 * Holds the formatted field text, for example "(555) 555-0100", captured on each button click
	 * before the worker starts; most flows strip it to digits, but getToken sends it unchanged.
	 */
	private String phoneNumber = "";
	/**
	 * Stays null if the AppManager lookup in onActivityCreated throws.
	 */
	private POPManager popManager;

	/**
	 * These three flags come from the fragment arguments; the first two route
	 * handleCallPhoneOrSendText to addMobile, and isFromValidateInfo picks the screen shown after
	 * a delete.
	 */
	private boolean isFromRegistration;
	private boolean isFromUpdateProfile;

	private boolean isFromValidateInfo;

	/*
	 * To get token id for any phone number in pending payment flow
	 */
	private PopPendingPayment mPendingPayment;

	/**
	 * Despite its name this holds a phone number: onViewCreated formats it for display and
	 * handleDeletePhone matches it against contact methods; non-null means validate mode.
	 */
	private String selectedPhoneToken = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Arguments are read before super.onCreate so the mode flags are set before any later
		// lifecycle callback reads them.
		if (this.getArguments() != null) {
			isFromRegistration = this.getArguments().getBoolean("isFromRegistration");
			isFromUpdateProfile = this.getArguments().getBoolean("isFromUpdateProfile");
			isFromValidateInfo = this.getArguments().getBoolean("isFromValidateInfo");

			LOGGER.d("isFromValidateInfo is :::" + isFromValidateInfo);

			selectedPhoneToken = this.getArguments().getString("PhoneTokenId");
			LOGGER.d("selectedPhoneToken is :::" + selectedPhoneToken);
		}

		super.onCreate(savedInstanceState);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		// Reports fragment index 19 to the activity each time this fragment is shown again, then
		// rebuilds the options menu for it.
		if (!hidden && popActivity != null) {
			LOGGER.d("onHiddenChanged - START");
			popActivity.setCurrentFragmentIndex(19);
			popActivity.supportInvalidateOptionsMenu();
		}
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		popActivity = (PopMoneyActivity) getActivity();

		// Validate mode (a number passed in) and add mode get different titles; both are also
		// given to the activity through setAddPhoneFragmentTitle.
		if (selectedPhoneToken != null) {
			popActivity.setTitle(popActivity.getString(R.string.popmoney_validate_phone_number_title));
			popActivity.setAddPhoneFragmentTitle(popActivity.getString(R.string.popmoney_validate_phone_number_title));
		} else {
			popActivity.setTitle(popActivity.getString(R.string.popmoney_add_phone_title));
			popActivity.setAddPhoneFragmentTitle(popActivity.getString(R.string.popmoney_add_phone_title));
		}

		// If the lookup throws, only the stack trace is printed and popManager keeps its previous
		// value.
		try {
			popManager = AppManager.getInstance().getPopManager();
		} catch (Exception e) {
			e.printStackTrace();
		}
		SiteCatalyst.getInstance().setSiteCatalystPageNameAndSend(SiteCatalyst.VIEWNAMES.ADD_PHONE_NUMBER,
				SiteCatalyst.SITESECTION.POPMONEY, SiteCatalyst.SUBCHANNEL.REGISTER);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LOGGER.d("onCreateView() START");
		// Inflated without a parent; the fragment manager attaches the view to its container
		// afterwards.
		View view = inflater.inflate(R.layout.pop_money_add_phone_number, null);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		TextView viewCarrierList = (TextView) view.findViewById(R.id.tv_add_phone_carrier_list);
		viewCarrierList.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LOGGER.d("Clicked to view supported carriers list");
				// Opens the activity's fragment number 32, the screen that lists supported
				// carriers.
				popActivity.showFragment(32);
			}
		});

		sendTextBtn = (TypefacedButton) view.findViewById(R.id.pop_add_phone_send_Text);
		sendTextBtn.setOnClickListener(onSendTextBtnClickListener);

		callMeTextBtn = (TypefacedButton) view.findViewById(R.id.pop_add_phone_call_me);
		callMeTextBtn.setOnClickListener(onCallMeBtnClickListener);

		deleteNumberBtn = (TypefacedButton) view.findViewById(R.id.pop_delete_number_btn);
		deleteNumberBtn.setOnClickListener(onDeleteNumberBtnClickListener);

		phoneEditTextView = (EditText) view.findViewById(R.id.editText_popmoney_add_phone_number);
		// In validate mode the field is read-only and no input filter or key listener is
		// installed, so the button enable logic below applies only to add mode.
		if (selectedPhoneToken != null) {
			LOGGER.d("Validate your number flow");
			phoneEditTextView.setText(PopUtilities.formatPhone(selectedPhoneToken));
			phoneEditTextView.setEnabled(false);
			deleteNumberBtn.setVisibility(View.VISIBLE);
		} else {
			// Formats input as "(XXX) XXX-XXXX", 14 characters, while typing at the end. Typing
			// 5550100199 gives "(5", "(55", "(555)", "(555) 5", up to "(555) 555-0100", because
			// the filter adds "(" at 0, ")" after 3, a space at 5 and "-" at 9.
			InputFilter filter = new InputFilter() {
				@Override
				public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
						int dstart, int dend) {
					Log.v("Harborview:PopMoney", this.getClass().getName() + " : onCreateView InputFilter = "
							+ dstart);
					// dstart is where the new text goes, so 13 means the 14th and last character
					// is being typed. Buttons enable only then; a deletion disables them.
					if (dstart >= 13 && source.length() > 0) {
						sendTextBtn.setEnabled(true);
						callMeTextBtn.setEnabled(true);
					} else {
						sendTextBtn.setEnabled(false);
						callMeTextBtn.setEnabled(false);
					}
					// Non-digits are dropped by returning an empty replacement. Returning null
					// accepts the input unchanged, which is what lets deletions through.
					if (source.length() > 0) {
						if (!(Character.isDigit(source.charAt(0)))) {
							return "";
						} else {
							if (dstart == 3) {
								return source + ")";
							} else if (dstart == 0) {
								return "(" + source;
							} else if (dstart == 9) {
								return "-" + source;
							} else if (dstart == 5) {
								return " " + source;
							} else if (dstart >= 14) {
								return "";
							}
						}
					}
					return null;
				}
			};

			// The key listener covers hardware delete keys. Both buttons are disabled, then
			// re-enabled only if the field has the full 14 characters at that moment; returning
			// false lets the EditText still perform the deletion.
			phoneEditTextView.setOnKeyListener(new View.OnKeyListener() {
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {

					if (keyCode == KeyEvent.KEYCODE_DEL) {
						sendTextBtn.setEnabled(false);
						callMeTextBtn.setEnabled(false);
						if (phoneEditTextView.getText().toString().length() == 14) {
							sendTextBtn.setEnabled(true);
							callMeTextBtn.setEnabled(true);
						}
					}
					return false;
				}
			});

			phoneEditTextView.setFilters(new InputFilter[] { filter });

			// phoneNumber is only filled by a button click, so a freshly created view starts with
			// both buttons disabled and the divider grey.
			if (phoneNumber.equalsIgnoreCase("")) {
				sendTextBtn.setEnabled(false);
				callMeTextBtn.setEnabled(false);
				view.findViewById(R.id.btn_divider2).setBackgroundColor(
						getResources().getColor(R.color.allyDisabledGrey));
			}
		}
	}

	/**
	 * get CE token for a given phone number
	 * 
	 * @param phoneNum
	 * @return CE token
	 */
	public String getPhoneTokenfornumber(String phoneNum) {
		// Scans every cached phone without breaking out of the loop, so with duplicate contact
		// methods the last match wins; with no match it returns null. Callers pass digits-only
		// numbers, and the comparison ignores case.
		ArrayList<PopPhone> phone = this.popManager.getPhones();
		String ce_phoneid = null;

		for (PopPhone currentPhone : phone) {
			if (currentPhone.getContactMethod().equalsIgnoreCase(phoneNum)) {
				ce_phoneid = String.valueOf(currentPhone.getTokenID());
			}
		}

		return ce_phoneid;
	}

	/**
	 * Add mobile using CE API
	 * 
	 * @param isSendTextClicked
	 * @param phoneToken
	 * @param remainingAttempts
	 * @param unFormattedPhoneNo
	 */
	private void addMobile(boolean isSendTextClicked, String phoneToken, int remainingAttempts,
			String unFormattedPhoneNo) {

		LOGGER.d("addMobile - START");

		// A known token outside profile update means the number is already registered, so the code
		// only resends a passcode; otherwise the number is first checked with isTokenvalidateble
		// and then added.
		if (phoneToken != null && isFromUpdateProfile == false) {
			LOGGER.d("addMobile phone token is present");
			SendCashEdgeTokenResponse cashEdgeTokenResponse = null;
			if (isSendTextClicked) {
				cashEdgeTokenResponse = popManager.sendCETokenCodeForSMS(phoneToken);
			} else {
				cashEdgeTokenResponse = popManager.sendCETokenCodeForPhone(phoneToken);
			}
			requestToken(cashEdgeTokenResponse, isSendTextClicked);
		} else {
			// calling isValidateable, here passing unformatted phone no to
			// remove special characters from the phone number
			IsTokenValidateableResponse isTokenValidateableResponse = popManager.isTokenvalidateble(
					unFormattedPhoneNo, "Phone");
			// The branches before add mobile stop the progress dialog themselves for a missing
			// response and the two "already registered" codes; showAPIError handles the error case.
			if (isTokenValidateableResponse != null && isTokenValidateableResponse.getOPStatus() == -1
					&& isTokenValidateableResponse.getError() != null) {

				popActivity.showAPIError(isTokenValidateableResponse.getError());

			} else if (isTokenValidateableResponse == null) {
				popActivity.stopProgressDialog();
				AppManager.displayErrorDialog(APIError.genericError(), popActivity);
			} else if (isTokenValidateableResponse.getStatusCode().equalsIgnoreCase(
					PopErrorConstants.EMAIL_ALREADY_REGISTERED_ERROR_CODE)) {
				popActivity.stopProgressDialog();
				AppManager
						.displayInformationDialog(
								"Already registered",
								"The email address on file for you in your Harborview Savings account is already registered to a Harborview Popmoney user. You must use a different email address to register for this service.",
								null, false, popActivity);
			} else if (isTokenValidateableResponse.getStatusCode().equalsIgnoreCase(
					PopErrorConstants.PHONE_ALREADY_REGISTERED_ERROR_CODE)) {
				popActivity.stopProgressDialog();
				AppManager
						.displayInformationDialog(
								"Already registered",
								"The Phone number on file for you in your Harborview Savings account is already registered to a Harborview Popmoney user. You must use a different Phone number to register for this service.",
								null, false, popActivity);
			} else {
				// The add request asks for "Text" when Send Text was pressed and "Voice" for Call
				// Me.
				String validationType = "";
				if (isSendTextClicked) {
					validationType = "Text";
				} else {
					validationType = "Voice";
				}

				// calling add mobile, here passing unformatted phone no to
				// remove special characters from the phone number
				CashEdgeAddMobileResponse addMobileResponse = popManager.addMobile(unFormattedPhoneNo, validationType);
				String addMobileStatusCode = addMobileResponse != null ? addMobileResponse.getStatusCode() : "";
				LOGGER.d("addMobileResponse status code:::" + addMobileStatusCode);
				// A null response has an empty status code and ends in the generic error below.
				if (addMobileResponse != null && addMobileResponse.getOPStatus() == -1
						&& addMobileResponse.getError() != null) {

					popActivity.showAPIError(addMobileResponse.getError());

				} else if (addMobileStatusCode.equalsIgnoreCase("0")) {
					// The mobile info is retrieved before findTokenForPhoneNumber reads
					// popManager, so the token id of the newly added number can be looked up to
					// send its first passcode.
					popManager.retrieveMobileInfo();
					PopPhone phone = PopUtilities.findTokenForPhoneNumber(popManager, unFormattedPhoneNo);
					LOGGER.d("phone token id:::" + phone.getTokenID());
					String tokenId = String.valueOf(phone.getTokenID());
					SendCashEdgeTokenResponse cashEdgeTokenResponse = null;
					LOGGER.d("tokenId:::" + tokenId);
					if (isSendTextClicked) {
						LOGGER.d("calling sendCETokenCodeForSMS:::" + tokenId);
						cashEdgeTokenResponse = popManager.sendCETokenCodeForSMS(tokenId);
					} else {

						cashEdgeTokenResponse = popManager.sendCETokenCodeForPhone(tokenId);
					}
					requestToken(cashEdgeTokenResponse, isSendTextClicked);
				} else if (addMobileStatusCode.equalsIgnoreCase(PopErrorConstants.POP_ERROR_CODE_7135)
						|| addMobileStatusCode.equalsIgnoreCase(PopErrorConstants.LIMIT_EXCEEDED_ERROR_CODE)) {
					popActivity.stopProgressDialog();

					// Turns the current phone count into a word, so 3 saved phones reads "You
					// already have three phone numbers"; the OK button goes back a screen.
					String[] phoneNumberCountString = { "one", "two", "three", "four" };
					int phoneCount = popManager.getPhones().size();

					AppManager
							.displayInformationDialog(
									"Limit Exceeded",
									"You already have "
											+ phoneNumberCountString[phoneCount - 1]
											+ " phone numbers in your profile. Please log in to harborview.example or call Harborview to edit or remove one of these.",
									null, true, popActivity, new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {
											popActivity.onBackPressed();
										}
									}, null);
				} else if (addMobileStatusCode.equalsIgnoreCase(PopErrorConstants.POP_ERROR_CODE_7132)
						|| addMobileStatusCode.equalsIgnoreCase(PopErrorConstants.CONTACT_ALREADY_PRESENT_ERROR_CODE)) {
					popActivity.stopProgressDialog();
					AppManager.displayInformationDialog("Already Present",
							"This phone number is already present in your profile.",
							null,
							false, popActivity, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									popActivity.onBackPressed();
								}
							}, null);
				} else if (addMobileStatusCode.equalsIgnoreCase(PopErrorConstants.POP_ERROR_CODE_7131)) {
					popActivity.stopProgressDialog();
					AppManager.displayInformationDialog("Previously Deleted",
							"You cannot add a phone number and delete it more than twice.", null, false, popActivity,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									popActivity.onBackPressed();
								}
							}, null);
				} else {
					popActivity.stopProgressDialog();
					AppManager.displayErrorDialog(APIError.genericError(), popActivity);

				}
			}
		}

		LOGGER.d("addMobile - END");
	}

	/**
	 * get CE Token for a given phone number
	 * 
	 * @param isSendTextClicked
	 */
	private void getToken(boolean isSendTextClicked) {
		// Asks the service for the token of the formatted number; an empty "tokenID" in the
		// response bundle falls back to the OTP token of the pending payment set through
		// setmPendingPayment.
		GetCashEdgeTokenResponse ceTokenResponse = popManager.getCETokenId(phoneNumber, "mobile");
		if (ceTokenResponse != null && ceTokenResponse.getOPStatus() == -1 && ceTokenResponse.getError() != null) {

			popActivity.showAPIError(ceTokenResponse.getError());

		} else if (ceTokenResponse == null) {
			popActivity.stopProgressDialog();
			AppManager.displayErrorDialog(APIError.genericError(), popActivity);
		} else {
			String tokenID = ceTokenResponse.getResponse().getString("tokenID");
			if (tokenID == null || tokenID.equals("")) {
				tokenID = mPendingPayment.getOtpTokenID();
			}

			// If no token id is found either way, this method shows nothing further.
			if (tokenID != null) {

				CashEdgeTokenValidationCodeResponse ceTokenValidationResponse = popManager
						.getCeTokenValidationCodeStatsWithDelegate(tokenID, "Phone", "PHONE_OWNERSHIP_VALIDATION");
				validateCEResponse(ceTokenValidationResponse, isSendTextClicked);
			}
		}
	}

	/**
	 * Adds the mobile when coming from registration or profile update, resends
	 * the passcode for a pending number, otherwise looks up the CE token first
	 * 
	 * @param isSendTextClicked
	 */
	public void handleCallPhoneOrSendText(boolean isSendTextClicked) {

		LOGGER.d("handleCallPhoneOrSendText START");
		String phoneToken = null;
		String validationStatus = "";
		// passing unformatted phone no to remove special characters from the
		// phone number
		String unFormattedPhoneNo = PopUtilities.removeNonNumericalChars(phoneNumber);
		LOGGER.d("handleCallPhoneOrSendText unFormattedPhoneNo ::" + unFormattedPhoneNo);
		PopPhone popPhone = PopUtilities.findTokenForPhoneNumber(popManager, unFormattedPhoneNo);
		if (popPhone != null) {
			LOGGER.d("handleCallPhoneOrSendText popPhone is not null");
			phoneToken = String.valueOf(popPhone.getTokenID());
			validationStatus = popPhone.getValidationStatus();
		}

		LOGGER.d("validationStatus:::" + validationStatus);

		// Worked routing: a registration user with a new number has no cached phone, so
		// validationStatus stays "" and addMobile runs with a null token. A cached number in
		// "Pending" status goes to addUnvalidatedPhone whatever the flags are, and any other case
		// looks up the token through getToken.
		if ((isFromRegistration || isFromUpdateProfile) && !(validationStatus.equalsIgnoreCase("Pending"))) {
			LOGGER.d("calling addMobile");
			// The 5 is the starting value of remainingAttempts that addMobile receives.
			this.addMobile(isSendTextClicked, phoneToken, 5, unFormattedPhoneNo);

		} else if (validationStatus.equalsIgnoreCase("Pending")) {
			LOGGER.d("calling addUnvalidatedPhone");
			this.addUnvalidatedPhone(phoneToken, isSendTextClicked);
		} else {
			LOGGER.d("calling getToken");
			this.getToken(isSendTextClicked);
		}
		LOGGER.d("handleCallPhoneOrSendText END");
	}

	/**
	 * Resends a passcode to a number that is already added but still pending, by SMS or by voice.
	 * The service's remaining attempts "0" and status code 7124 both show the same passcode limit
	 * message, and success opens the validate-passcode screen.
	 */
	private void addUnvalidatedPhone(String phoneToken, boolean isSendTextClicked) {
		SendCashEdgeTokenResponse cashEdgeTokenResponse = null;
		if (isSendTextClicked) {
			cashEdgeTokenResponse = popManager.sendCETokenCodeForSMS(phoneToken);
		} else {
			cashEdgeTokenResponse = popManager.sendCETokenCodeForPhone(phoneToken);
		}
		if (cashEdgeTokenResponse != null && cashEdgeTokenResponse.getOPStatus() == -1
				&& cashEdgeTokenResponse.getError() != null) {

			popActivity.showAPIError(cashEdgeTokenResponse.getError());

		} else if (cashEdgeTokenResponse != null && cashEdgeTokenResponse.getOPStatus() == 0) {

			if (cashEdgeTokenResponse.getStatusCode().equalsIgnoreCase("0")) {
				String remainingAttempts = cashEdgeTokenResponse.getRemainingValidationAttempts();

				if (remainingAttempts.equalsIgnoreCase("0")) {

					popActivity.stopProgressDialog();
					AppManager
							.displayInformationDialog(
									"Passcode Limit Exceeded",
									"You've exceeded the number of times you can try to register this phone number. Please try adding another number.",
									null, false, popActivity);

				} else {
					// passing unformatted phone no to remove special characters
					// from the phone number
					String unFormattedPhoneNo = PopUtilities.removeNonNumericalChars(phoneNumber);
					String phoneTokenId = this.getPhoneTokenfornumber(unFormattedPhoneNo);

					popActivity.presentValidateOTPFragment("Phone", this.phoneNumber,
							phoneTokenId, isFromUpdateProfile);
				}
			} else if (cashEdgeTokenResponse.getStatusCode().equalsIgnoreCase(PopErrorConstants.POP_ERROR_CODE_7124)) {

				popActivity.stopProgressDialog();
				AppManager
						.displayInformationDialog(
								"Passcode Limit Exceeded",
								"You've exceeded the number of times you can try to register this phone number. Please try adding another number.",
								null, false, popActivity);

			} else {
				popActivity.stopProgressDialog();
				AppManager.displayErrorDialog(APIError.genericError(), popActivity);
			}
		} else {
			popActivity.stopProgressDialog();
			AppManager.displayErrorDialog(APIError.genericError(), popActivity);
		}

	}

	/**
	 * Handles the response to a passcode send. Status "0" with attempts left marks the profile
	 * data for refresh and opens the validate-passcode screen with the number's token, while
	 * attempts "0" shows the limit message.
	 */
	public void requestToken(SendCashEdgeTokenResponse cashEdgeTokenResponse, boolean isSendTextClicked) {

		LOGGER.d("requestToken START");

		if (cashEdgeTokenResponse != null && cashEdgeTokenResponse.getOPStatus() == -1
				&& cashEdgeTokenResponse.getError() != null) {

			popActivity.showAPIError(cashEdgeTokenResponse.getError());

		} else if (cashEdgeTokenResponse.getOPStatus() == 0
				&& cashEdgeTokenResponse.getStatusCode().equalsIgnoreCase("0")) {
			String remainingAttempts = cashEdgeTokenResponse.getRemainingValidationAttempts();

			// When no attempts remain the progress dialog is stopped and the limit message shown.
			if (remainingAttempts.equalsIgnoreCase("0")) {
				popActivity.stopProgressDialog();
				AppManager
						.displayInformationDialog(
								"Passcode Limit Exceeded",
								"You've exceeded the number of times you can try to register this phone number. Please try adding another number.",
								null, false, popActivity);
			} else {
				// passing unformatted phone no to remove special characters
				// from the phone number
				String unFormattedPhoneNo = PopUtilities.removeNonNumericalChars(phoneNumber);
				String phoneTokenId = this.getPhoneTokenfornumber(unFormattedPhoneNo);

				popActivity.isRefreshProfileInfoData = true;
				popActivity.presentValidateOTPFragment("Phone", this.phoneNumber,
						phoneTokenId, isFromUpdateProfile);

			}
		}

		LOGGER.d("requestToken END");
	}

	/**
	 * Looks up the CE token of the entered phone number, reads its remaining
	 * resend attempts if the number is already known and then handles add
	 * mobile
	 * 
	 * @param ceTokenValidationResponse
	 * @param isSendTextClicked
	 */
	public void validateCEResponse(CashEdgeTokenValidationCodeResponse ceTokenValidationResponse,
			boolean isSendTextClicked) {
		// Starts from 5 attempts; when the service returns remaining resend attempts such as "3",
		// that parsed value replaces it. An empty or null value keeps 5.
		int remainingAttempts = 5;
		CashEdgeTokenValidationCodeResponse tokenValidationResult = null;
		// passing unformatted phone no to remove special characters from the
		// phone number
		String unFormattedPhoneNo = PopUtilities.removeNonNumericalChars(phoneNumber);
		String phoneToken = getPhoneTokenfornumber(unFormattedPhoneNo);

		// With no cached token the number is new, so addMobile goes straight to its
		// validate-and-add branch.
		if (phoneToken == null) {

			this.addMobile(isSendTextClicked, phoneToken, remainingAttempts, unFormattedPhoneNo);

		} else {
			tokenValidationResult = popManager.getCeTokenValidationCodeStatsWithTokenId(phoneToken, "Phone",
					"PHONE_OWNERSHIP_VALIDATION");

			if (tokenValidationResult != null && tokenValidationResult.getOPStatus() == -1
					&& tokenValidationResult.getError() != null) {

				popActivity.showAPIError(tokenValidationResult.getError());

			} else if (tokenValidationResult != null) {

				String resentAttempts = tokenValidationResult.getRemainingResentAttempts();

				if (resentAttempts != null && !resentAttempts.equals("")) {
					remainingAttempts = Integer.parseInt(resentAttempts);
				}
			}
			this.addMobile(isSendTextClicked, phoneToken, remainingAttempts, unFormattedPhoneNo);
		}
	}

	public void handleDeletePhone() {
		LOGGER.d("handleDeletePhone - START");
		// The progress dialog is started here on the UI thread; the removal call runs on a worker
		// thread with its own Looper.
		popActivity.startProgressDialog(false);
		Thread trd = new Thread(new Runnable() {
			public void run() {
				Looper.prepare();

				// selectedPhoneToken holds the displayed number, so it is mapped to the real token
				// id before removal. A null response leaves the flow without any further dialog.
				String tokenID = getPhoneTokenfornumber(selectedPhoneToken);
				popRemoveTokenResponse = popManager.removePhoneToken(tokenID);
				if (popRemoveTokenResponse != null) {
					validatePopRemoveTokenResponse(popRemoveTokenResponse);
				}
			}
		});
		trd.start();
		LOGGER.d("handleDeletePhone - END");
	}

	/**
	 * Written by the delete worker thread and then passed to validatePopRemoveTokenResponse.
	 */
	PopRemoveTokenResponse popRemoveTokenResponse = null;

	/**
	 * Treats the removal as successful only when OPStatus is 0 and the status code is "0"; any
	 * other non-error outcome shows the generic error.
	 */
	public void validatePopRemoveTokenResponse(PopRemoveTokenResponse response) {
		LOGGER.d("validatePopRemoveTokenResponse - START");
		if (response != null && response.getOPStatus() == -1
				&& response.getError() != null) {

			popActivity.showAPIError(response.getError());

		} else if (response.getOPStatus() == 0) {
			if (response.getStatusCode().equals("0")) {
				// All four cached contact lists are cleared, not just phones, so later screens do
				// not use token data from before the removal.
				popManager.getPhones().clear();
				popManager.getEmails().clear();
				popManager.getUnvalidatedTokens().clear();
				popManager.getAllTokens().clear();
				// When opened from validate info, the profile is reloaded with 28; otherwise the
				// activity shows its help or landing screen.
				if (isFromValidateInfo) {
					popActivity.retrieveProfileInfoDetails(28);
				} else {
					popActivity.presentHelpAndFAQFragmentOrLandingFragment();
				}
			} else {
				popActivity.stopProgressDialog();
				AppManager.displayErrorDialog(APIError.genericError(), popActivity);
			}
		} else {
			popActivity.stopProgressDialog();
			AppManager.displayErrorDialog(APIError.genericError(), popActivity);
		}

		LOGGER.d("validatePopRemoveTokenResponse - END");
	}

	public View.OnClickListener onSendTextBtnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			popActivity.startProgressDialog(false);
			// The text is read here on the UI thread; the worker thread only uses the phoneNumber
			// field.
			phoneNumber = phoneEditTextView.getText().toString();
			LOGGER.d("phoneNumber entered::" + phoneNumber);
			Thread trd = new Thread(new Runnable() {
				public void run() {
					Looper.prepare(); // Call this before accessing the Handler
										// in a new Thread.

					handleCallPhoneOrSendText(true);

				}
			});
			trd.start();

		}
	};

	public View.OnClickListener onCallMeBtnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			popActivity.startProgressDialog(false);
			phoneNumber = phoneEditTextView.getText().toString();
			LOGGER.d("phoneNumber entered::" + phoneNumber);
			Thread trd = new Thread(new Runnable() {
				public void run() {
					Looper.prepare(); // Call this before accessing the Handler
										// in a new Thread.

					handleCallPhoneOrSendText(false);

				}
			});
			trd.start();
		}
	};

	public View.OnClickListener onDeleteNumberBtnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Asks for confirmation before deleting. The dialog cannot be dismissed by back or by
			// an outside tap, and Cancel only closes it.
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(popActivity);

			alertDialog.setTitle(getString(R.string.popmoney_confirmation_title));

			alertDialog.setPositiveButton("Delete number", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					handleDeletePhone();
				}
			});

			alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				}
			});

			// Showing Alert Message
			alertDialog.setCancelable(false);
			alertDialog.show();
		}
	};

	/**
	 * Set by the caller before a pending-payment flow; getToken reads its OTP token id when the
	 * service returns no token.
	 */
	public PopPendingPayment getmPendingPayment() {
		return mPendingPayment;
	}

	public void setmPendingPayment(PopPendingPayment mPendingPayment) {
		this.mPendingPayment = mPendingPayment;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Sends the verify-token page name on every resume, in addition to the add-phone page name
		// sent once from onActivityCreated.
		SiteCatalyst
				.getInstance()
				.setSiteCatalystPageNameAndSend(getString(R.string.pagename_verify_token),
						getString(R.string.sitesection_popmoney),
						getString(R.string.subchannel_register));
	}
}
