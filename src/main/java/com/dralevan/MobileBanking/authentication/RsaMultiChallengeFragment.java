/*
 * Lists the security-code delivery methods passed in through the arguments and requests a one-time
 * code for the chosen one. With several methods, a list is shown and a pick opens a confirmation
 * dialog. With exactly one, that method is preselected beside a send button. With none and
 * suppression on, only a call-us button remains. Sending shows progress and runs SendCodeTask,
 * whose background thread calls sendChallenge; the blocking request runs there, and its result is
 * posted back to the main thread. On success, the resolved credentials and the chosen method go to
 * the AuthFlowListener host; errors go to dialogs or to the activity's handleError.
 */
package com.dralevan.MobileBanking.authentication;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dralevan.MobileBanking.BaseActivity;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.managers.EnvironmentSettings;
import com.dralevan.common.objects.ApiResponse;

import java.util.ArrayList;

import app.account.support.Logger;
import app.auth3.AppSession;
import app.contacts.DeliveryMethodsAdapter;
import app.system.DeviceInfo2;
import app.tracking2.AnalyticsTracker;

import app.bank.data.DeliveryMethod;
import app.bank.data.AuthenticationResponse;
import app.bank.data.ServiceError;

@SuppressWarnings("deprecation")
public class RsaMultiChallengeFragment extends Fragment implements DialogInterface.OnClickListener,
																				   DeliveryMethodsAdapter.MethodSelectionListener {

	private LoginActivity               activity;
	/**
	 * Target of the next send: set by a list pick or preselected when only one method exists, and
	 * read on the background thread by SendCodeTask.
	 */
	private DeliveryMethod              selectedMethod;
	private ArrayList<DeliveryMethod>   deliveryMethods;
	private boolean                     suppressEmail;
	private boolean                     showInvalidEmailState;
	/**
	 * Set in onViewCreated and used when a send succeeds; it stays null if AppSession.getInstance
	 * throws there.
	 */
	private AppSession appManager;
	private AuthFlowListener    authListener;

	/**
	 * Creates a new instance.
	 *
	 * @return  New instance of this fragment.
	 */
	public static RsaMultiChallengeFragment newInstance( final ArrayList<DeliveryMethod> methods,boolean suppress ) {

     	RsaMultiChallengeFragment fragment = new RsaMultiChallengeFragment();
		Bundle                       args     = new Bundle();

		// These keys must match the ones read back in onCreate.
		args.putParcelableArrayList("mDeliveryMethods", methods);

		args.putBoolean("mfaSuppress", suppress);

		fragment.setArguments(args);

		return fragment;
	}

	/**
	 * Requests a security code for the given delivery method.
	 */
	private void sendChallenge(final DeliveryMethod method) {
		// A null delivery id makes no request and posts nothing back.
		final String deliveryId = method.getDeliveryId();
		if (deliveryId != null) {
			try {
				// Runs on the SendCodeTask thread, so this call and the blocking retrieveOtp stay
				// off the UI thread.
				String deviceInfo = DeviceInfo2.INSTANCE.collectTelraNix(getActivity());
                ApiResponse response = AppSession.getInstance().getAuthManager().retrieveOtp(deliveryId, deviceInfo);
                // The response is handled on the main thread, as it updates the UI.
                new Handler(Looper.getMainLooper()).post(() -> {
                // activity is nulled in onDestroy, so a response arriving after that is dropped.
                if (activity == null) {
                    return;
                }
                try {
                // Only status 0 with no error object takes the success path.
                if (response.getStatusCode() == 0){
                    if (response.getError() == null) {
						activity.hideProgress();
						// Credentials are reported first when an authentication response exists,
						// then the challenge is requested for the chosen method.
						final AuthenticationResponse authResponse = appManager.getAuthManager().getAuthenticationResponse();
						if(authResponse != null){
							authListener.onCredentialsResolved(authResponse.getUserName(),
									authResponse.getRememberMeToken());
						}
						authListener.onChallengeRequired(method);

					} else {

                        // These three codes show the server's title and message in a dialog whose
                        // button calls this fragment's onClick; whether the dialog is fatal comes
                        // from the error.
                        if (response.getError().getCode().equalsIgnoreCase(
                                "USB_BUS_216") || response.getError().getCode().equalsIgnoreCase(
                                "AUTHN_LOGIN_E208") || response.getError().getCode().equalsIgnoreCase(
                                "USB_BUS_219") ) {
                            activity.hideProgress();
                            ((BaseActivity)getActivity()).showErrorDialog(response.getError().getTitle(),
                                    response.getError().getMessage(),
                                    null, response.getError().isFatal(), getActivity(), this, null);
						}
						else if (response.getError().getCode().equalsIgnoreCase("AUTHN_LOGIN_E210")) {

							// This code skips any dialog and hands the error straight to the
							// listener.
							authListener.onErrorDialogDismissed(response.getError());
                        }
                        else {
                            activity.handleError(response.getError());
                        }
                    }
                }
                else {
                    // On a nonzero status only the first two codes get the dialog, so USB_BUS_219
                    // goes to handleError here.
                    if (response.getError() != null) {
                        if (response.getError().getCode().equalsIgnoreCase(
                                "USB_BUS_216") || response.getError().getCode().equalsIgnoreCase(
                                "AUTHN_LOGIN_E208") ) {
							activity.hideProgress();
							((BaseActivity)getActivity()).showErrorDialog(response.getError().getTitle(),
                                    response.getError().getMessage(),
                                    null, response.getError().isFatal(), getActivity(), this, null);

                        }
                        else {
                            activity.handleError(response.getError());
                        }
                    }
                    else {
                        // A failed status with no error object is reported as the looked-up
                        // USB_BUS_058 error.
                        activity.handleError( AppSession.lookupError("USB_BUS_058") );
                    }
                }
                } catch (Exception e) {
                    // Any exception while handling the response ends in the generic apology error.
                    showSendError(e);
                }
                });
			} catch (Exception e) {
				// Request failures are also posted to the main thread, since showSendError works
				// with the activity.
				new Handler(Looper.getMainLooper()).post(() -> showSendError(e));
			}
		}
	}

	/**
	 * Does nothing once activity is cleared; otherwise it shows the apology error and logs the
	 * exception.
	 */
	private void showSendError(Exception e) {
		if (activity != null) {
			activity.handleError(ServiceError.apologyError());
			Logger.error("RSAMultiChallengeFragment", getResources().getString(R.string.exception_appmanager_instance) + ":: " + e.getMessage(), e);
		}
	}

	@Override
	public void onMethodSelected( final DeliveryMethod method ) {

		// Stored before the dialog opens, so Confirm sends to this method; Cancel leaves it
		// stored.
		selectedMethod = method;
		AlertDialog.Builder dialog = new AlertDialog.Builder(activity);

		// A method counts as email when its type equals the loginRSAEmail string upper-cased with
		// Locale.US, e.g. a resource value of Email matches the type EMAIL; any other type gets
		// the text-message title.
		if (selectedMethod.getType().equals(getResources().getString(R.string.loginRSAEmail).toUpperCase(java.util.Locale.US))) {
			dialog.setTitle(getResources().getString(R.string.loginRSAEmail));
		} else {
			dialog.setTitle(getResources().getString(R.string.loginRSATextMessage));
		}
		dialog.setMessage(selectedMethod.getDisplayValue());
		dialog.setNegativeButton(getResources().getString(R.string.cancel), (dialogInterface, which) -> dismissDialog(dialogInterface, which));
		dialog.setPositiveButton(getResources().getString(R.string.loginRSAConfirm), (dialogInterface, which) -> onSendConfirmed(dialogInterface, which));
		dialog.create()
				.show();
	}

	private static void dismissDialog(DialogInterface dialogInterface, int which) {
		dialogInterface.dismiss();
	}

	private void onSendConfirmed(DialogInterface dialogInterface, int which) {
		sendSecurityCode();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);

		// Set up references
		this.activity = (LoginActivity) this.getActivity();
	}


	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The host must implement AuthFlowListener, or this cast throws.
		this.authListener = (AuthFlowListener) context;
	}


	@Override
	public void onClick( DialogInterface dialog,
						 int             which ) {
		// Handles the error dialogs raised in sendChallenge, reporting the dismissal with no error
		// object.
		authListener.onErrorDialogDismissed(null);

	}


	@Override
	public void onCreate( Bundle savedInstanceState ) {

		super.onCreate(savedInstanceState);
		if (this.getArguments() != null) {
			this.deliveryMethods = this.getArguments().getParcelableArrayList("mDeliveryMethods");
			this.suppressEmail = this.getArguments().getBoolean("mfaSuppress", false);
			// True only when the list is null or empty and suppression is on; e.g. an empty list
			// with mfaSuppress false leaves it false.
			this.showInvalidEmailState = (this.deliveryMethods == null || this.deliveryMethods.size() == 0) && this.suppressEmail;
		}
	}

	@Override
	public View onCreateView( LayoutInflater inflater,
									  ViewGroup      container,
									  Bundle         savedInstanceState ) {

		// Inflate view
		return inflater.inflate(R.layout.auth_send_otp, container, false);
	}

	@Override
	public void onDestroy() {

		super.onDestroy();
		if (activity != null && this.getView() != null) {
			activity.unbindDrawables(this.getView());
		}
		// With activity cleared, pending posted responses and showSendError return without acting.
		this.activity = null;
		this.appManager = null;

		this.deliveryMethods = null;
		this.selectedMethod = null;
	}

	@Override
	public void onResume() {
		AnalyticsTracker.getInstance().trackState("Send Security Code", "Login", "");
		super.onResume();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view,savedInstanceState);

		// Assigned here as well, because onViewCreated runs before onActivityCreated and the setup
		// below needs the activity.
		activity = (LoginActivity) this.getActivity();

		// Set the activity title
		activity.setTitle(R.string.loginRSAVerificationTitle);
		getActivity().invalidateOptionsMenu();
		try {
			appManager = AppSession.getInstance();
		} catch (Exception e) {
			Logger.error("RSAMultiChallengeFragment", getResources().getString(R.string.exception_appmanager_instance) + ":: " + e.getMessage(), e);
		}
		final TextView        multiSelectText = view.findViewById(R.id.textview_rsa_multi_select);
		final RecyclerView deliveryList   = view.findViewById(R.id.listview_delivery_methods);
		deliveryList.setLayoutManager(new LinearLayoutManager(getContext()));
		deliveryList.addItemDecoration(new DividerItemDecoration(view.getContext(),
				DividerItemDecoration.VERTICAL));
		final TextView singleDeliveryText = view.findViewById(R.id.textview_single_delivery);
		boolean hasDeliveryMethods = this.deliveryMethods != null && !this.deliveryMethods.isEmpty();
		// With methods present, suppression shows a card with a call-us link and no suppression
		// hides it. With no methods and suppression on, a call-us button replaces the header text
		// and the list. No methods without suppression matches no branch.
		if (suppressEmail && hasDeliveryMethods) {
			view.findViewById(R.id.cardViewEmailSuppresion)
					.setVisibility(View.VISIBLE);
			view.findViewById(R.id.callUs).setOnClickListener(v -> onCallUsCardClicked(v));
		} else if (!suppressEmail && hasDeliveryMethods) {
			view.findViewById(R.id.cardViewEmailSuppresion).setVisibility(View.GONE);
		} else if (showInvalidEmailState) {
			final TextView header = view.findViewById(R.id.textview_rsa_multi_header);
			header.setText(getString(R.string.loginRSAEmailInvalid));
			header.setGravity(Gravity.CENTER_HORIZONTAL);
			final Button button = view.findViewById(R.id.btn_auth_rsa_send);
			button.setVisibility(View.VISIBLE);
			button.setText(R.string.call_us);
			button.setOnClickListener(v -> onCallUsButtonClicked(v));
			view.findViewById(R.id.textview_rsa_multi_select).setVisibility(View.GONE);
			view.findViewById(R.id.linearLayout).setVisibility(View.GONE);
			view.findViewById(R.id.cardViewEmailSuppresion).setVisibility(View.GONE);
		}


		// More than one method shows the selectable list, exactly one shows text with a send
		// button, and null or empty sets up neither.
		if (deliveryMethods != null && deliveryMethods.size()>1) {

			multiSelectText.setText(getResources().getString(R.string.loginRSAMultiSelect));
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) multiSelectText.getLayoutParams();
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

			multiSelectText.setLayoutParams(layoutParams);
			deliveryList.setVisibility(View.VISIBLE);
			singleDeliveryText.setVisibility(View.GONE);

			// Show list of methods

			final DeliveryMethodsAdapter adapter = new DeliveryMethodsAdapter(this::onMethodSelected);

			adapter.setMethods(this.deliveryMethods);

			deliveryList.setAdapter(adapter);
		} else if (deliveryMethods != null && deliveryMethods.size()==1) {

			multiSelectText.setText(getResources().getString(R.string.loginRSASendTo));
			final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) multiSelectText.getLayoutParams();
			layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			multiSelectText.setLayoutParams(layoutParams);
			deliveryList.setVisibility(View.GONE);
			singleDeliveryText.setVisibility(View.VISIBLE);
			{ // Show method directly, wait for user to press send button

				// Preselects the only method so SendCodeTask has a target without a list pick.
				this.selectedMethod = deliveryMethods.get(0);

				singleDeliveryText.setText(this.selectedMethod.getDisplayValue());

				Button button = view.findViewById(R.id.btn_auth_rsa_send);

				button.setVisibility(View.VISIBLE);

				button.setOnClickListener(v -> onSendCodeClicked(v));
			}
		}
	}

	private void onCallUsCardClicked(View v) {
		// Both call-us handlers dial the bank phone from EnvironmentSettings through the activity.
		activity.dialPhoneNumber(activity, EnvironmentSettings.getBankPhone());
	}

	private void onCallUsButtonClicked(View v) {
		activity.dialPhoneNumber(activity, EnvironmentSettings.getBankPhone());
	}

	private void onSendCodeClicked(View v) {
		sendSecurityCode();
	}

	/**
	 * Progress goes up on the UI thread before the task starts; the success and dialog paths in
	 * sendChallenge hide it.
	 */
	private void sendSecurityCode() {
		if (activity != null) {
			activity.showProgress(false);
		}
		new SendCodeTask().execute();
		AnalyticsTracker.getInstance().trackState("Send Security Code", "Login", "OTP");
	}

	/**
	 * Calls sendChallenge off the UI thread, and does nothing when no method has been chosen.
	 */
	private class SendCodeTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground( Void... params ) {

			if (selectedMethod != null) {
				sendChallenge(selectedMethod);
			}
			return (null);
		}
	}

}
