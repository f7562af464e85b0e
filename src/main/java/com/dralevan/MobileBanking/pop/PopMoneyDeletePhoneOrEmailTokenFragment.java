/*
 * Shows a confirmation screen for removing one registered phone or email token, then performs the
 * removal on a background thread. onCreate reads the token id, token type, contact string and
 * isFromValidateInfo from the arguments. onViewCreated fills in the message, the formatted contact
 * and the button caption for that type. The button opens a confirmation dialog whose positive
 * button calls handleDeletePhoneOrEmailToken, which calls the POP manager off the UI thread and
 * passes a non-null response to validatePopRemoveTokenResponse. On success the cached token
 * collections are cleared and the activity moves to the landing or update-profile screen, chosen
 * by isFromValidateInfo.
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
import android.widget.TextView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.utilities.AllyBankLogger;
import com.dralevan.MobileBanking.utilities.TypefacedButton;
import com.dralevan.MobileBanking.utilities.Utilities;
import com.dralevan.common.managers.AppManager;
import com.dralevan.common.managers.POPManager;
import com.dralevan.common.objects.APIError;
import com.dralevan.common.objects.pop.PopRemoveTokenResponse;
import com.dralevan.common.sitecatalyst.SiteCatalyst;

public class PopMoneyDeletePhoneOrEmailTokenFragment extends Fragment {

	private static String LOG_TAG = "PopMoney-PopMoneyDeleteContactFragment";
	private static final AllyBankLogger LOGGER = AllyBankLogger.getLogger(LOG_TAG);

	private PopMoneyActivity popActivity;
	private POPManager popManager = null;

	private String mTokenId = null;
	private String popPhoneToken ="";
	private String popEmailToken="";
	PopRemoveTokenResponse popRemoveTokenResponse  = null;

	private boolean isTokenPhone;
	private boolean isTokenEmail;

	private boolean isFromValidateInfo = false;
	@Override
	public void onAttach(Activity activity) {
		// The cast requires the host to be a PopMoneyActivity; the later steps call back into it
		// for the title, progress dialogs, errors and navigation.
		popActivity = (PopMoneyActivity) activity;
		popActivity.setTitle(R.string.popmoney_delete_contact_title);
		try {
			// If the manager lookup throws, the exception is only printed and popManager stays
			// null.
			popManager = AppManager.getInstance().getPopManager();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onAttach(activity);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		if (!hidden && popActivity!=null) {
			// Reports index 26 to the activity each time this fragment becomes visible again, then
			// rebuilds the options menu.
			popActivity.setCurrentFragmentIndex(26);
			popActivity.supportInvalidateOptionsMenu();
		}
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) 
		{
			mTokenId = getArguments().getString("tokenId");
			isFromValidateInfo = getArguments().getBoolean("isFromValidateInfo");
			// Any tokenType other than "Phone" (case ignored, so "PHONE" matches too) takes the
			// email branch, so exactly one of the two flags is set when arguments exist.
			if(getArguments().getString("tokenType").equalsIgnoreCase("Phone"))
			{
				isTokenPhone =true;
				popPhoneToken =getArguments().getString("contactMethod");
				SiteCatalyst.getInstance().setSiteCatalystPageNameAndSend(getString(R.string.pagename_delete_phone_token), getString(R.string.sitesection_popmoney), getString(R.string.subchannel_register));
			}
			else
			{
				isTokenEmail =true;
				popEmailToken =getArguments().getString("contactMethod");
				SiteCatalyst.getInstance().setSiteCatalystPageNameAndSend(getString(R.string.pagename_delete_email_token), getString(R.string.sitesection_popmoney), getString(R.string.subchannel_register));
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.pop_money_delete_phone_or_email, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		TextView deleteMessage = (TextView)view.findViewById(R.id.textViewDeleteeMessage);
		TextView deleteContact = (TextView)view.findViewById(R.id.textViewContact);

		TypefacedButton deleteBtn = (TypefacedButton)view.findViewById(R.id.button_delete_contact);
		deleteBtn.setOnClickListener(onDeleteContactBtnClickListener);

		// Branches on isTokenPhone alone, so the email texts are also used when no arguments were
		// supplied.
		if(isTokenPhone)
		{
			deleteMessage.setText(R.string.popmoney_delete_contact_message_phone);
			deleteContact.setText(Utilities.formatPhone(popPhoneToken));
			deleteBtn.setText(R.string.popmoney_delete_contact_button_caption_phone);
		}
		else
		{
			deleteMessage.setText(R.string.popmoney_delete_contact_message_mail);
			deleteContact.setText(Utilities.formatEmail(popEmailToken));
			deleteBtn.setText(R.string.popmoney_delete_contact_button_caption_mail);
		}
	}

	public View.OnClickListener onDeleteContactBtnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			LOGGER.d("Delete button clicked");
			// Dialog to confirm deletion
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(popActivity);
			alertDialog.setTitle(getString(R.string.popmoney_confirmation_title));
			// The positive caption follows the token type, and nothing is removed until that
			// button is pressed; Cancel only dismisses the non-cancelable dialog.
			alertDialog.setPositiveButton(isTokenPhone?"Delete number":"Delete email", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					handleDeletePhoneOrEmailToken();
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
	
	public void handleDeletePhoneOrEmailToken()
	{
		popActivity.startProgressDialog(false);
		Thread trd = new Thread(new Runnable() {
			public void run() {
				// Prepares a Looper for this worker thread so code run on it can create Handlers.
				Looper.prepare(); 
				if(isTokenPhone)
					popRemoveTokenResponse = popManager.removePhoneToken(mTokenId);
				else
					popRemoveTokenResponse = popManager.removeEmailToken(mTokenId);
				// A null response stops the progress dialog and shows a generic error.
				if (popRemoveTokenResponse != null) {
					validatePopRemoveTokenResponse(popRemoveTokenResponse);
				} else {
					popActivity.stopProgressDialog();
					AppManager.displayErrorDialog(APIError.genericError(), popActivity);
				}
			}
		});
		trd.start();
	}

	public void validatePopRemoveTokenResponse(PopRemoveTokenResponse response)
	{
		LOGGER.d("validatePopRemoveTokenResponse - START");

		// An OP status of -1 that carries an error object shows that error; -1 without one falls
		// through to the else branch and ends in the generic error.
		if (response != null && response.getOPStatus() == -1 && response.getError() != null) {
			popActivity.showAPIError(response.getError());
		}
		else
		{
			if (response.getOPStatus() == 0)
			{
				// Success needs both OP status 0 and status code "0"; for example OP status 0 with
				// status code "1" shows the generic error.
				if (response.getStatusCode().equals("0")) {
					// Clear POP Manager Token collection
					popManager.getPhones().clear();
					popManager.getEmails().clear();
					popManager.getUnvalidatedTokens().clear();
					popManager.getAllTokens().clear();

					// All four cached collections were emptied above, not only the removed entry;
					// the destination then depends on the isFromValidateInfo argument, which reads
					// false when absent.
					if(isFromValidateInfo)
					{
						//Show the PopMoney landing fragment
						popActivity.presentPopLandingFragment();
					}
					else
					{
						popActivity.presentUpdateProfileFragment(12, true);
					}
				} else {
					// Show Error
					popActivity.stopProgressDialog();
					AppManager.displayErrorDialog(APIError.genericError(), popActivity);
				}
			}
			else
			{
				// Show Error
				popActivity.stopProgressDialog();
				AppManager.displayErrorDialog(APIError.genericError(), popActivity);
			}
			LOGGER.d("validatePopRemoveTokenResponse - END");
		}
	}
}
