/*
 * Shows an expired-code screen for a phone or email token and lets the user request a new code by
 * text, email or voice call, or delete the token. The arguments set the token id, one of the
 * phone/email flags and the receive-money and update-profile flags, while onAttach takes the
 * selected pending payment from the activity. Each action starts a progress dialog and calls the
 * POP manager on a new thread. Resend and call-me responses go to requestToken, which opens OTP
 * validation on success, and delete responses go to validatePopRemoveTokenResponse, which clears
 * the cached tokens and moves to the help or landing screen. The receive-money flag switches the
 * requests to the 2FA calls tied to the pending payment.
 */
package com.dralevan.MobileBanking.pop;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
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
import com.dralevan.MobileBanking.utilities.Utilities;
import com.dralevan.common.managers.AppManager;
import com.dralevan.common.managers.POPManager;
import com.dralevan.common.objects.APIError;
import com.dralevan.common.objects.pop.PopPendingPayment;
import com.dralevan.common.objects.pop.PopRemoveTokenResponse;
import com.dralevan.common.objects.pop.SendCashEdgeTokenResponse;
import com.dralevan.common.sitecatalyst.SiteCatalyst;

public class PopMoneyExpiredCodeFragment extends Fragment {

    private static String LOG_TAG = "PopMoney-PopMoneyExpiredCodeFragment";
    private static final AllyBankLogger LOGGER = AllyBankLogger.getLogger(LOG_TAG);

    private PopMoneyActivity popActivity;
    private POPManager popManager = null;

    /**
     * Identifier of the token being handled; used by every resend and delete call except the
     * receive-money voice call, which uses the pending payment's OTP token ID instead.
     */
    private String mTokenId = null;
    private String popPhoneToken = "";
    private String popEmailToken = "";
    PopRemoveTokenResponse popRemoveTokenResponse = null;
    /**
     * Set from tokenType in onCreate; at most one of these two flags is true, and both stay false
     * when no arguments are given.
     */
    private boolean isTokenPhone;
    private boolean isTokenEmail;
    /**
     * The receive-money flow's selected payment, taken from the activity on attach; the
     * receive-money paths below dereference it.
     */
    private PopPendingPayment mPendingPayment;

    /**
     * When true, the resend and call requests use the 2FA calls that pass mPendingPayment's
     * payment ID with purpose "ACCEPT_ONETIME_PAYMENT".
     */
    private boolean isFromReceiveMoney;
    /**
     * Passed unchanged to presentValidateOTPFragment once a new code has been sent.
     */
    private boolean isFromUpdateProfile;

