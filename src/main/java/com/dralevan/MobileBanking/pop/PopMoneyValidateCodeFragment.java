/*
 * Runs the screen where a user enters a six-character code for a phone or email token and submits
 * it, either to validate ownership or, on the receive-money phone path, to accept a one-time
 * payment. The launch arguments read in onCreate pick the token and the flow flags that every
 * later step shares. onViewCreated wires the code field, the submit button and a clickable "still
 * waiting" link. Network calls run on new worker threads. Their status codes and attempt counts
 * then decide which dialog to show, whether the token caches are reloaded, and which screen the
 * hosting activity shows next: expired-code, resend-code, delete-token, landing or profile.
 */
package com.dralevan.MobileBanking.pop;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.utilities.AllyBankLogger;
import com.dralevan.MobileBanking.utilities.TypefacedButton;
import com.dralevan.MobileBanking.utilities.TypefacedTextView;
import com.dralevan.MobileBanking.utilities.Utilities;
import com.dralevan.common.managers.AppManager;
import com.dralevan.common.managers.POPManager;
import com.dralevan.common.objects.APIError;
import com.dralevan.common.objects.pop.CashEdgeTokenValidationCodeResponse;
import com.dralevan.common.objects.pop.PopPendingPayment;
import com.dralevan.common.objects.pop.ValidateCashEdgeTokenValidationResponse;
import com.dralevan.common.sitecatalyst.SiteCatalyst;

public class PopMoneyValidateCodeFragment extends Fragment{

		private static String LOG_TAG = "PopMoney-"+PopMoneyValidateCodeFragment.class.getSimpleName();
		private static final AllyBankLogger LOGGER = AllyBankLogger.getLogger(LOG_TAG);
		
		/**
		 * Assigned in onAttach, and every method below dereferences it, so none of them may run
		 * before the fragment is attached.
		 */
		private PopMoneyActivity popActivity;
		private POPManager popManager = null;
		
		private EditText mValidateCodeTxt;
		private TypefacedButton mSubmitBtn;
		/**
		 * mVerificationCode mirrors the code field and starts empty, which keeps submit disabled.
		 * The two token strings hold the raw phone number or email and stay empty when their
		 * argument pair is absent.
		 */
		private String mVerificationCode = "", popPhoneToken = "", popEmailToken = "";
		/**
		 * Set in onCreate from whichever id/contact pair is present; both stay null when neither
		 * pair was passed.
		 */
		private String mTokenId =null, tokenType = null;
		/**
		 * isTokenPhone and isTokenEmail come from their own boolean arguments, independent of
		 * which id pair was found; wherever both are tested, email or phone order matters, so
		 * check each branch before reordering.
		 */
		private boolean isFromReceiveMoney, isFromUpdateProfile, ispopRegistration, isTokenPhone, isTokenEmail;
		/**
		 * Written only when a stats response carries a parseable validation count; read by
		 * onResume to gate the submit button.
		 */
		private int mremainingValidationAttempts;
		/**
		 * Needed only when a phone code is submitted from receive money, where getPaymentID is
		 * called on it, so setmPendingPayment must run before submit on that path.
		 */
		private PopPendingPayment mPendingPayment;
		/**
		 * Raw phone number or email handed to the expired-code and delete-token screens.
		 */
		String contactMethod=null;

