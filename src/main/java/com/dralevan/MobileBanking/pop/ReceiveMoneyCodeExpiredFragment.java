/*
 * Shows the screen for an expired one-time code on a received payment. It displays the number the
 * code was sent to and offers to resend it by text or by voice call. Part of a message becomes a
 * link to the supported-carriers screen. The host must be a PopMoneyActivity that is also a
 * BaseActivity: onCreate sets the action bar title, hides the drawer indicator and keeps the
 * activity's receive-money listener, which handles every button and link action.
 * setSelectedPendingPayment must be called before the view is built for the number to appear.
 */
package com.dralevan.MobileBanking.pop;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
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
import com.dralevan.common.objects.pop.PopPendingPayment;
import com.dralevan.common.sitecatalyst.SiteCatalyst;

public class ReceiveMoneyCodeExpiredFragment extends Fragment {

	private static String LOG_TAG = "PopMoney-ReceiveMoneyCodeExpiredFragment";
	private static final AllyBankLogger LOGGER = AllyBankLogger
			.getLogger(LOG_TAG);
	private PopPendingPayment mPendingPayment;
	private PopMoneyReceiveMoneyListener mReceiveMoneyListener = null;
	private BaseActivity mBaseActivity;
	private PopMoneyActivity mPopMoneyActivity;
	private String phoneNumberTobeAdded = "";

	/**
	 * Set in onCreateView and read by the link span each time it draws, so the link uses the
	 * purple resource color.
	 */
	public int purpleColor = 0;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The same activity is cast to two types, so the host must be both a BaseActivity and a
		// PopMoneyActivity.
		mBaseActivity = (BaseActivity) getActivity();
		mPopMoneyActivity = (PopMoneyActivity) getActivity();
		// set the title in the Action Bar
		mBaseActivity
		.getSupportActionBar()
		.setTitle(
				getResources().getString(
						R.string.popmoney_code_expired_title));
		// Remove Hamburger
		mBaseActivity.mDrawerToggle.setDrawerIndicatorEnabled(false);

		// Taken once here; both buttons and the carrier link call this listener.
		mReceiveMoneyListener = mPopMoneyActivity.mpopMoneyReceiveMoneyListener;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {

		if (!hidden) {
			if (mPopMoneyActivity != null) {
				// Records this screen's index with the activity and rebuilds the options menu
				// whenever the fragment is shown again.
				mPopMoneyActivity
				.setCurrentFragmentIndex(39);
				mPopMoneyActivity.supportInvalidateOptionsMenu();
			}
		}
		super.onHiddenChanged(hidden);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(
				R.layout.pop_money_receive_2fa_otp_code_expired, null);
		TextView receiverNumber = (TextView) view
				.findViewById(R.id.code_expire_phone);
		this.purpleColor = getActivity().getResources().getColor(
				R.color.allyPurple);
		// Any exception while filling or wiring the view is printed and swallowed, and the view is
		// still returned, possibly with buttons not wired.
		try {
			// The number is replaced only when a pending payment is set and needs an OTP;
			// otherwise the layout's text stays.
			if (mPendingPayment != null) {
				if (mPendingPayment.isOTPNeeded()) {

					receiverNumber.setText(Utilities.formatPhone(mPendingPayment.getOtpTokenValue()));

				}
			}

			Button getOTPButton = (Button) view
					.findViewById(R.id.pop_receive_send_text_button);
			Button CallMeButton = (Button) view
					.findViewById(R.id.pop_receive_call_me_button);

			getOTPButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mReceiveMoneyListener.sendOTPCCode2FAText();
				}
			});

			CallMeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mReceiveMoneyListener.sendOTPCCode2FAVoice();
				}
			});
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		Log.v(LOG_TAG, getClass().getName() + " : onCreateView END");
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		super.onViewCreated(view, savedInstanceState);
		// Runs here rather than in onCreateView, because getView() returns the inflated view only
		// after onCreateView has returned.
		setupCarrierTextSupportedViewHTMLLikeButton();
	}

	private void setupCarrierTextSupportedViewHTMLLikeButton() {

		TextView popReceive = (TextView) getView().findViewById(
				R.id.resendcode_msg_allow);
		SpannableString spannableString = new SpannableString(
				popReceive.getText());
		ClickableSpan clickableSpan = new ClickableSpan() {
			@Override
			public void updateDrawState(TextPaint ds) {
				ds.setTypeface(Typeface.DEFAULT_BOLD);
				ds.setColor(purpleColor);
			}

			@Override
			public void onClick(View textView) {
				mReceiveMoneyListener.showmPopMoneySupportedCarriersFragment();
			}
		};
		// The link runs from a fixed character offset to one character before the end, so the last
		// character stays plain text; the message must be longer than that offset, or setSpan
		// throws.
		int makeLinkStarting = 135;
		int makeLinkEnding = (popReceive.getText().length() - 1);
		spannableString.setSpan(clickableSpan, makeLinkStarting, makeLinkEnding,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		popReceive.setText(spannableString);
		// Without LinkMovementMethod, taps would not reach the ClickableSpan.
		popReceive.setMovementMethod(LinkMovementMethod.getInstance());
		Log.v("Ally:PopMoney", getClass().getName()
				+ " : setupCarrierTextSupportedViewHTMLLikeButton end");
	}

	public void setSelectedPendingPayment(PopPendingPayment aPendingPayment) {
		mPendingPayment = aPendingPayment;
	}

	public PopPendingPayment getSelectedPendingPayment() {
		return mPendingPayment;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Sends an analytics page view on every resume.
		SiteCatalyst.getInstance().setSiteCatalystPageNameAndSend(
				getString(R.string.pagename_code_expired),
				getString(R.string.sitesection_popmoney),
				getString(R.string.subchannel_get_money));

	}
	
}
