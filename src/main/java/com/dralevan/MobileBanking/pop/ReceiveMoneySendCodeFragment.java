/*
 * Asks the user to request a one-time code for a received payment by text or by call, showing the
 * sender's name and the payment's phone number. onCreateView fills these texts and keeps the
 * number. Before either button sends a request, it checks how many phone numbers the manager has
 * already validated. With fewer than two, showAlert offers to add this number first, and declining
 * still sends the chosen code type. onResume stores the host's listener, which every click handler
 * and the carriers link use, and reports a page view for analytics.
 */
package com.dralevan.MobileBanking.pop;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dralevan.MobileBanking.BaseActivity;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.utilities.AllyBankLogger;
import com.dralevan.MobileBanking.utilities.Utilities;
import com.dralevan.common.managers.AppManager;
import com.dralevan.common.managers.POPManager;
import com.dralevan.common.objects.pop.PopPendingPayment;
import com.dralevan.common.sitecatalyst.SiteCatalyst;

/**
 * The standard fragment that will display a view for request an OTP code
 * and click on the call or text buttons
 */
public class ReceiveMoneySendCodeFragment extends Fragment{

	private static String LOG_TAG = "PopMoney-" + ReceiveMoneySendCodeFragment.class.getSimpleName();
	private static final AllyBankLogger LOGGER = AllyBankLogger.getLogger(LOG_TAG);

	private BaseActivity mBaseActivity;

	private POPManager mPopManager;

	private PopMoneyActivity mPopMoneyActivity;
	private PopMoneyReceiveMoneyListener mReceiveMoneyListener = null;

	private PopPendingPayment mPendingPayment;

	/**
	 * Holds the payment's phone number for the add-number dialog; it keeps its initial value when
	 * the payment is missing or needs no code.
	 */
	private String phoneNumberTobeAdded = "";

