/*
 * Shows the screen for resending a verification code by text, email or voice call, using the
 * channel, the contact and the origin flags read from the fragment arguments. Each button starts a
 * background thread that asks the POP manager for a new code and passes the response to
 * requestToken. That method either opens the OTP validation screen through the host activity or
 * stops the progress dialog and shows an error. The host is captured in onAttach and must be a
 * PopMoneyActivity. setmPendingPayment must be called before a receive-money request, because
 * those paths read the payment ID and the OTP token ID from it.
 */
package com.dralevan.MobileBanking.pop;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.utilities.AllyBankLogger;
import com.dralevan.MobileBanking.utilities.TypefacedButton;
import com.dralevan.MobileBanking.utilities.TypefacedTextView;
import com.dralevan.MobileBanking.utilities.Utilities;
import com.dralevan.common.managers.AppManager;
import com.dralevan.common.managers.POPManager;
import com.dralevan.common.objects.APIError;
import com.dralevan.common.objects.pop.PopPendingPayment;
import com.dralevan.common.objects.pop.SendCashEdgeTokenResponse;
import com.dralevan.common.sitecatalyst.SiteCatalyst;

/**
 * Class :  PopMoneyResendCodeFragment
 *
 * This class is used to present UI All Resend Code screen.
 */

public class PopMoneyResendCodeFragment extends Fragment {

	private static String LOG_TAG = "PopMoney-PopMoneyResendCodeFragment";

	private static final AllyBankLogger LOGGER = AllyBankLogger.getLogger(LOG_TAG);

	private PopMoneyActivity popActivity;

	private boolean isFromReceiveMoney, isFromUpdateProfile;

	private POPManager popManager = null;

	private boolean isTokenPhone, isTokenEmail;

	private String popPhoneToken = "",popEmailToken="";

	private PopPendingPayment mPendingPayment ;

	/**
	 * Holds the token ID read last from the arguments. When both the phone and the email extras
	 * are present, the email ID wins because it is read second.
	 */
	private String mTokenId  = null;

	/**
	 * Suffix for the attempt count, so a count of 3 is shown as "3 attempts Remaining".
	 */
	private String mAttemptsRemainingTxt = "attempts Remaining";

	private String mRemainingAttempts = null;