		@Override
		public void onCreate(Bundle savedInstanceState) {
			// Arguments are read before super.onCreate; with no bundle every flag stays false, the
			// token strings stay empty and the id stays null.
			if (this.getArguments() != null) {
				isFromReceiveMoney =  this.getArguments().getBoolean("isFromReceiveMoney");
				isFromUpdateProfile =  this.getArguments().getBoolean("isFromUpdateProfile");
				ispopRegistration =  this.getArguments().getBoolean("ispopRegistration");
				isTokenPhone = this.getArguments().getBoolean("Phone");
				isTokenEmail = this.getArguments().getBoolean("Email");
				
				if(getArguments().getString("phoneNumber")!=null && getArguments().getString("PhoneTokenId")!=null)
				{
					popPhoneToken = getArguments().getString("phoneNumber");
					mTokenId = getArguments().getString("PhoneTokenId");
					tokenType = "Phone";
					contactMethod = popPhoneToken;
					LOGGER.d("popPhoneToken:::"+popPhoneToken +"  mTokenId::::"+mTokenId);
				}
				// Checked after the phone pair, so when both pairs are present the email pair
				// overwrites mTokenId, tokenType and contactMethod while popPhoneToken keeps the
				// phone value.
				if(getArguments().getString("email")!=null && getArguments().getString("EmailTokenId")!=null)
				{
					popEmailToken = getArguments().getString("email");
					mTokenId = getArguments().getString("EmailTokenId");
					tokenType = "Email";
					contactMethod = popEmailToken;
					LOGGER.d("popEmailToken:::"+popEmailToken +"  mTokenId::::"+mTokenId);
				}
			}
			super.onCreate(savedInstanceState);
		}
		
		@Override
		public void onAttach(Activity activity) {
			// The cast requires the host to be PopMoneyActivity; any other host throws
			// ClassCastException here.
			popActivity = (PopMoneyActivity) activity;
			popActivity.setTitle(popActivity.getString(R.string.popmoney_validate_code_title));
			// If the manager lookup throws, only the stack trace is printed and popManager stays
			// null for the later network calls.
			try {
				popManager = AppManager.getInstance().getPopManager();
			} catch (Exception e) {
				e.printStackTrace();
			}
			super.onAttach(activity);
		}
		
		@Override
		public void onHiddenChanged(boolean hidden) {
			
			// Only on becoming visible again does this screen re-register as the activity's
			// current fragment and rebuild the options menu; the null check covers hide or show
			// events before attach.
			if (!hidden && popActivity != null) {
				LOGGER.d("calling supportInvalidateOptionsMenu for validate OTP fragment");
				popActivity.setCurrentFragmentIndex(21);
				popActivity.supportInvalidateOptionsMenu();
			}
			
			super.onHiddenChanged(hidden);
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
								 Bundle savedInstanceState) {

			// Inflate the layout for this fragment
			return inflater.inflate(R.layout.pop_money_validate_code, container, false);
		}
		
