/*
 * Shows how many code resends are left and the payer's phone number, and lets the user request a
 * new one-time code by text or by call. onCreate sets the action bar, onCreateView fills the texts
 * and wires both buttons, and onViewCreated makes the end of a message a purple, bold link. The
 * host activity's listener is stored in onResume, and all three click handlers call it. The
 * pending payment must be set through setSelectedPendingPayment before the view is created.
 */
package com.dralevan.MobileBanking.pop;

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

/**
 * The standard fragment that will display the remaining resend attempts
 * and let the user resend the OTP code by text or call
 */
public class ReceiveMoneyReSendCodeFragment extends Fragment
{

	private static String LOG_TAG = "PopMoney-" + ReceiveMoneyReSendCodeFragment.class.getSimpleName();
	private static final AllyBankLogger LOGGER = AllyBankLogger.getLogger(LOG_TAG);

	private BaseActivity mBaseActivity;

	private POPManager mPopManager;

	private PopPendingPayment mPendingPayment;

	private PopMoneyActivity mPopMoneyActivity;
	private PopMoneyReceiveMoneyListener mReceiveMoneyListener = null;

	/**
	 * Filled in onCreate from the color resource and read by the clickable span's updateDrawState;
	 * it stays 0 until onCreate runs.
	 */
	public int purpleColor = 0;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The host has to be a BaseActivity for this cast; while this screen is shown the title is
		// replaced and the drawer indicator is turned off.
		mBaseActivity = (BaseActivity) getActivity();
		mBaseActivity.getSupportActionBar().setTitle(getResources().getString(R.string.popmoney_resend_code_title));
		mBaseActivity.mDrawerToggle.setDrawerIndicatorEnabled(false);

		purpleColor = getActivity().getResources().getColor(R.color.allyPurple);				          //  Set the purple color
	}

	/**
	 * @see androidx.fragment.app.Fragment#onHiddenChanged(boolean)
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		// Only when the fragment becomes visible does it report its index to the host and rebuild
		// the options menu; the null check covers a show before the first onResume has stored the
		// activity.
		if(!hidden) {
			if (mPopMoneyActivity != null) {
				mPopMoneyActivity.setCurrentFragmentIndex(41);
				mPopMoneyActivity.supportInvalidateOptionsMenu();
			}
		}
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onResume() {
		super.onResume();

		// The listener is fetched here, not in onCreateView. The click handlers read the field
		// when tapped, which only happens after resume, so they find it set.
		mPopMoneyActivity = (PopMoneyActivity) this.getActivity();
		mReceiveMoneyListener = mPopMoneyActivity.mpopMoneyReceiveMoneyListener;
	}
	
	@Override
	public View onCreateView (LayoutInflater inflater,
							  ViewGroup container,
							  Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.pop_money_receive_2fa_resend_otp, null);

		TextView lAttemptsRemaining = (TextView) view.findViewById(R.id.attempt_remaining);
		TextView lReceiverNumber = (TextView) view.findViewById(R.id.verify_this_number_show_resend);

		try {
			mPopManager = AppManager.getInstance().getPopManager();

			// If no pending payment was set, this call throws, the catch below swallows it, and
			// both buttons are left without click handlers.
			if (mPendingPayment.isOTPNeeded()) {
				// The count comes straight from the manager, so a value of 2 is shown as "2
				// attempts remaining".
				lAttemptsRemaining.setText(mPopManager.getRemainingResndAttempt() + " attempts remaining");

				// The formatting watcher is attached before setText so that the initial number
				// also passes through it.
				lReceiverNumber.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
				lReceiverNumber.setText(Utilities.formatPhone(mPendingPayment.getOtpTokenValue()));
			}

			Button getOTPButton = (Button) view.findViewById(R.id.pop_receive_send_text_button);
			Button callMe = (Button) view.findViewById(R.id.pop_receive_call_me_button);

			getOTPButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v){
					mReceiveMoneyListener.sendOTPCCode2FAText();
				}
			});

			callMe.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v){
					mReceiveMoneyListener.sendOTPCCode2FAVoice();

				}
			});
		} catch (Exception e) {
			// Failures are only printed; the view is still returned, possibly with default texts
			// or unwired buttons.
			e.printStackTrace();
		}
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Runs after onCreateView has returned the layout, so getView() in the helper finds the
		// inflated message view.
		setupReSendTextSupportedViewHTMLLikeButton();
	}

	private void setupReSendTextSupportedViewHTMLLikeButton()
	{
		TextView popReceive = (TextView) getView().findViewById(R.id.resendcode_msg_allow);

		// Wraps the layout's existing text so a span can be attached without changing its
		// characters.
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
		// The span runs from a fixed offset to the end of the text, so only the trailing part of
		// the message is bold, purple and tappable, and a tap opens the supported-carriers screen.
		lSpannableString.setSpan(clickableSpan, 133, popReceive.getText().length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		popReceive.setText(lSpannableString);
		// LinkMovementMethod passes touches on the text to the ClickableSpan; without it the link
		// is drawn but taps do nothing.
		popReceive.setMovementMethod(LinkMovementMethod.getInstance());

		Log.v("Ally:PopMoney", this.getClass().getName() + " : setupReSendTextSupportedViewHTMLLikeButton end");
	}

	/**
	 * Must be called before the view is created, because onCreateView reads the payment to fill
	 * the attempts and phone texts.
	 */
	public void setSelectedPendingPayment(PopPendingPayment aPendingPayment) {
		mPendingPayment = aPendingPayment;
	}

	public PopPendingPayment getSelectedPendingPayment() {
		return mPendingPayment;
	}
}
