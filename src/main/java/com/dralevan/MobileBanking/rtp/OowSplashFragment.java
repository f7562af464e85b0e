/*
 * Runs the splash screen that starts identity confirmation ("Confirm Your Identity") in the
 * send-money flow. onCreateView caches the host RTPActivity, creates a
 * ZelleSecurityQuestionPresenter bound to this fragment, and wires the confirm button to
 * presenter.start(). The overridden view methods do the rest. start() passes the recipient token
 * from the session draft to presenter.beginQuestions. handleSecurityResult saves the response in
 * the draft and moves to step 21. Errors are shown in a dialog whose only action leaves the flow.
 */
package com.dralevan.MobileBanking.rtp;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.payment.PaymentDraft;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.rdsn.BaseFragment2;

import app.transfer2.ZelleSecurityView;
import app.transfer2.ZelleSecurityQuestionPresenter;

import java.util.HashMap;

import app.tracking2.AnalyticsTracker;
import analytics.AnalyticsEvent;

import app.bank.data.ServiceError;

import app.banking.model.BaseResponse2;
import app.banking.model.GenericResponse;

public class OowSplashFragment extends BaseFragment2 implements View.OnClickListener, ZelleSecurityView {

	
	private Button confirmButton;
	/**
	 * Set in onCreateView. Every callback below reaches the session draft and navigation through
	 * it, so none of them may run before the view is created.
	 */
	private RTPActivity activity;
	
	private void bindViews(View view) {
		confirmButton = (Button) view.findViewById(R.id.button_confirm);
	}

	private void bindEvents() {

		
		confirmButton.setOnClickListener(this);
		
	}

	private ZelleSecurityQuestionPresenter presenter;

	@Override
	public void showErrorDialog(String title, String bodyText) {
		// The dialog's only handler is exitListener, so any error shown here ends the flow rather
		// than allowing a retry.
		RtpNavigator.showMessageDialog(title, bodyText, null, exitListener);
	}

	private final DialogInterface.OnClickListener exitListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// The draft is emptied before the activity finishes, so its data goes away together
			// with the screen.
			activity.getSessionStore().clearAll();
			dialog.dismiss();
			getActivity().finish();
		}
	};

	@Override
	public void showRetryPrompt() {

		activity.startTimeoutCountdown();
	}

	@Override
	public void showError(ServiceError error) {

		activity.showServiceError(error, activity);
	}

	@Override
	public void hideProgress() {

		activity.setLoading(false);
	}

	@Override
	public void handleSecurityResult(GenericResponse response) {

		activity.showProgress();
		// Saved before switching screens, so the response is already in the draft when step 21 is
		// shown.
		activity.getSessionStore().setDeliveryOption(response);
		activity.showFragmentForStep(21, null);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.button_confirm) {
			presenter.start();
		}
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		
		// The cast requires the host to be an RTPActivity.
		activity = (RTPActivity) getActivity();
		
		activity.setTitle(getString(R.string.rtp_oow_splash_title));
		super.onCreateView(inflater, container, savedInstanceState);
		
		// Built after the activity is cached, because the callbacks it may trigger use that field.
		presenter = new ZelleSecurityQuestionPresenter(this);
		
		View view = inflater.inflate(R.layout.fragment_oow_splash, container, false);
		
		bindViews(view);
		bindEvents();
		
		AnalyticsTracker.getInstance().trackState("Confirm Your Identity", "Send Money OOW", "OOW");
		
		return view;
	}

	@Override
	public void start() {
		HashMap<String, Object> eventParams = new HashMap<>();
		eventParams = AnalyticsTracker.getInstance().buildParamsWithExtras(AnalyticsEvent.START_TRANSACTION, "Send Money OOW", eventParams);
		AnalyticsTracker.getInstance().trackPageState("Identity Startup", "Send Money OOW", "OOW", eventParams);
		
		PaymentDraft draft = activity.getSessionStore();
		// Stays null when the draft has no to-account, and that null is then sent as the reference
		// id.
		String externalRefToken = null;
		if (draft.getToAccount() != null) {
			externalRefToken = draft.getToAccount().getToken();
		}

		BaseResponse2 response = new BaseResponse2();
		response.setReferenceId(externalRefToken);
		presenter.beginQuestions(response);
	}
	
	@Override
	protected String getTitle() {
		// Returns null; the screen title is set through activity.setTitle in onCreateView instead.
		return null;
	}

}