		@Override
		public void onViewCreated(View view, Bundle savedInstanceState) {
			super.onViewCreated(view, savedInstanceState);
			
			TypefacedTextView validateCodeInfoTxt = (TypefacedTextView)view.findViewById(R.id.tv_pop_validate_code_info);
			// When neither flag is set, both this info text and the contact text below keep their
			// layout defaults.
			if(isTokenPhone)
			{
				validateCodeInfoTxt.setText(R.string.popmoney_validate_code_info_for_phone);
			}
			else if(isTokenEmail)
			{
				validateCodeInfoTxt.setText(R.string.popmoney_validate_code_info_for_email);
			}
			validateCodeInfoTxt.setTextAppearance(getActivity(), R.style.popOTPNormalTextTheme);
			
			/**LET SET THE CONTACT METHOD WHICH NEED TO BE DISPLAYED TO VALIDATE THE OTP. 
			 */
			TypefacedTextView validateCodeContact = (TypefacedTextView)view.findViewById(R.id.tv_validate_token_contact);
			if(isTokenPhone)
			{
				LOGGER.d("Setting phone token");
				validateCodeContact.setText(popPhoneToken);
			}
			else if(isTokenEmail)
			{
				LOGGER.d("Setting email token");
				// Emails go through Utilities.formatEmail before display, while phone numbers are
				// shown exactly as passed in.
				String formattedEmail = Utilities.formatEmail(popEmailToken);
				validateCodeContact.setText(formattedEmail);
			}
			
			TextView waitingText = (TextView)view.findViewById(R.id.tv_pop_validate_code_stillwaiting);
			SpannableString text = new SpannableString(getResources().getString(R.string.popmoney_validate_code_stillwaiting_txt));
			// Tapping the link does not resend directly; it fetches the remaining attempt counts,
			// and that response decides which screen follows.
			ClickableSpan clickableSpan = new ClickableSpan() {
				public void onClick(View v) {
					getTokenValidationCount();
				}
				
				public void updateDrawState(TextPaint ds) {
					ds.setColor(getResources().getColor(R.color.allyPurple));
					ds.setUnderlineText(false);
				}
			};
			// These are fixed character offsets into the string resource, so the text must be at
			// least 100 characters long or setSpan throws IndexOutOfBoundsException, and any
			// wording change needs these ranges moved to match.
			text.setSpan(new TextAppearanceSpan(getActivity(), R.style.popOTPWaitingTextTheme), 0, 23, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			text.setSpan(new TextAppearanceSpan(getActivity(), R.style.popOTPNormalTextTheme), 24, 88, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			text.setSpan(new TextAppearanceSpan(getActivity(), R.style.popResendOTPTextTheme), 88, 100, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			// The clickable span shares the 88 to 100 range with the resend style; the
			// LinkMovementMethod set below is what lets the TextView deliver taps to it.
			text.setSpan(clickableSpan, 88, 100, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			
			waitingText.setText(text, TextView.BufferType.SPANNABLE);
			waitingText.setMovementMethod(LinkMovementMethod.getInstance());
			
			/** THIS EDIT TEXT WILL HAVE THE VERIFICATION CODE FROM THE TOKEN **/
			mValidateCodeTxt = (EditText)view.findViewById(R.id.editText_popmoney_validate_code);
				
			mValidateCodeTxt.addTextChangedListener(new TextWatcher() {
				
				@Override 
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// Submit is enabled only at exactly six characters, so five or seven disables
					// it; mSubmitBtn is assigned further down in this method, before any user edit
					// can fire this callback.
					mVerificationCode = mValidateCodeTxt.getText().toString();
					
				if(mVerificationCode.length() == 6)
				{
					mSubmitBtn.setEnabled(true);
				}
				else
				{
					mSubmitBtn.setEnabled(false);
				}
				}
				@Override
				public void beforeTextChanged(CharSequence s, int start,
										  int count, int after) {
		
				}
		
				@Override
				public void afterTextChanged(Editable s) {
		
				}
			});
			
			
			mSubmitBtn = (TypefacedButton)view.findViewById(R.id.btn_pop_submit_code);
			mSubmitBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					validateOTPCode();
				}
			});
			
			// A fresh view has an empty code, so the button starts disabled until six characters
			// are typed.
			if(mVerificationCode.equals(""))
			{
				mSubmitBtn.setEnabled(false);
			}
			
			//Site Catalyst tagging
			SiteCatalyst.getInstance().setSiteCatalystPageNameAndSend(SiteCatalyst.VIEWNAMES.VALIDATE_YOUR_CODE, SiteCatalyst.SITESECTION.POPMONEY, SiteCatalyst.SUBCHANNEL.REGISTER);	}
		
