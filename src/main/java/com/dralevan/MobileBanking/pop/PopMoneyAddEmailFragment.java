/*
 * Collects an email address for a money-transfer profile, or shows one already on file read-only
 * with a delete option when a token argument is supplied. Arguments read in onCreate pick the
 * mode, onActivityCreated sets the title and fetches the manager, and onViewCreated wires the
 * field and buttons. Sending runs on a worker thread: it either asks for a passcode for an email
 * already on file or checks, adds and then asks for a passcode, and requestToken maps the reply to
 * the passcode screen or a dialog. Deleting removes the token on a worker thread and, on success,
 * clears the manager's cached contact lists before navigating. The email field is written by the
 * UI listeners and read by those worker threads.
 */
package com.dralevan.MobileBanking.pop;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.utilities.AllyBankLogger;
import com.dralevan.MobileBanking.utilities.TypefacedButton;
import com.dralevan.MobileBanking.utilities.Utilities;
import com.dralevan.common.managers.AppManager;
import com.dralevan.common.managers.POPManager;
import com.dralevan.common.objects.APIError;
import com.dralevan.common.objects.pop.CashEdgeAddEmailResponse;
import com.dralevan.common.objects.pop.IsTokenValidateableResponse;
import com.dralevan.common.objects.pop.PopEmail;
import com.dralevan.common.objects.pop.PopRemoveTokenResponse;
import com.dralevan.common.objects.pop.SendCashEdgeTokenResponse;
import com.dralevan.common.sitecatalyst.SiteCatalyst;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PopMoneyAddEmailFragment extends Fragment{
	
	/**
	 * Declared before LOGGER so it is already set when the static logger is built from it.
	 */
	private static String LOG_TAG = "PopMoney-PopMoneyAddEmailFragment";
    private static final AllyBankLogger LOGGER = AllyBankLogger.getLogger(LOG_TAG);

	private PopMoneyActivity popActivity;
	private EditText emailAddressTxt;
	private TypefacedButton sendMailBtn,deleteMailBtn;
	/**
	 * Last address read from the field by the key listener or the send click; the worker thread
	 * and requestToken read this field, not the EditText. It starts empty so the check in
	 * onViewCreated disables sending at first.
	 */
	private String email = "";
	private POPManager popManager;
	/**
	 * Taken from the "EmailTokenId" argument; when non-null the fragment runs in validate mode,
	 * and delete uses it as the contact-method key for the token lookup.
	 */
	private String selectedEmailToken = null;
	private boolean isFromUpdateProfile;
	/**
	 * Written by the delete worker thread.
	 */
	PopRemoveTokenResponse popRemoveTokenResponse  = null;
	/**
	 * Chooses where validatePopRemoveTokenResponse navigates after a successful delete.
	 */
	private boolean isFromValidateInfo;

	
	public PopMoneyAddEmailFragment(){
		
	}

	@Override
	    public void onCreate(Bundle savedInstanceState) {
	       
			// Without an arguments bundle the token stays null and both flags stay false, which
			// gives add mode.
			if(getArguments() != null){
				selectedEmailToken = getArguments().getString("EmailTokenId");
				isFromUpdateProfile = getArguments().getBoolean("isFromUpdateProfile");
				isFromValidateInfo = getArguments().getBoolean("isFromValidateInfo");
				LOGGER.d("isFromValidateInfo is :::"+isFromValidateInfo);
				LOGGER.d("selectedPhoneToken is :::"+ selectedEmailToken);
			}
			
			super.onCreate(savedInstanceState);
			
			
		 
	}


	@Override
	public void onHiddenChanged(boolean hidden) {
		// Skipped until onActivityCreated has captured the activity, and only runs when the
		// fragment becomes visible.
		if(!hidden && popActivity != null){
			popActivity.setCurrentFragmentIndex(20);
			popActivity.supportInvalidateOptionsMenu();
		}
		super.onHiddenChanged(hidden);
	}
	

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast requires the host to be PopMoneyActivity; any other host throws
        // ClassCastException here.
        popActivity = (PopMoneyActivity) getActivity();
        if(selectedEmailToken != null) {
        	LOGGER.d("****Setting setAddEmailFragmentTitle*********");
        	popActivity.setAddEmailFragmentTitle(popActivity.getString(R.string.popmoney_validate_email_title));
        	popActivity.setTitle(popActivity.getString(R.string.popmoney_validate_email_title));
        	
			
		} else {
			popActivity.setAddEmailFragmentTitle(popActivity.getString(R.string.popmoney_add_email_title));
		       popActivity.setTitle(popActivity.getString(R.string.popmoney_add_email_title));
			
		}
      
        
        // If fetching the manager throws, the stack trace is printed and popManager stays null.
        try{
			popManager = AppManager.getInstance().getPopManager();
		} catch (Exception e) {
			e.printStackTrace();
		}

    }
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		 	LOGGER.d("onCreateView() START");
		return inflater.inflate(R.layout.pop_money_add_email, null);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		sendMailBtn = (TypefacedButton)view.findViewById(R.id.pop_send_email_btn);
		deleteMailBtn = (TypefacedButton)view.findViewById(R.id.pop_delete_email_btn);
		emailAddressTxt = (EditText)view.findViewById(R.id.editText_add_email_address);
		// Re-checks the whole text after every edit, including the programmatic setText in
		// validate mode, so the send button follows the current validity.
		emailAddressTxt.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if(isValidEmailAddress(s.toString())){
					sendMailBtn.setEnabled(true);
				}  else{
					sendMailBtn.setEnabled(false);
				}
				
			}
		});
		// Validate mode locks the field and shows delete; add mode instead adds the key listener
		// and the initial disable below.
		if(selectedEmailToken != null) {
			LOGGER.d("Validate your email flow");
			emailAddressTxt.setText(Utilities.formatEmail(selectedEmailToken));
			emailAddressTxt.setEnabled(false);
			deleteMailBtn.setVisibility(TypefacedButton.VISIBLE);
		} else {
			// Stores the current text into email on each key event; returning false leaves the key
			// unconsumed so the EditText still handles it.
			emailAddressTxt.setOnKeyListener(new View.OnKeyListener() {
				
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					email = emailAddressTxt.getText().toString();
					
					LOGGER.d("OnKeyListener email is::"+email);
					
					if(keyCode == KeyEvent.KEYCODE_DEL){
						if(email.length() == 0){
							sendMailBtn.setEnabled(false);
						} else{
							if(isValidEmailAddress(email)){
								sendMailBtn.setEnabled(true);		
							}else{
								sendMailBtn.setEnabled(false);
							}
							
						}
					}
					// Only ever enables; disabling comes from the delete-key branch or the text
					// watcher.
					if(isValidEmailAddress(email)){
						LOGGER.d("email is valid so enable button");
						sendMailBtn.setEnabled(true);
						} 
					
					
					return false;
				}
			});
			  
			
			// True on first creation because email starts empty; if the view is recreated after an
			// entry, email still holds it and the button is not disabled here.
			if(email.equalsIgnoreCase("")){
				LOGGER.d("onViewCreated  - email is empty so disable button");
				sendMailBtn.setEnabled(false);	
			}

			
		}
		

		sendMailBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Stores the text in email before the worker thread starts, because that thread
				// reads the field rather than the view.
				email = emailAddressTxt.getText().toString();
				LOGGER.d("entered email is::"+email);
				if(isValidEmailAddress(email)){
					sendEmailWithToken();						
				}
				
				
			}
		});
		
		deleteMailBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			// Confirming calls handleDeleteMail, cancelling does nothing, and setCancelable(false)
			// makes the user pick one of the two.
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(popActivity);
			alertDialog.setTitle(getString(R.string.popmoney_confirmation_title));
			alertDialog.setPositiveButton("Delete email", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					handleDeleteMail();
				}
			});
			alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			
			alertDialog.setCancelable(false);
			alertDialog.show();
			
			}
		});

		
	}

	public boolean isValidEmailAddress(String email){
		boolean stringHasValidEmailFormat = false;
		if(email != null){
			Pattern p = Pattern.compile(".+@.+\\.[a-zA-Z]+");
	        Matcher m = p.matcher(email);
	        stringHasValidEmailFormat = m.matches();
		}

         return stringHasValidEmailFormat;
	}
	

	
	public String getEmailforNumber(String emailToken){
		ArrayList<PopEmail> email = popManager.getEmails();

		String ce_emailid = null;
		
		for (PopEmail currentEmail : email) {
			
			if(currentEmail.getContactMethod().equalsIgnoreCase(emailToken)){
				ce_emailid = String.valueOf(currentEmail.getTokenID());
			}
			
		}
		
		return ce_emailid;
	}
	
	private void sendEmailWithToken() {
		LOGGER.d("sendEmailWithToken - START");
		// Dialog branches below stop the progress dialog themselves, while the success path leaves
		// it running for the passcode screen.
		popActivity.startProgressDialog(false);
		Thread trd = new Thread(new Runnable() {
			@Override
			public void run() {
				// Gives this worker thread its own Looper, which Android requires before Handlers
				// are created on a thread.
				Looper.prepare();
				// A value that cannot equal 0, so an address not found in the manager takes the
				// add path.
				int validationStatus = -10;
				String popEmailToken;
				PopEmail popEmail = PopUtilities.findTokenForEmail(popManager, email);
				if(popEmail !=null){
					validationStatus = popEmail.getValidationStatus(); 
				} 
				
				LOGGER.d("validationStatus:::"+validationStatus);
				
				// An email already on file with status 0 skips the validateability and add calls
				// and has a passcode sent to its stored token directly.
				if(validationStatus == 0){
					LOGGER.d("sendEmailWithToken email token is awaiting verification");
					popEmailToken = getEmailforNumber(email);
					SendCashEdgeTokenResponse cashEdgeTokenResponse = popManager.sendCETokenCodeToEmail(popEmailToken);
					
					requestToken(cashEdgeTokenResponse);
					
				} else {
					IsTokenValidateableResponse isTokenValidateableResponse = popManager.isTokenvalidateble(email, "Email");
					LOGGER.d("sendEmailWithToken isTokenValidateableResponse status code:::"+(isTokenValidateableResponse != null ? isTokenValidateableResponse.getStatusCode() : null));
					
					// An operation status of -1 with an error object is reported as an API error;
					// a missing response shows a generic error, and every other case is read through
					// its status code.
					if(isTokenValidateableResponse == null){
						popActivity.stopProgressDialog();
						AppManager.displayErrorDialog(APIError.genericError(), popActivity);
					} else if(isTokenValidateableResponse != null && isTokenValidateableResponse.getOPStatus() == -1 && isTokenValidateableResponse.getError() != null){
						popActivity.showAPIError(isTokenValidateableResponse.getError());
					} else {
						// Either already-registered code ends the flow with an information dialog
						// and no add attempt.
						if(isTokenValidateableResponse.getStatusCode().equalsIgnoreCase(PopErrorConstants.EMAIL_ALREADY_REGISTERED_ERROR_CODE)){
							popActivity.stopProgressDialog();
							AppManager.displayInformationDialog("Already registered","The email address on file for you in your Ally Bank account is already registered to an Ally Popmoney user. You must use a different email address to register for this service.", null, false, popActivity);
						} else if(isTokenValidateableResponse.getStatusCode().equalsIgnoreCase(PopErrorConstants.PHONE_ALREADY_REGISTERED_ERROR_CODE)) {
							popActivity.stopProgressDialog();
							AppManager.displayInformationDialog("Already registered","The Phone number on file for you in your Ally Bank account is already registered to an Ally Popmoney user. You must use a different Phone number to register for this service.", null, false, popActivity);
							
						} else {
							// Only reached when the validateability response carries neither error
							// code; the email is then added.
							CashEdgeAddEmailResponse addEmailResponse = popManager.addEmail(email);
							String addEmailStatusCode = addEmailResponse != null ? addEmailResponse.getStatusCode() : null;
							LOGGER.d("addEmailStatusCode status code:::"+addEmailStatusCode);
							
							if(addEmailResponse == null){
								popActivity.stopProgressDialog();
								AppManager.displayErrorDialog(APIError.genericError(), popActivity);
							} else if(addEmailResponse != null && addEmailResponse.getOPStatus() == -1 && addEmailResponse.getError() != null){
								popActivity.showAPIError(addEmailResponse.getError());
							} else {
								// On "0" the email info is retrieved again before the token
								// lookup, so the lookup runs against a refreshed list that can
								// include the new address.
								if(addEmailStatusCode.equalsIgnoreCase("0")){
									popManager.retrieveEmailInfo();
									popEmailToken = getEmailforNumber(email);
									SendCashEdgeTokenResponse cashEdgeTokenResponse = popManager.sendCETokenCodeToEmail(popEmailToken);
									requestToken(cashEdgeTokenResponse);

								} else if(addEmailStatusCode.equalsIgnoreCase(PopErrorConstants.POP_ERROR_CODE_7135)|| addEmailStatusCode.equalsIgnoreCase(PopErrorConstants.LIMIT_EXCEEDED_ERROR_CODE)){
									popActivity.stopProgressDialog();
									AppManager.displayInformationDialog("Limit Exceeded","You already have four emails in your profile. Please log in to allybank.com or call Ally to edit or remove one of these.", null, true, popActivity, new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											popActivity.onBackPressed();

										}
									}, null);
									
								} else if(addEmailStatusCode.equalsIgnoreCase(PopErrorConstants.POP_ERROR_CODE_7132) || addEmailStatusCode.equalsIgnoreCase(PopErrorConstants.CONTACT_ALREADY_PRESENT_ERROR_CODE)){
									// Here dismissing also goes back, whereas the 7131 and 7137
									// dialogs below leave the user on this screen.
									popActivity.stopProgressDialog();
									
									AppManager.displayInformationDialog("Already Present","This email is already present in your profile.", null, false, popActivity, new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											popActivity.onBackPressed();
											
										}
									}, null);
									
								} else if(addEmailStatusCode.equalsIgnoreCase(PopErrorConstants.POP_ERROR_CODE_7131)) {
									popActivity.stopProgressDialog();
									
									AppManager.displayInformationDialog("Already Present","The information you provided for this contact is already in our system.", null, false, popActivity);
									
								} else if (addEmailStatusCode.equalsIgnoreCase(PopErrorConstants.POP_ERROR_CODE_7137)) {
									popActivity.stopProgressDialog();
									
									AppManager.displayInformationDialog("Already Present","Email already added to your profile as contact.", null, false, popActivity);
								}
								
								else {
									// Any status code not listed above falls through to the
									// generic error.
									popActivity.stopProgressDialog();

									AppManager.displayErrorDialog(APIError.genericError(), popActivity);
								}
							}
						}
					}
					
				}

				
			}
		});
		
		trd.start();
		LOGGER.d("sendEmailWithToken - END");
		
	}
	

	
	
	/**
	 * Runs on the calling worker thread. A non-null reply with OP status 0 and status code "0"
	 * opens the passcode screen unless the remaining attempts are the string "0"; that case and
	 * status code "7124" show the same limit dialog; a null reply or any other status shows a
	 * generic error.
	 */
	public void requestToken(SendCashEdgeTokenResponse cashEdgeTokenResponse){
		LOGGER.d("requestToken START");
		if(cashEdgeTokenResponse == null){
			popActivity.stopProgressDialog();
			AppManager.displayErrorDialog(APIError.genericError(),popActivity);
		} else if(cashEdgeTokenResponse != null && cashEdgeTokenResponse.getOPStatus() == -1 && cashEdgeTokenResponse.getError() != null){
			popActivity.showAPIError(cashEdgeTokenResponse.getError());
		} else {
			if(cashEdgeTokenResponse.getOPStatus() == 0){
				if(cashEdgeTokenResponse.getStatusCode().equalsIgnoreCase("0")){
					// Compared as a string, so only exactly "0" counts as no attempts left.
					if(cashEdgeTokenResponse.getRemainingValidationAttempts().equalsIgnoreCase("0")){
						popActivity.stopProgressDialog();
						AppManager.displayInformationDialog("Passcode Limit Exceeded","You've exceeded the number of times you can try to register this email. Please try adding another email.", null, false, popActivity);
					} else {
						// Looks the token up again using the email field so the passcode screen
						// gets its id.
						String emailTokenId = getEmailforNumber(email);
						// The flag is set on the activity before the passcode screen is presented.
						popActivity.isRefreshProfileInfoData = true;
						popActivity.presentValidateOTPFragment("Email", email, emailTokenId,isFromUpdateProfile);
						
					}
				} else if(cashEdgeTokenResponse.getStatusCode().equalsIgnoreCase("7124")){
					popActivity.stopProgressDialog();
					AppManager.displayInformationDialog("Passcode Limit Exceeded","You've exceeded the number of times you can try to register this email. Please try adding another email.", null, false, popActivity);
				}
				else {
					popActivity.stopProgressDialog();
					AppManager.displayErrorDialog(APIError.genericError(),popActivity);
				}
			} else {
				popActivity.stopProgressDialog();

				AppManager.displayErrorDialog(APIError.genericError(),popActivity);
			}

		}
		LOGGER.d("requestToken END");
	}
	
	/**
	 * The removal runs on a background thread after a progress dialog is shown; a null response
	 * stops the dialog and shows a generic error.
	 */
	public void handleDeleteMail(){
		LOGGER.d("handleDeleteMail - START");
		
		popActivity.startProgressDialog(false);
		Thread trd = new Thread(new Runnable() {
			@Override
			public void run() {
				Looper.prepare();
				// The stored email is used as the contact-method key; if nothing matches, the null
				// token id is passed on to removeEmailToken.
				String tokenID = getEmailforNumber(selectedEmailToken);
				popRemoveTokenResponse = popManager.removeEmailToken(tokenID);
				if (popRemoveTokenResponse != null) {
					validatePopRemoveTokenResponse(popRemoveTokenResponse);
				} else {
					popActivity.stopProgressDialog();
					AppManager.displayErrorDialog(APIError.genericError(),popActivity);
				}
			}
		});

		trd.start();
		LOGGER.d("handleDeleteMail - END");


		
	}
	
	/**
	 * Called from handleDeleteMail only with a non-null response, so the later branches can read
	 * it directly. On OP status 0 and status code "0" the phone, email, unvalidated-token and
	 * all-token lists are cleared in place before navigating, so screens reached afterwards see
	 * empty caches until they reload.
	 */
	public void validatePopRemoveTokenResponse(PopRemoveTokenResponse response){
		LOGGER.d("validatePopRemoveTokenResponse - START");
		if(response != null && response.getOPStatus() == -1 && response.getError() != null){
			popActivity.showAPIError(response.getError());
		} else {

			if(response.getOPStatus() == 0){
				if(response.getStatusCode().equals("0")){
					popManager.getPhones().clear();
					popManager.getEmails().clear();
					popManager.getUnvalidatedTokens().clear();
					popManager.getAllTokens().clear();
					// The argument flag picks between reloading profile details and the
					// help-or-landing screen.
					if(isFromValidateInfo){
						popActivity.retrieveProfileInfoDetails(28);
					}else {
						popActivity.presentHelpAndFAQFragmentOrLandingFragment();
					}
					

				}else {
					popActivity.stopProgressDialog();

					AppManager.displayErrorDialog(APIError.genericError(),popActivity);
				}
			} else{
				popActivity.stopProgressDialog();

				AppManager.displayErrorDialog(APIError.genericError(),popActivity);
			}
		}
		LOGGER.d("validatePopRemoveTokenResponse - END");
		
		
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reports the page on every resume, including each return from another screen.
		SiteCatalyst.getInstance().setSiteCatalystPageNameAndSend(getString(R.string.pagename_popmoney_limits), getString(R.string.sitesection_popmoney), "");
	}
}