	/**
	 * Set in onCreateView, before onViewCreated builds the link, and read when the span draws
	 * itself.
	 */
	private int purpleColor = 0;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The host has to be a BaseActivity for this cast; the title is replaced and the drawer
		// indicator is turned off for this screen.
		mBaseActivity = (BaseActivity) getActivity();
		mBaseActivity.getSupportActionBar().setTitle(getResources().getString(R.string.popmoney_receivemoney_sendcode));
		mBaseActivity.mDrawerToggle.setDrawerIndicatorEnabled(false);

	}

	/**
	 * @see androidx.fragment.app.Fragment#onHiddenChanged(boolean)
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		// Only when the fragment becomes visible again does it report its index and rebuild the
		// options menu; the null check covers a show before onResume has stored the activity.
		if(!hidden) {
			if (mPopMoneyActivity != null) {
				mPopMoneyActivity.setCurrentFragmentIndex(38);
				mPopMoneyActivity.supportInvalidateOptionsMenu();
			}
		}
		super.onHiddenChanged(hidden);
	}

	@Override
	public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.pop_money_receive_2fa_send_otp, null);
		TextView lReceiverName = (TextView) view.findViewById(R.id.verify_this_number_name);
		TextView lReceiverNumber = (TextView) view.findViewById(R.id.verify_this_number_show);

		purpleColor = getActivity().getResources().getColor(R.color.allyPurple);				          //  Set the purple color

		try {
			mPopManager = AppManager.getInstance().getPopManager();

			// Unlike the resend screen, this checks for a missing payment, so the buttons are
			// still wired when none was set.
			if (mPendingPayment != null && mPendingPayment.isOTPNeeded()) {
				lReceiverName.setText(mPendingPayment.getAccountName() + " sent this payment to:");
				// The formatting watcher is attached before setText so the initial number is
				// formatted too.
				lReceiverNumber.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
				lReceiverNumber.setText(Utilities.formatPhone(mPendingPayment.getOtpTokenValue()));
				phoneNumberTobeAdded = mPendingPayment.getOtpTokenValue();
			}

			Button getOTPButton = (Button) view.findViewById(R.id.pop_receive_send_text_button);
			Button callMe = (Button) view.findViewById(R.id.pop_receive_call_me_button);

			getOTPButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// Example: with one validated number, tapping text opens the dialog with type
					// 1; with two or more, the text request is sent at once.
					if(mPopManager.getValidatedPhoneTokens().size() < 2){      //  Fewer than two validated phones: offer to add this number
						showAlert(phoneNumberTobeAdded, 1);
					} else{				                                       //  Otherwise just send an otp
						mReceiveMoneyListener.sendOTPCCode2FAText();
					}
				}
			});

			callMe.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					if(mPopManager.getValidatedPhoneTokens().size() < 2){     //  Fewer than two validated phones: offer to add this number
						// Type 2 tells showAlert to fall back to a voice request if the user
						// declines adding the number.
						showAlert(phoneNumberTobeAdded, 2);
					} else{			                                          //  Otherwise just send an otp
						mReceiveMoneyListener.sendOTPCCode2FAVoice();
					}
				}
			});
		} catch (Exception e) {
			// Failures are only printed; the view is still returned, possibly with default texts
			// or unwired buttons.
			e.printStackTrace();
		}
		Log.v(LOG_TAG, this.getClass().getName() + " : onCreateView END");
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setupCarrierTextSupportedViewHTMLLikeButton();
	}

	@Override
	public void onResume() {
		super.onResume();

		// The listener is stored here; button and link handlers read it only when tapped, after
		// resume, so it is set by then.
		mPopMoneyActivity = (PopMoneyActivity) this.getActivity();
		mReceiveMoneyListener = mPopMoneyActivity.mpopMoneyReceiveMoneyListener;

		// Runs on every resume, so each return to this screen sends another page-view report.
		SiteCatalyst.getInstance().setSiteCatalystPageNameAndSend(
				this.getString(R.string.pagename_verify_token),
				this.getString(R.string.sitesection_popmoney),
				this.getString(R.string.subchannel_register));
	}

	private void setupCarrierTextSupportedViewHTMLLikeButton(){

		// getView() works here because this helper is only called from onViewCreated, after the
		// layout exists.
		TextView popReceive = (TextView) getView().findViewById(R.id.verify_this_number_msg2);

		SpannableString lSpannableString = new SpannableString(popReceive.getText());
		ClickableSpan clickableSpan = new ClickableSpan() {

			@Override
			public void onClick(View textView) {
				mReceiveMoneyListener.showmPopMoneySupportedCarriersFragment();

			}
			@Override
			public void updateDrawState(TextPaint ds) {// override updateDrawState
				ds.setTypeface(Typeface.DEFAULT_BOLD);
				ds.setColor(purpleColor);
			}
		};
		// The span covers a fixed offset through the end of the text, so only the closing part of
		// the message becomes the bold purple link to the supported-carriers screen.
		lSpannableString.setSpan(clickableSpan, 134, popReceive.getText().length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		popReceive.setText(lSpannableString);
		// LinkMovementMethod passes taps to the ClickableSpan; without it the link would not
		// respond.
		popReceive.setMovementMethod(LinkMovementMethod.getInstance());

		Log.v("Ally:PopMoney", this.getClass().getName() + " : setupCarrierTextSupportedViewHTMLLikeButton end");
	}


	public void showAlert(final String receiverNumber, final int type) {

		try{
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle(getResources().getString(R.string.confirmation_screen_title));
			// Because the dialog is cancelable, dismissing it with back or an outside tap runs
			// neither button, so nothing is added and no code is sent.
			builder.setCancelable(true);
			builder.setMessage(getResources().getString(R.string.popmoney_receivemoney_phonenum_confirmation));
			builder.setInverseBackgroundForced(true);

			//  Add the buttons
			builder.setPositiveButton(getResources().getString(R.string.popmoney_receivemoney_phonenum_confirmation_yes),
					new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					// Accepting hands the kept number to the listener to add as a mobile phone and
					// sends no code from here.
					mReceiveMoneyListener.addMobile(receiverNumber);
				}
			});
			builder.setNegativeButton(getResources().getString(R.string.popmoney_receivemoney_phonenum_confirmation_no),
					new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();

					// Declining falls back to the request the user first tapped: type 1 sends a
					// text, and any other value sends a voice call.
					if(type == 1){
						mReceiveMoneyListener.sendOTPCCode2FAText();
					} else{
						mReceiveMoneyListener.sendOTPCCode2FAVoice();
					}
				}
			});

			AlertDialog alert = builder.create();

			//  Display the alert dialog
			alert.show();
		} catch(Exception e){
			// If building or showing the dialog throws, the error is only printed, and neither an
			// add nor a send happens.
			e.printStackTrace();
		}
	}

	/**
	 * Should be called before the view is created, since onCreateView reads the payment to fill
	 * the name and number.
	 */
	public void setSelectedPendingPayment(PopPendingPayment aPendingPayment) {
		mPendingPayment = aPendingPayment;
	}

	public PopPendingPayment getSelectedPendingPayment() {
		return mPendingPayment;
	}
}