	/**GET THE COUNT OF REMAINING VALIDATION & RESEND ATTEMPTS **/
	public void getTokenValidationCount()
	{
		LOGGER.d("getTokenValidationCount - START");
		// The progress dialog is started on the calling thread before the worker starts, and each
		// branch inside is responsible for stopping it.
		popActivity.startProgressDialog(false);
		Thread trd = new Thread(new Runnable() {
			
			@Override
			public void run() {
				CashEdgeTokenValidationCodeResponse response = null;
				
				// -1 marks a count that was missing or blank in the response, and the comparisons
				// below treat it like any non-positive count.
				int remainingValidationAttempts = -1, remainingResentAttempts = -1;
				
				// This whole block is skipped when coming from receive money, and only the
				// progress dialog is stopped in that case.
				if(!isFromReceiveMoney)
				{
					if(isTokenEmail)
					{
						response = popManager.getCeTokenValidationCodeStatsWithTokenId(mTokenId, "Email", "EMAIL_OWNERSHIP_VALIDATION");
					}
					else if(isTokenPhone)
					{
						response = popManager.getCeTokenValidationCodeStatsWithTokenId(mTokenId, "Phone", "PHONE_OWNERSHIP_VALIDATION");
					}
		
					// A null response gets a generic error dialog, which is posted to the UI
					// thread because this code runs on the worker.
					if(response == null)
					{
						popActivity.stopProgressDialog();
						popActivity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								AppManager.displayErrorDialog(APIError.genericError(), popActivity);
							}
						});
					}
					else if(response.getOPStatus() == -1 && response.getError() != null )
					{
						popActivity.showAPIError(response.getError());
					}
					else
					{		
						String validationAttempts = response.getRemainingValidationAttempts();
						String resentAttempts = response.getRemainingResentAttempts();
		
						// Integer.parseInt throws NumberFormatException on non-numeric text, and
						// nothing on this thread catches it.
						if(validationAttempts != null && !validationAttempts.equals(""))
						{
							remainingValidationAttempts = Integer.parseInt(validationAttempts);
							mremainingValidationAttempts = remainingValidationAttempts;
						}
		
						if(resentAttempts != null && !resentAttempts.equals(""))
						{
							remainingResentAttempts = Integer.parseInt(resentAttempts);
						}
						
						if(response != null)
						{
							// Example: validation 2, resend 1, code expired goes to the
							// expired-code screen; validation 2, resend 1, not expired falls
							// through to the resend screen with 1; validation 0 or missing (-1)
							// goes to the delete-token screen whatever the resend count.
							if(remainingValidationAttempts > 0)
							{
								if(remainingResentAttempts > 0 && response.isCodeExpired())
								{
									popActivity.stopProgressDialog();
									((PopMoneyActivity) getActivity()).presentPopCodeExpiredFragment(mTokenId, tokenType, contactMethod, isFromReceiveMoney ,isFromUpdateProfile);
									return;
								}
							}
							else
							{
								popActivity.stopProgressDialog();
								((PopMoneyActivity) getActivity()).presentPopMoneyDeletePhoneOrEmailTokenFragment(mTokenId, tokenType, contactMethod, isFromReceiveMoney, false);
								return;
							}
						}
						
						String subChannel = "";
						if(isFromUpdateProfile){
				        	subChannel = "Update Profile";
						}
						else if(ispopRegistration){
							subChannel = "Register";
						}
						// The analytics error event fires whenever the resend count is exactly 0,
						// and its text concatenates both token strings.
						if(remainingResentAttempts == 0)
						{
						SiteCatalyst.getInstance().setSiteCatalystPageNameAndSendwithEvents(""+popActivity.getSupportActionBar().getTitle(), SiteCatalyst.getInstance().getSiteSectionName(SiteCatalyst.SITESECTION.POPMONEY), subChannel, 
								SiteCatalyst.getInstance().setSiteCatalystEvent(SiteCatalyst.EVENTNAME.USER_ERROR, "You've exceeded the number of times you can try to register this"+popEmailToken+popPhoneToken +". You can delete it from your Popmoney profile and register a new"+popEmailToken+popPhoneToken+"."));
						
						}
						// With no resends left, the token is marked limit-exceeded and a
						// non-cancelable dialog is shown; any other resend count, including -1,
						// opens the resend screen with that count.
						if(remainingResentAttempts == 0 && !isFromReceiveMoney){
							updateDeleteStatusinSession();
							if(isTokenEmail){
								popActivity.stopProgressDialog();
								displayPOPInformationDialog("Limit Exceeded", 
					 					   "You've exceeded the number of times you can try to register this email. You can delete it from your Popmoney profile and register a new email.", 
					 					   null, 
					 					   true,
					 					   popActivity,
										   null);
							}
							else if(isTokenPhone){
								popActivity.stopProgressDialog();
								displayPOPInformationDialog("Limit Exceeded", 
					 					   "You've exceeded the number of times you can try to register this phone number. You can delete it from your Popmoney profile and register a new phone number.", 
					 					   null, 
					 					   true,
					 					   popActivity,
										   null);
							}
						}
						else{
							presentResendCodeFragment(remainingResentAttempts);
						}
					}
				}
			}
		});
		trd.start();
	}
	
	/**
	 * Builds the resend screen's arguments with the same keys onCreate reads. The phone number is
	 * stripped to digits and the first ten-digit run is reformatted, so 1234567890 becomes (123)
	 * 456-7890, while fewer than ten digits are passed through unformatted.
	 */
	public void presentResendCodeFragment(int remainingResentAttempts){
		
		Bundle bundle = new Bundle();
		PopMoneyResendCodeFragment popResendCodeFragment = new PopMoneyResendCodeFragment();
		if(isTokenPhone)
		{
			bundle.putBoolean("Phone", true);
			bundle.putString("phoneNumber", PopUtilities.removeNonNumericalChars(popPhoneToken).replaceAll("(\\d{3})(\\d{3})(\\d{4})", "($1) $2-$3"));
			bundle.putString("PhoneTokenId", mTokenId);
		}
		else if(isTokenEmail){
			bundle.putBoolean("Email", true);
			bundle.putString("email", popEmailToken);
			bundle.putString("EmailTokenId", mTokenId);
		}
		bundle.putInt("remainingResentAttempts", remainingResentAttempts);
		bundle.putBoolean("isFromUpdateProfile", isFromUpdateProfile);
		popResendCodeFragment.setArguments(bundle);
		// The activity's fragment index is set before the resend screen is presented.
		popActivity.currentFragmentIndex = 25;
		popActivity.presentFragment(popResendCodeFragment, false, true, true, R.id.fragment_swap_pop);
		
	}
	
	/**VALIDATE THE OTP TOKEN  **/
	private void validateOTPCode()
	{
		LOGGER.d("validateOTPCode - START");
		popActivity.startProgressDialog(false);
		// Looper.prepare gives this worker thread a message queue. The request then depends on the
		// flags: email tokens use email ownership validation; phone tokens from receive money use
		// the two-factor call with the pending payment id; other phone tokens use phone ownership
		// validation. With neither flag set, no request is sent.
		Thread trd = new Thread(new Runnable() {
			
			@Override
			public void run() {
				
				Looper.prepare();
				
				// These two codes are never sent for validation
				if(!mVerificationCode.equals("25597") && !mVerificationCode.equals("767666"))
				{
					ValidateCashEdgeTokenValidationResponse ceTokenValidationResponse = null;
					if(isTokenEmail)
					{
						ceTokenValidationResponse = popManager.validateCeTokenValidationCodeWithDelegate(mTokenId, "Email", null, "EMAIL_OWNERSHIP_VALIDATION", mVerificationCode);
						validateCeTokenValidationCode2FARespone(ceTokenValidationResponse);
					}
					else if(isTokenPhone)
					{
						if(isFromReceiveMoney)
						{
							ceTokenValidationResponse = popManager.validateCeTokenValidationCode2FAWithDelegate(mTokenId, "Phone",
									mPendingPayment.getPaymentID(), "ACCEPT_ONETIME_PAYMENT", mVerificationCode);
							validateCeTokenValidationCode2FARespone(ceTokenValidationResponse);
						}
						else
						{
							ceTokenValidationResponse = popManager.validateCeTokenValidationCodeWithDelegate(mTokenId, "Phone", null, "PHONE_OWNERSHIP_VALIDATION", mVerificationCode);
							validateCeTokenValidationCode2FARespone(ceTokenValidationResponse);
						}
					}
				}
				else
				{
					popActivity.stopProgressDialog();
				}
			}
		});
		trd.start();
		LOGGER.d("validateOTPCode - END");
	}
	
	/**
	 * Runs on whichever thread calls it, here the validateOTPCode worker. A null response shows a
	 * generic error, and status -1 with an error is passed to showAPIError. Status "0" from
	 * receive money does nothing further here. Every other result goes to continueWithValidation.
	 */
	public void validateCeTokenValidationCode2FARespone(ValidateCashEdgeTokenValidationResponse response)
	{
		LOGGER.d("validateCeTokenValidationCode2FARespone - START");
		
		if(response == null)
		{
			popActivity.stopProgressDialog();
			AppManager.displayErrorDialog(APIError.genericError(), popActivity);
		}
		else if(response.getOPStatus() == -1 && response.getError() != null )
		{
			popActivity.showAPIError(response.getError());
		}
		else
		{
			if(response.getStatusCode().equals("0"))
			{
				if(!isFromReceiveMoney)
				{
					continueWithValidation(response);
				}
			}
			else
			{
				continueWithValidation(response);
			}
		}
		LOGGER.d("validateCeTokenValidationCode2FARespone - END");
	}
	
	public void continueWithValidation(ValidateCashEdgeTokenValidationResponse response)
	{
		// A null remaining-attempt count ends in a generic error even when the status code is
		// success.
		LOGGER.d("continueWithValidation - START:::::"+response.getStatusCode());
		
		if(response.getRemainingValidationAttempts() != null)
		{
			// A "0" count from receive money does not stop here; it falls through to the
			// status-code branches below.
			if(response.getRemainingValidationAttempts().equals("0") && !isFromReceiveMoney)
			{
				/**UPDATE THE DELETE STATUS FOR PHONE OR EMAIL **/
				updateDeleteStatusinSession();
				
				if(isTokenEmail)
				{
					popActivity.stopProgressDialog();
					
					displayPOPInformationDialog("Limit Exceeded", 
		 					   "You've exceeded the number of times you can try to register this email. You can delete it from your Popmoney profile and register a new email.", 
		 					   null, 
		 					   true,
		 					   popActivity,
							   null);
					SiteCatalyst.getInstance().setSiteCatalystPageNameAndSendwithEvents(""+popActivity.getSupportActionBar().getTitle(), SiteCatalyst.getInstance().getSiteSectionName(SiteCatalyst.SITESECTION.POPMONEY), SiteCatalyst.getInstance().getSubChannelName(SiteCatalyst.SUBCHANNEL.GET_MONEY), 
							SiteCatalyst.getInstance().setSiteCatalystEvent(SiteCatalyst.EVENTNAME.USER_ERROR, "You've exceeded the number of times you can try to register this email. You can delete it from your Popmoney profile and register a new email."));
				}
				else if(isTokenPhone)
				{
					popActivity.stopProgressDialog();
					displayPOPInformationDialog("Limit Exceeded", 
		 					   "You've exceeded the number of times you can try to register this phone number. You can delete it from your Popmoney profile and register a new phone number.", 
		 					   null, 
		 					   true,
		 					   popActivity,
							   null);
					SiteCatalyst.getInstance().setSiteCatalystPageNameAndSendwithEvents(""+popActivity.getSupportActionBar().getTitle(), SiteCatalyst.getInstance().getSiteSectionName(SiteCatalyst.SITESECTION.POPMONEY), SiteCatalyst.getInstance().getSubChannelName(SiteCatalyst.SUBCHANNEL.GET_MONEY), 
							SiteCatalyst.getInstance().setSiteCatalystEvent(SiteCatalyst.EVENTNAME.USER_ERROR, "You've exceeded the number of times you can try to register this phone. You can delete it from your Popmoney profile and register a new phone."));
				}
			}
			else
			{
				// An incorrect code only shows an informational dialog, leaving the user on this
				// screen to try again.
				if(response.getStatusCode().equals(PopErrorConstants.POP_ERROR_CODE_7126))//CODE ENTERED IS INCORRECT
				{
					//Let user know and try to enter the code again
					popActivity.stopProgressDialog();
					AppManager.displayInformationDialog("Code Incorrect", 
														"Sorry, the code you entered doesn't match the code we sent. Please try again.", 
														null, 
														false, 
														popActivity);
				}
				else if(response.getStatusCode().equals(PopErrorConstants.POP_ERROR_CODE_7127))//CODE EXPIRED
				{
					if(isFromReceiveMoney)
					{
						((PopMoneyActivity) getActivity()).stopProgressDialog();
						((PopMoneyActivity) getActivity()).presentPopCodeExpiredFragment(mTokenId, tokenType, contactMethod, isFromReceiveMoney, isFromUpdateProfile);
					}
					else
					{
						((PopMoneyActivity) getActivity()).stopProgressDialog();
						((PopMoneyActivity) getActivity()).presentPopCodeExpiredFragment(mTokenId, tokenType, contactMethod, isFromReceiveMoney, isFromUpdateProfile);
					}
				}
				else if(response.getStatusCode().equals(PopErrorConstants.POP_ERROR_CODE_7128))//MAX VALIDATION ATTEMPTS
				{
					// Here the delete status is updated only outside receive money, and a generic
					// error dialog is shown.
					if(!isFromReceiveMoney)
					{
						updateDeleteStatusinSession();
					}
					popActivity.stopProgressDialog();
					AppManager.displayErrorDialog(APIError.genericError(), popActivity);
				}
				else if(response.getStatusCode().equals("0"))//CODE  VALIDATION SUCCESS
				{
						// The unvalidated count is taken before the caches are cleared, because
						// clearing empties the list it reads.
						int unvalidatedTokenCount = 0;
						if(popManager.getUnvalidatedTokens() != null)
						{
							unvalidatedTokenCount = popManager.getUnvalidatedTokens().size();
						}	
						
						/**CLEAR ALL THE CACHED TOKENS **/
						popManager.getPhones().clear();
						popManager.getEmails().clear();
						if(popManager.getUnvalidatedTokens() != null)
						{
							popManager.getUnvalidatedTokens().clear();
						}
						popManager.getAllTokens().clear();
		
						/**UPDATE THE CACHE FOR ALL THE TOKENS  **/
						popManager.retrieveMobileInfo();
						popManager.retrieveEmailInfo();
						popManager.getCount();
		
						// Routing after success: outside update profile, exactly one unvalidated
						// token without registration returns to the dashboard fragment and reloads
						// the profile, and anything else shows the registration landing. Inside
						// update profile, registration marks the user logged in and shows the
						// landing; otherwise the update profile screen opens.
						if (!isFromUpdateProfile)
						{
							LOGGER.d("isFromUpdateProfile true");
							if(unvalidatedTokenCount == 1  && !ispopRegistration)
							{
								LOGGER.d("isFromUpdateProfile true and not pop registration");
								popActivity.clearFragmentStackUpto(PopMoneyFragment.class.getName(), false);
								popActivity.startProgressDialog(false);
								popActivity.retrieveProfileInfoDetails(12);
							}
							else
							{
								//registration
								LOGGER.d("display banner screen after validating OTP");
								popActivity.presentPopLandingFragmentForRegistration();
							}
						}
						else
						{
							if(ispopRegistration)
							{
								LOGGER.d("display banner screen after validating OTP ispopRegistration");
								popManager.setLoggedIn(true);

							popActivity.presentPopLandingFragmentForRegistration();

							}
							else
							{
								//start the profile info fragment
								LOGGER.d("display profile info screen after validating OTP");
								popActivity.presentUpdateProfileFragment(12, true);
							}
						}
						
						// The dashboard is refreshed only when the activity currently holds one.
						if(popActivity.getmPopMoneyFragment() != null)
						{
							popActivity.getmPopMoneyFragment().refereshDashBoard();
						}
				}
				else
				{
					popActivity.stopProgressDialog();
					AppManager.displayErrorDialog(APIError.genericError(), popActivity);
				}
			}
		}
		else
		{
			popActivity.stopProgressDialog();
			AppManager.displayErrorDialog(APIError.genericError(), popActivity);
		}
		LOGGER.d("continueWithValidation - END");
	}
	
	public void updateDeleteStatusinSession()
	{
		LOGGER.d("updateDeleteStatusinSession - START");
		// A progress dialog starts and the method returns at once, while the token reload runs on
		// its own thread. Email tokens are always reloaded with the limit-exceeded status; phone
		// tokens are reloaded only on the receive-money path.
		popActivity.startProgressDialog(false);
		Thread trd = new Thread(new Runnable() {
			
			@Override
			public void run() {
				
				if(isTokenEmail)
				{
					LOGGER.d("calling retrieveUnvalidatedTokens() for email");
					popManager.retrieveUnvalidatedTokens("LIMIT_EXCEEDED", popEmailToken, "email");
				}
				else if(isTokenPhone)
				{
					if (isFromReceiveMoney)
					{
						LOGGER.d("calling retrieveUnvalidatedTokens() for phone");
						popManager.retrieveUnvalidatedTokens("LIMIT_EXCEEDED", popPhoneToken, "phone");
					}
				}
			}
		});
		trd.start();
		
		LOGGER.d("updateDeleteStatusinSession - END");
	}
	
	/**
	 * Must be called before a phone code is submitted from receive money.
	 */
	public void setmPendingPayment(PopPendingPayment detailsPassed)
	{
		mPendingPayment = detailsPassed;
	}
	
	public void displayPOPInformationDialog(final String title, final String message, final Drawable icon, final boolean showCallAlly, final Activity base, final DialogInterface.OnClickListener onClickListener) {
		// The dialog is built inside runOnUiThread, so worker threads in this class can call this
		// directly.
		base.runOnUiThread(new Runnable() {
			@Override
			public void run() {
		
				AlertDialog.Builder alertDialog =  new AlertDialog.Builder(base);
				
				alertDialog.setTitle(title);
				alertDialog.setMessage(message);
				if(icon != null) {
					alertDialog.setIcon(icon);
				}
				
				// A true showCallAlly adds a positive button that places a call through
				// AppManager.
				if(showCallAlly) {
					alertDialog.setPositiveButton("Call Ally", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							AppManager.callAlly(base);				
						}
					});
				}
				
				// With no listener supplied, the negative button starts a progress dialog and
				// opens the update profile screen.
				if(onClickListener == null){
					alertDialog.setNegativeButton("Update your Profile", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							popActivity.startProgressDialog(false);
							popActivity.presentUpdateProfileFragment(12, true);
						}
					});
				}
				else{
					alertDialog.setNegativeButton("Update your Profile", onClickListener);
				}
				
				// The dialog cannot be dismissed with back or an outside tap, so the user must
				// pick a button.
				alertDialog.setCancelable(false);
				
				alertDialog.show();
			}
		});
	}

	@Override
	public void onResume(){
		super.onResume();
		// The field stays 0 until a stats response sets it, so submit is disabled on resume until
		// then. Any non-zero count, including -1, enables submit only when the code has six characters.
		if(mremainingValidationAttempts == 0)
		{
			mSubmitBtn.setEnabled(false);
		}
		else
		{
			mSubmitBtn.setEnabled(mVerificationCode.length() == 6);
		}
	}
	
	/**
	 * Single callback for refreshing a dashboard after a token change.
	 */
	public interface UpdatePopDashBoard {
		
		public void refereshDashBoard();
	}
}