    @Override
    public void onAttach(Activity activity) {
        popActivity = (PopMoneyActivity) activity;
        // Read once during attach, so the activity's selected pending payment must already be set
        // for the receive-money paths.
        mPendingPayment = popActivity.getSelectedCurrentPendingPayment();
        popActivity.setTitle(R.string.popmoney_code_expired_title);
        try {
            popManager = AppManager.getInstance().getPopManager();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onAttach(activity);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden && popActivity != null) {
            // Reports index 27 to the activity each time this fragment becomes visible again, then
            // rebuilds the options menu.
            popActivity.setCurrentFragmentIndex(27);
            popActivity.supportInvalidateOptionsMenu();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mTokenId = getArguments().getString("tokenId");
            // Any tokenType other than "Phone", ignoring case, is treated as an email token.
            if (getArguments().getString("tokenType").equalsIgnoreCase("Phone")) {
                isTokenPhone = true;
                popPhoneToken = getArguments().getString("contactMethod");
                SiteCatalyst.getInstance().setSiteCatalystPageNameAndSend(getString(R.string.pagename_sms_code_expired), getString(R.string.sitesection_popmoney), getString(R.string.subchannel_register));
            } else {
                isTokenEmail = true;
                popEmailToken = getArguments().getString("contactMethod");
                SiteCatalyst.getInstance().setSiteCatalystPageNameAndSend(getString(R.string.pagename_phone_code_expired), getString(R.string.sitesection_popmoney), getString(R.string.subchannel_register));
            }
            // Read for either token type; a missing key reads as false.
            isFromReceiveMoney = getArguments().getBoolean("isFromReceiveMoney");
            isFromUpdateProfile = getArguments().getBoolean("isFromUpdateProfile");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pop_money_code_expired, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //Waiting message view
        TextView waitingInfo = (TextView) view.findViewById(R.id.textViewWaitMessage);
        // Only the email case replaces the waiting text; for a phone token the text from the
        // layout stays.
        if (isTokenEmail)
            waitingInfo.setText(R.string.popmoney_register_deliver_otp_email_info);

        //Supported carriers view
        TextView viewCarrierList = (TextView) view.findViewById(R.id.textViewViewCarriers);
        // The carrier list is hidden for email, so its click listener can only be reached for
        // phone tokens.
        if (isTokenEmail)
            viewCarrierList.setVisibility(View.GONE);

        viewCarrierList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LOGGER.d("Clicked to view supported carriers list");
                popActivity.showFragment(32);
            }
        });

        //New code message view: text differs for sms compared to email validation
        TextView resendContact = (TextView) view.findViewById(R.id.textViewContact);
        TextView newCodeMessageForMailOrPhone = (TextView) view.findViewById(R.id.textViewNoticeMessage);
        if (isTokenPhone) {
            newCodeMessageForMailOrPhone.setText(R.string.popmoney_code_expired_new_code_message_phone);
            resendContact.setText(Utilities.formatPhone(popPhoneToken));
            // This analytics call is sent each time the view is created, in addition to the one
            // sent in onCreate.
            SiteCatalyst.getInstance().setSiteCatalystPageNameAndSend(SiteCatalyst.VIEWNAMES.SMS_CODE_EXPIRED, SiteCatalyst.SITESECTION.POPMONEY, SiteCatalyst.SUBCHANNEL.REGISTER);
        } else {
            newCodeMessageForMailOrPhone.setText(R.string.popmoney_code_expired_new_code_message_mail);
            String formattedEmail = Utilities.formatEmail(popEmailToken);
            resendContact.setText(formattedEmail);
            SiteCatalyst.getInstance().setSiteCatalystPageNameAndSend(SiteCatalyst.VIEWNAMES.EMAIL_CODE_EXPIRED, SiteCatalyst.SITESECTION.POPMONEY, SiteCatalyst.SUBCHANNEL.REGISTER);
        }

        //View to handle resend code option based on email/phone
        LinearLayout codeExpiredPhoneLayout = (LinearLayout) view.findViewById(R.id.pop_code_expired_phone_ll);
        LinearLayout codeExpiredEmailLayout = (LinearLayout) view.findViewById(R.id.pop_code_expired_email_ll);
        // For email the email layout is shown and the phone layout hidden; for phone both keep the
        // visibility set in the layout file.
        if (isTokenEmail) {
            codeExpiredEmailLayout.setVisibility(View.VISIBLE);
            codeExpiredPhoneLayout.setVisibility(View.GONE);
        }

        //Resend Button for Email
        TypefacedButton resendEmailBtn = (TypefacedButton) view.findViewById(R.id.pop_resend_otp_email_btn);
        // The email resend button shares the send-text listener; handleSendText picks the email
        // request from isTokenEmail.
        resendEmailBtn.setOnClickListener(onSendTextBtnClickListener);

        //Delete buttons
        TypefacedButton deleteBtn = (TypefacedButton) view.findViewById(R.id.button_delete);
        // Both delete buttons, one in each layout, open the same confirmation dialog.
        deleteBtn.setOnClickListener(onDeleteBtnClickListener);

        TypefacedButton deleteEmailBtn = (TypefacedButton) view.findViewById(R.id.button_delete_email);
        deleteEmailBtn.setOnClickListener(onDeleteBtnClickListener);

        //Send Text and Call buttons
        TypefacedButton sendTextBtn = (TypefacedButton) view.findViewById(R.id.button_resend_text_message);
        sendTextBtn.setOnClickListener(onSendTextBtnClickListener);

        TypefacedButton callMeBtn = (TypefacedButton) view.findViewById(R.id.button_call_me);
        callMeBtn.setOnClickListener(onCallMeBtnClickListener);
    }

    public View.OnClickListener onDeleteBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LOGGER.d("Delete clicked");

            // Dialog to confirm deletion
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(popActivity);
            alertDialog.setTitle(getString(R.string.popmoney_confirmation_title));
            // The caption is "Delete" for both token types; only this button starts handleDelete,
            // while Cancel just dismisses the non-cancelable dialog.
            alertDialog.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handleDelete();
                }
            });
            alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            alertDialog.setCancelable(false);
            alertDialog.show();
        }
    };

    public View.OnClickListener onSendTextBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LOGGER.d("Send Text clicked");
            handleSendText();
        }
    };

    public View.OnClickListener onCallMeBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LOGGER.d("Call Me clicked");
            handleCallMe();
        }
    };

    public void handleSendText() {
        LOGGER.d("handleSendText - START");
        popActivity.startProgressDialog(false);
        Thread trd = new Thread(new Runnable() {
            public void run() {
                // Prepares a Looper for this worker thread so code run on it can create Handlers.
                Looper.prepare();
                SendCashEdgeTokenResponse response = null;
                // Four requests are possible: phone or email, each either tied to the pending
                // payment's ID with purpose "ACCEPT_ONETIME_PAYMENT" or, outside receive-money, an
                // ownership-validation request with a null payment ID.
                if (isTokenPhone) {
                    if (isFromReceiveMoney) {
                        // The receive-money phone request passes "Phone" as both the second and
                        // the last argument.
                        response = popManager.sendCETokenCode2FAWithDelegate(mTokenId,
                            "Phone",
                            mPendingPayment.getPaymentID(),
                            "ACCEPT_ONETIME_PAYMENT",
                            "Phone");
                    } else {
                        response = popManager.sendCETokenCodeWithDelegate(mTokenId,
                            "Phone",
                            null,
                            "PHONE_OWNERSHIP_VALIDATION",
                            "Phone");
                    }
                } else if (isTokenEmail) {
                    if (isFromReceiveMoney) {
                        // In the receive-money flow the email token is requested with
                        // delivery type "Email".
                        response = popManager.sendCETokenCode2FAWithDelegate(mTokenId,
                            "Email",
                            mPendingPayment.getPaymentID(),
                            "ACCEPT_ONETIME_PAYMENT",
                            "");
                    } else {
                        // Outside receive-money, an email token asks for
                        // "EMAIL_OWNERSHIP_VALIDATION" with an empty last argument.
                        response = popManager.sendCETokenCodeWithDelegate(mTokenId,
                            "Email",
                            null,
                            "EMAIL_OWNERSHIP_VALIDATION",
                            "");
                    }
                }
                // requestToken runs on this worker thread and chooses the next screen or the error
                // to show.
                requestToken(response);
            }
        });
        trd.start();
        // Logged as soon as the thread is started, before the request has returned.
        LOGGER.d("handleSendText - END");
    }

    public void handleCallMe() {
        LOGGER.d("handleCallMe - START");
        popActivity.startProgressDialog(false);
        Thread trd = new Thread(new Runnable() {
            public void run() {
                Looper.prepare();
                SendCashEdgeTokenResponse response;
                // The voice call does not check the token type. In receive-money it sends the
                // pending payment's OTP token ID with "Voice" as the last argument; otherwise it
                // sends mTokenId through the phone call request.
                if (isFromReceiveMoney) {
                    response = popManager.sendCETokenCode2FA(mPendingPayment.getOtpTokenID(),
                        "Phone",
                        mPendingPayment.getPaymentID(),
                        "ACCEPT_ONETIME_PAYMENT",
                        "Voice");
                } else {
                    response = popManager.sendCETokenCodeToPhone(mTokenId);
                }
                requestToken(response);
            }
        });
        trd.start();
        LOGGER.d("handleCallMe - END");
    }

    public void handleDelete() {
        LOGGER.d("handleDeleteContact - START");
        // The progress dialog started here is stopped on the null-response and generic-error paths
        // below.
        popActivity.startProgressDialog(false);
        Thread trd = new Thread(new Runnable() {
            public void run() {
                Looper.prepare();
                if (isTokenPhone)
                    popRemoveTokenResponse = popManager.removePhoneToken(mTokenId);
                else
                    popRemoveTokenResponse = popManager.removeEmailToken(mTokenId);
                // A null response stops the progress dialog and shows an error.
                if (popRemoveTokenResponse != null) {
                    // Only a non-null response is checked; null goes straight to the generic
                    // error.
                    validatePopRemoveTokenResponse(popRemoveTokenResponse);
                } else {
                    popActivity.stopProgressDialog();
                    AppManager.displayErrorDialog(APIError.genericError(), popActivity);
                }
            }
        });
        trd.start();
        LOGGER.d("handleDeleteContact - END");
    }

    public void validatePopRemoveTokenResponse(PopRemoveTokenResponse response) {
        LOGGER.d("validatePopRemoveTokenResponse - START");
        // An OP status of -1 that carries an error object shows that error; -1 without one falls
        // through and ends in the generic error.
        if (response != null && response.getOPStatus() == -1 && response.getError() != null) {
            popActivity.showAPIError(response.getError());
        } else {
            // Success needs both OP status 0 and status code "0"; only then are all four cached
            // token collections emptied and the screen changed.
            if (response.getOPStatus() == 0) {
                if (response.getStatusCode().equals("0")) {
                    // Clear POP Manager Token collection
                    popManager.getPhones().clear();
                    popManager.getEmails().clear();
                    popManager.getUnvalidatedTokens().clear();
                    popManager.getAllTokens().clear();

                    // Move to Help/FAQ or Landing fragment
                    popActivity.presentHelpAndFAQFragmentOrLandingFragment();
                } else {
                    // Show Error
                    popActivity.stopProgressDialog();
                    AppManager.displayErrorDialog(APIError.genericError(), popActivity);
                }
            } else {
                // Show Error
                popActivity.stopProgressDialog();
                AppManager.displayErrorDialog(APIError.genericError(), popActivity);
            }
            // Logged only on the branches that did not show an API error.
            LOGGER.d("validatePopRemoveTokenResponse - END");
        }
    }

    /**
     * Runs on the worker thread. A success with any remaining-attempts value except "0" opens OTP
     * validation; "0" attempts left stops the progress dialog and shows an error.
     */
    public void requestToken(SendCashEdgeTokenResponse response) {
        // OP status -1 with an error object shows that API error; -1 without one reaches the final
        // else branch and shows the generic error.
        if (response != null && response.getOPStatus() == -1 && response.getError() != null) {
            popActivity.showAPIError(response.getError());
        } else if (response.getOPStatus() == 0) {
            if (response.getStatusCode().equals("0")) {
                // Check if no of attempts allowed has been exceeded
                if (!response.getRemainingValidationAttempts().equals("0")) {
                    // For example, status code "0" with remaining attempts "2" opens OTP
                    // validation for the phone or email contact, carrying mTokenId and
                    // isFromUpdateProfile.
                    if (isTokenPhone)
                        popActivity.presentValidateOTPFragment("Phone", popPhoneToken, mTokenId, isFromUpdateProfile);
                    else if (isTokenEmail)
                        popActivity.presentValidateOTPFragment("Email", popEmailToken, mTokenId, isFromUpdateProfile);
                } else {
                    popActivity.stopProgressDialog();
                    AppManager.displayErrorDialog(APIError.genericError(), popActivity);
                }
            } else if (response.getStatusCode().equals("7124")) {
                // Status code "7124" gets its own information dialog in place of the generic
                // error.
                popActivity.stopProgressDialog();
                AppManager.displayInformationDialog("Passcode Limit Exceeded", "You've exceeded the number of available " +
                    "passcode attempts. This deposit will be cancelled and sent back to the sender.", null, false, popActivity);
            } else {
                // Show Error
                popActivity.stopProgressDialog();
                // Any other status code with OP status 0 ends in the generic error.
                AppManager.displayErrorDialog(APIError.genericError(), popActivity);
            }
        } else {
            // Show Error
            popActivity.stopProgressDialog();
            AppManager.displayErrorDialog(APIError.genericError(), popActivity);
        }
    }
}