    /* (non-Javadoc)
     * @see androidx.fragment.app.Fragment#onCreate(android.os.Bundle)
     */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if(getArguments() != null){
			isTokenPhone = getArguments().getBoolean("Phone", false);
			isTokenEmail = getArguments().getBoolean("Email", false);
			isFromReceiveMoney = getArguments().getBoolean("isFromReceiveMoney", false);
			isFromUpdateProfile = getArguments().getBoolean("isFromUpdateProfile", false);

			// getInt returns 0 when the key is absent, which would give the text "0 attempts
			// Remaining".
			int resentAttempts = getArguments().getInt("remainingResentAttempts");
      		
      		mRemainingAttempts =  String.valueOf(resentAttempts)+ " " + mAttemptsRemainingTxt;
			
			// The number and its token ID are taken only as a pair; if either is missing,
			// popPhoneToken stays empty and mTokenId is left as it was.
			if (getArguments().getString("phoneNumber") != null && getArguments().getString("PhoneTokenId") != null) {
				popPhoneToken = getArguments().getString("phoneNumber");
				mTokenId = getArguments().getString("PhoneTokenId");
				LOGGER.d("popPhoneToken:::" + popPhoneToken + "  mTokenId::::"+ mTokenId);
			}
			// Runs after the phone block, so a present email token ID replaces any phone token ID
			// in mTokenId.
			if (getArguments().getString("email") != null && getArguments().getString("EmailTokenId") != null) {
				popEmailToken = getArguments().getString("email");
				mTokenId = getArguments().getString("EmailTokenId");
				LOGGER.d("popEmailToken:::" + popEmailToken + "  mTokenId::::"+ mTokenId);
			}
		}
	}

	/* (non-Javadoc)
     * @see androidx.fragment.app.Fragment#onHiddenChanged(boolean)
     */
	@Override
	public void onHiddenChanged(boolean hidden) {
		if (!hidden && popActivity != null) {

			// Records this screen's index on the host before the options menu is invalidated, so
			// the rebuilt menu sees the current screen.
			popActivity.currentFragmentIndex = 25;
			popActivity.supportInvalidateOptionsMenu();
		}
		super.onHiddenChanged(hidden);
	}

	/* (non-Javadoc)
     * @see androidx.fragment.app.Fragment#onAttach(android.app.Activity)
     */
	@Override
	public void onAttach(Activity activity) {
		// The cast throws ClassCastException if the host is not a PopMoneyActivity. If the manager
		// lookup throws, the exception is printed and popManager stays null.
		popActivity = (PopMoneyActivity) activity;
		popActivity.setTitle(popActivity.getString(R.string.popmoney_resend_code_title));
		try {
			popManager = AppManager.getInstance().getPopManager();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onAttach(activity);
	}

	/* (non-Javadoc)
     * @see androidx.fragment.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
     */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A page view is reported on every view creation; onResume reports a second one under
		// different names.
		SiteCatalyst.getInstance().setSiteCatalystPageNameAndSend( SiteCatalyst.VIEWNAMES.RESEND_CODE, SiteCatalyst.SITESECTION.POPMONEY,
						SiteCatalyst.SUBCHANNEL.REGISTER);
		
		return inflater.inflate(R.layout.pop_money_resend_code, container, false);
	}

	/* (non-Javadoc)
     * @see androidx.fragment.app.Fragment#onViewCreated(android.view.View, android.os.Bundle)
     */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		{
			TextView waitingInfo = (TextView) view.findViewById(R.id.tv_pop_resend_code_waiting_info);
			// For phone tokens the waiting text keeps whatever the layout defines.
			if (isTokenEmail) {
				waitingInfo.setText(R.string.popmoney_register_deliver_otp_email_info);
			}
		}

		TextView viewCarrierList = (TextView) view.findViewById(R.id.tv_resend_code_carrier_list);
		// The carrier-list link only applies to phone tokens. Its click shows index 32, the same
		// index that the supported-carrier fragment registers when it is unhidden.
		if(isTokenEmail){
			viewCarrierList.setVisibility(View.GONE);
		}

		viewCarrierList.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				LOGGER.d("Clicked to view supported carriers list");

				popActivity.showFragment(32);
				
			}
		});

		TypefacedTextView resendInfoTxt = (TypefacedTextView) view.findViewById(R.id.tv_pop_resend_code_info);

		// If neither flag is set, both the info text and the contact keep their layout defaults.
		if (isTokenPhone) {
			resendInfoTxt.setText(R.string.popmoney_resend_code_info_for_phone);
		} else if (isTokenEmail) {
			resendInfoTxt.setText(R.string.popmoney_resend_code_info_for_email);
		}

		TypefacedTextView resendContact = (TypefacedTextView) view.findViewById(R.id.tv_resend_token_contact);

		if (isTokenPhone) {
			resendContact.setText(popPhoneToken);
		} else if (isTokenEmail) {
			// Email addresses go through Utilities.formatEmail before display, while phone numbers
			// are shown as passed in.
			String formattedEmail = Utilities.formatEmail(popEmailToken);
			resendContact.setText(formattedEmail);
		}
		
		//remaining attempts text
		TypefacedTextView remainingAttemptsTxt = (TypefacedTextView) view.findViewById(R.id.tv_remaining_attempts);
		
		remainingAttemptsTxt.setText(mRemainingAttempts);

        // email tokens show the email resend section instead of the phone one
        {
            LinearLayout resendEmailLayout = (LinearLayout) view.findViewById(R.id.pop_resend_email_ll);
            LinearLayout resendPhoneLayout = (LinearLayout) view.findViewById(R.id.pop_resend_phone_ll);
            if (isTokenEmail) {
                resendEmailLayout.setVisibility(View.VISIBLE);
                resendPhoneLayout.setVisibility(View.GONE);
            }
        }

		TypefacedButton sendTextBtn = (TypefacedButton) view.findViewById(R.id.btn_pop_resend_txt);
		sendTextBtn.setOnClickListener(onSendTextBtnClickListener);
		
		TypefacedButton callMeBtn = (TypefacedButton) view.findViewById(R.id.btn_pop_resend_call_me);
		callMeBtn.setOnClickListener(onCallMeBtnClickListener);

        {
          TypefacedButton sendEmailBtn = (TypefacedButton) view.findViewById(R.id.pop_resend_email_btn);
        // The email button shares the send-text listener; handleSendText tells the two apart
        // through isTokenEmail and sends an email token.
        sendEmailBtn.setOnClickListener(onSendTextBtnClickListener);
		}
	}

	/******** Resend SMS Token Code Button Listener *************/

	/**
	 * 
	 * onSendTextBtnClickListener : OnClickListener for Send Text Button which
	 * will resend the token code
	 */
	public View.OnClickListener onSendTextBtnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {

			LOGGER.d("Send Text clicked");

			handleSendText();
		}
	};

	/**
	 * 
	 * onCallMeBtnClickListener : OnClickListener for Call Me Button which will
	 * resend the token code by voice call
	 */
	public View.OnClickListener onCallMeBtnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {

			LOGGER.d("Call Me clicked");

			handleCallMe();

		}
	};

	/**
	 * 
	 * handleSendText : method used for Send SMS Token
	 */
	public void handleSendText() {

		LOGGER.d("handleSendText - START");

		// The dialog is started on the calling thread before the worker runs; in requestToken only
		// the error branches stop it.
		popActivity.startProgressDialog(false);

		Thread trd = new Thread(new Runnable() {

			@Override
			public void run() {
				// Attaches a message queue to this new worker thread; each click creates a fresh
				// thread, so prepare runs once per thread, as a second call on the same thread
				// would throw.
				Looper.prepare();

                SendCashEdgeTokenResponse response;
                if (isTokenPhone == true) {

                    // Receive money pending token is sent for the pending payment
                    if (isFromReceiveMoney) {

                        // The 2FA variant ties the code to the pending payment with the purpose
                        // ACCEPT_ONETIME_PAYMENT, so mPendingPayment must already be set.
                        response = popManager.sendCETokenCode2FAWithDelegate(mTokenId, "Phone", mPendingPayment.getPaymentID(), "ACCEPT_ONETIME_PAYMENT", "Phone");
                    } else {

                        // Otherwise the sms token code is sent for phone ownership validation
                        response = popManager.sendCETokenCodeWithDelegate(mTokenId, "Phone", null, "PHONE_OWNERSHIP_VALIDATION", "Phone");
                    }

                    // The response is handled on this worker thread, not on the UI thread.
                    requestToken(response);
                } else if (isTokenEmail == true) {
                    // Email tokens always use the ownership-validation purpose, with an empty last
                    // argument.
                    response = popManager.sendCETokenCodeWithDelegate(mTokenId, "Email", null, "EMAIL_OWNERSHIP_VALIDATION", "");
                    requestToken(response);
                }
            }
        });
        trd.start();
        LOGGER.d("handleSendText - END");
    }

    /**
     *
     * handleCallMe : method used for Call Me
     */
    public void handleCallMe() {
    	LOGGER.d("handleCallMe - START");

        popActivity.startProgressDialog(false);

        Thread trd= new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                SendCashEdgeTokenResponse response;

                // Receive money pending token uses OTP API to send Phone token code
                if (isFromReceiveMoney == true) {
                    // The voice path for receive money uses the pending payment's OTP token ID
                    // rather than mTokenId, with delivery mode "Voice".
                    response = popManager.sendCETokenCode2FA(mPendingPayment.getOtpTokenID(), "Phone", mPendingPayment.getPaymentID(), "ACCEPT_ONETIME_PAYMENT", "Voice");
                } else {

                    //Send money Phone token uses CE API to send Token Code
                    response = popManager.sendCETokenCodeToPhone(mTokenId);
                }

                // Either branch leaves a response for requestToken, which also covers a null
                // result.
                requestToken(response);
            }
        });
		trd.start();
		LOGGER.d("handleCallMe - END");
	}

	/** This method handles the response of a token request
	 * @param response */
	public void requestToken(SendCashEdgeTokenResponse response) {

		// Branches on OPStatus. A value of -1 with an error object shows that API error, and 0
		// goes on to the status-code checks. Anything else, including a null response, falls to
		// the generic error at the end. For example, OPStatus 0, status code "0" and 2 remaining
		// attempts with a phone token opens validation with "Phone", the number and mTokenId.
		if (response != null && response.getOPStatus() == -1 && response.getError() != null) {

			popActivity.showAPIError(response.getError());
			} else if (response != null && response.getOPStatus() == 0) {
			
				if (response.getStatusCode().equals("0")) {

                // When the service reports "0" validation attempts left, the progress dialog is
                // stopped and the generic error is shown.
                if (!(response.getRemainingValidationAttempts().equals("0"))) {
                    if (isTokenPhone) {
                        popActivity.presentValidateOTPFragment("Phone", popPhoneToken, mTokenId, isFromUpdateProfile);
                    } else if (isTokenEmail) {
                        popActivity.presentValidateOTPFragment("Email", popEmailToken, mTokenId, isFromUpdateProfile);
                    }
                } else {
                    popActivity.stopProgressDialog();
                    AppManager.displayErrorDialog(APIError.genericError(), popActivity);
                }
			} else if (response.getStatusCode().equals(PopErrorConstants.POP_ERROR_CODE_7124)) {
				
				// Status code POP_ERROR_CODE_7124 gets an information dialog about the exceeded
				// passcode limit instead of the generic error.
				popActivity.stopProgressDialog();

				AppManager.displayInformationDialog("Passcode Limit Exceeded"
						, "You've exceeded the number of available passcode attempts. This deposit will be cancelled and sent back to the sender.", null, false, popActivity);
			}else {
				
				popActivity.stopProgressDialog();
				AppManager.displayErrorDialog(APIError.genericError(), popActivity);
			}
		} else {
			
			popActivity.stopProgressDialog();
			AppManager.displayErrorDialog(APIError.genericError(), popActivity);
		}
	}

	/**
	 * Stores the payment whose IDs the receive-money resend and call paths read; it has to be set
	 * before either button is used in that flow.
	 */
	public void setmPendingPayment (PopPendingPayment mPendingPayment) {

		this.mPendingPayment = mPendingPayment;

	}

	/* 
     * Call sitecatalyst
     */
	@Override
	public void onResume () {
		super.onResume();

		// On the first display onCreateView has already reported a page view, so this adds a
		// second report with the resend-SMS page name under the get-money subchannel.
		SiteCatalyst.getInstance().setSiteCatalystPageNameAndSend(
				getString(R.string.pagename_resend_sms_code),
				getString(R.string.sitesection_popmoney),
				getString(R.string.subchannel_get_money));
	}
}
