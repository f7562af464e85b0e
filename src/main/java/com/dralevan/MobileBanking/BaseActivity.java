/*
 * Base activity for the app's screens: it wraps each screen's layout in a shared frame with a
 * toolbar, tracks where the screen is in its lifecycle, and offers progress, alert, error, list
 * and call dialogs, drawer access, keyboard and accessibility helpers, and the ChallengeView
 * calls. setContentView inflates activity_main, puts the screen's layout into its activity_content
 * frame and binds the toolbar, so the toolbar and drawer helpers find nothing until it has run.
 * activityState moves between PAUSED, RESUMED and DESTROYED with the lifecycle, and most dialog
 * builders skip showing once it is DESTROYED or the activity is finishing. Many public dialog
 * methods post to the UI thread with runOnUiThread and end in private builders such as
 * showCallDialog. One shared progressDialog field serves all the progress methods. Worker threads
 * load the badge and eBills counts and run the logout, then post their results back to the UI
 * thread.
 */
package com.dralevan.MobileBanking;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import androidx.drawerlayout.widget.DrawerLayout;
import com.dralevan.MobileBanking.badge.BillPayNotificationBadge;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dralevan.MobileBanking.creditcard.CreditCardActivity;
import com.dralevan.MobileBanking.rdsn.ChallengeView;
import com.dralevan.MobileBanking.utilities.SecurePreferences;

import app.alerts.Dialogs;
import app.intent.IntentFactory;
import app.intent.SnapshotIntentFactory;
import app.intent.IntentFactory2;
import com.dralevan.common.managers.AppManager;
import com.dralevan.common.objects.APIError;
import com.dralevan.MobileBanking.common.listeners.CustomDialogSelectionListener;
import app.intent.LoginIntentFactory;

import app.format.TextFormatUtils;

import kotlin.Unit;

import app.assets.NavigationHelper;

import app.extensions.StringExtensionsKt;

import uk.co.ixrivan.mobilesdk.Config;
import uk.co.ixrivan.mobilesdk.Monitor;

import app.util3.HtmlUtils;

import app.bank.data.AuthenticationResponse;
import app.bank.data.ServiceError;

import app.billpay.notes.ObservableValue;

import app.account.support.Logger;

import tooltip2.CoachMarkManagerImpl;

import app.callback.ConsentListener;

import app.injection2.UserInfoStore;

import app.auth3.AppSession;
import app.auth3.AuthManager;

import app.permission.PermissionHelper;
import app.permission.PermissionGroup;

import app.tracking2.AnalyticsTracker;

import analytics.AnalyticsEvent;

import app.di8.AppComponent;

import app.connection2.HttpMethod;
import app.connection2.WebService;

import app.session3.SessionActivity;

import java.util.Objects;

public class BaseActivity extends SessionActivity implements ChallengeView {
	/**
	 * Starts as PAUSED from the field initializer below. It becomes RESUMED in onResume, PAUSED in
	 * onPause and DESTROYED in onDestroy, and the dialog builders read it before calling show().
	 */
	public enum ActivityState {PAUSED, RESUMED, DESTROYED}

	private final String						tag					= BaseActivity.class.getSimpleName();

	/**
	 * ButterKnife fills this in setContentView, so it is null before then. That is why every
	 * toolbar helper checks it for null.
	 */
	@BindView(R.id.toolbar)
	Toolbar										toolbar;

	/**
	 * Picks which environment phone number getPhoneNumber returns. showCallDialog sets it back to
	 * false before it offers the call button.
	 */
	private boolean								useCreditCardPhone	= false;

	private ActivityState						activityState		= ActivityState.PAUSED;
	private CoachMarkManagerImpl				coachMarkManager;
	/**
	 * The custom list dialog from showListDialog. Its button handlers dismiss whatever this holds,
	 * and each new showListDialog call replaces it.
	 */
	private Dialog								dialog;
	/**
	 * The dialog from the latest displayListDialog call; getListDialog returns it so a listener
	 * can close it.
	 */
	private Dialog								listDialog;
	/**
	 * The inflated activity_main wrapper set by setContentView. The Drawer and DrawerToggle
	 * helpers search it for a DrawerLayout, so they find none while it is null.
	 */
	private View								contentView;
	/**
	 * Binding from the latest ButterKnife.bind in setContentView. onDestroy releases it.
	 */
	private Unbinder							unbinder;
	/**
	 * The one progress dialog shared by showProgress, showProgressDialog and hideProgress. Each of
	 * them replaces or clears it.
	 */
	private ProgressDialog						progressDialog;
	private ConsentListener						consentListener;
	private CustomDialogSelectionListener		selectionListener;
	/**
	 * Read by DrawerToggle.setDrawerIndicatorEnabled; when true, the home button stays shown
	 * whatever is passed there.
	 */
	private boolean								showNavigationDrawer;
	public final DrawerToggle					mDrawerToggle		= new DrawerToggle();

	/**
	 * Positive-button handler of showServiceErrorDialog. It cancels the dialog first and then
	 * starts logout, unless this screen is the login screen itself.
	 */
	private void onLogoutClicked(DialogInterface dialog, int id) {
		dialog.cancel();
		String currentActivity = getComponentName().getClassName();
		// The simple part of the class name is compared, case-insensitively, with "LoginActivity",
		// so logout is skipped on the login screen.
		if (!currentActivity.substring(currentActivity.lastIndexOf('.') + 1).equalsIgnoreCase("LoginActivity")) {
			logout();
		}
	}

	/**
	 * Runs from the dialog's show listener, when its buttons and message view exist. It sets both
	 * buttons and the message to 17 dip, and the title too when the dialog has one.
	 */
	private static void applyTextSizeForError(AlertDialog alert, DialogInterface dialog) {
		alert.getButton(AlertDialog.BUTTON_POSITIVE)
				.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
		alert.getButton(AlertDialog.BUTTON_NEGATIVE)
				.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);

		TextView messageView = (TextView) alert.findViewById(android.R.id.message);
		messageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);

		TextView titleView = alert.findViewById(android.R.id.title);
		if (titleView != null) {
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
		}
	}

	/**
	 * Posts the error dialog to the UI thread, so forwardError can be called from any thread.
	 */
	private void showErrorOnUiThread(final ServiceError ERROR) {
		runOnUiThread(() -> showServiceErrorDialog(ERROR));
	}

	/**
	 * Returns the credit card or bank number from EnvironmentSettings with every character other
	 * than a digit or dot removed, e.g. "(555) 123.4567" becomes "555123.4567".
	 */
	private String getPhoneNumber() {
		String phoneNumber;
		if (useCreditCardPhone) {
		    phoneNumber = com.dralevan.MobileBanking.managers.EnvironmentSettings.getCreditCardPhone();
		} else {
		    phoneNumber = com.dralevan.MobileBanking.managers.EnvironmentSettings.getBankPhone();
		}
		return phoneNumber.replaceAll("[^0-9.]", "");
	}

	/**
	 * Asks the factory for a login intent carrying the "LOG_USER_OUT" action and starts it only
	 * when one is returned.
	 */
	private void launchLoginScreen() {
		Intent intent = LoginIntentFactory.INSTANCE
				.createLoginActionIntent("LOG_USER_OUT");
		if (intent != null) {
			startActivity(intent);
		}
	}

	/**
	 * Runs on the worker thread that logout starts. Looper.prepare gives that thread a Looper
	 * before the progress dialogs are hidden. The finally block posts launchLoginScreen to the UI
	 * thread, so the login screen opens even when hiding throws.
	 */
	private void logoutInBackground() {
		Looper.prepare();
		try {
			Dialogs.hideProgress();
			hideProgress();
		} catch (Exception ex) {
            Logger.logError("Exception", ex.getMessage(), ex);
		} finally {
            runOnUiThread(this::launchLoginScreen);
        }
	}

	/**
	 * Returns Unit so that the method reference can serve as the Kotlin callback that
	 * onRequestPermissionsResult hands to PermissionHelper once the call permission is granted.
	 */
	private Unit dialPhone() {
		NavigationHelper.dialNumber(this, getPhoneNumber());
		return Unit.INSTANCE;
	}

	/**
	 * Publishes the count through the ObservableValue singleton, which updates whatever observes
	 * the badge.
	 */
	private static void setBadgeCount(final int BADGE_COUNT) {
		ObservableValue.getInstance()
				.setValue(BADGE_COUNT);
	}

	/**
	 * Runs on the thread that loadBadgeInBackground starts. The account manager is read there and
	 * only the setter is posted to the UI thread. On any exception the badge keeps its old value
	 * and an info line is logged.
	 */
	private void loadBadgeCount() {
		try {
			final int BADGE_COUNT = AppSession.getInstance()
					.getAccountManager()
					.getBadgeCount();

			runOnUiThread(() -> setBadgeCount(BADGE_COUNT));
		} catch (Exception e) {
			Logger.logInfo(tag, "Error: Retrieving bill NOTIFICATION_BADGE.");
		}
	}

	/**
	 * Plain-text confirm dialog behind showAlert. Empty or null button labels fall back to the ok
	 * and cancel strings. Because it cannot be cancelled, a button is the only way out.
	 */
	private void showAlertDialog(
			String title,
			String message,
			String btnPositiveText,
			DialogInterface.OnClickListener positiveOnClickListener,
			String btnNegativeText,
			DialogInterface.OnClickListener negativeOnClickListener)
	{
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);

		builder.setTitle(title);
		builder.setMessage(message);

		boolean isPositiveTextBlank = TextUtils.isEmpty(btnPositiveText);
		String positiveText = isPositiveTextBlank ? getString(R.string.ok) : btnPositiveText;
		builder.setPositiveButton(positiveText, positiveOnClickListener);

		boolean isNegativeTextBlank = TextUtils.isEmpty(btnNegativeText);
		String negativeText = isNegativeTextBlank ? getString(R.string.cancel) : btnNegativeText;
		builder.setNegativeButton(negativeText, negativeOnClickListener);

		final android.app.AlertDialog alert = builder.create();
		alert.setCancelable(false);
		// Showing a window for a finishing or destroyed activity fails, so it is skipped. A
		// RuntimeException from show() is logged rather than thrown.
		if (!isFinishing() && activityState != ActivityState.DESTROYED) {
			try {
				alert.show();
			} catch (RuntimeException e) {
                Logger.logException(e);
			}
		}
	}

	/**
	 * Default positive handler for showHtmlAlertDialog when the caller gives none.
	 */
	private static void dismissDialog(DialogInterface dialog, int id) {
		dialog.dismiss();
	}

	/**
	 * Default negative handler for showHtmlAlertDialog. cancel() also fires any cancel listener
	 * before the dialog is dismissed.
	 */
	private static void cancelDialog(DialogInterface dialog, int id) {
		dialog.cancel();
	}

	/**
	 * Sets the monitoring SDK's consumer id and request headers. The id is the stored CIF when it
	 * is not blank, otherwise the session's user name, and it can stay null when neither exists.
	 */
	private void updateTrackingConfig() {
		AuthenticationResponse sessionResponse;
		String customerId;
		String cif;

		sessionResponse = AppSession
				.getInstance()
				.getAuthManager()
				.getSessionResponse();

		// Prefer the stored CIF, otherwise fall back to the session's user name
		cif = !TextFormatUtils.isNullOrBlank(UserInfoStore.INSTANCE.getUserInfo().getCif()) ?
				UserInfoStore.INSTANCE.getUserInfo().getCif() : null;

		// The session response may be null, e.g. before authentication has finished, and then the
		// CIF stays null.
		if (cif == null && sessionResponse != null) {
			cif = sessionResponse.getUserName();
		}
		customerId = cif;

		// The tracking config is created lazily. When getInstance() returns null, the SDK is initialised
		// with this activity and the config is fetched again before use.
		Config config = Config.getInstance();
		if (config == null) {
			Monitor.getInstance().onCreate(this);
			config = Config.getInstance();
		}
		// The headers are the ones WebService builds for a POST, so the SDK's requests carry them
		// too.
		config.setConsumerId(customerId, getApplicationContext());
		config.setAdditionalHeaders(WebService.createHeaders(HttpMethod.POST), getApplicationContext());
	}

	/**
	 * Dialog behind showDialog whose message is rendered from HTML through fromHtml. A null
	 * listener is replaced by dismissDialog for the positive button and cancelDialog for the
	 * negative one.
	 */
	private void showHtmlAlertDialog(String title,
									 String message,
									 String btnPositiveText,
									 DialogInterface.OnClickListener btnPositiveOnClickListener,
									 String btnNegativeText,
									 DialogInterface.OnClickListener btnNegativeOnClickListener
	) {
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);

		// Handle title
		builder.setTitle(title);

		// Handle message
		SpannableString spannable = new SpannableString(message);
		String newMessage = spannable.toString();
		builder.setMessage(StringExtensionsKt.fromHtml(newMessage));

		// Handle positive button
		String positiveText = TextUtils.isEmpty(btnPositiveText) ? getString(R.string.ok) : btnPositiveText;
		if (btnPositiveOnClickListener == null) {
			builder.setPositiveButton(positiveText, BaseActivity::dismissDialog);
		}
		else {
			builder.setPositiveButton(positiveText, btnPositiveOnClickListener);
		}

		// Handle negative button
		String negativeText = TextUtils.isEmpty(btnNegativeText) ? getString(R.string.cancel) : btnNegativeText;
		if (btnNegativeOnClickListener == null) {
			builder.setNegativeButton(negativeText, BaseActivity::cancelDialog);
		}
		else {
			builder.setNegativeButton(negativeText, btnNegativeOnClickListener);
		}

		final android.app.AlertDialog alert = builder.create();
		alert.setCancelable(false);
		if (!isFinishing() && activityState != ActivityState.DESTROYED) {
			try {
				alert.show();
			} catch (RuntimeException e) {
                Logger.logException(e);
			}
		}
	}

	/**
	 * Passes an empty number so that callSupport falls back to getPhoneNumber.
	 */
	private void onCallClicked(Activity activity, DialogInterface dialog, int id) {
		callSupport(activity, "");
	}

	private static void cancelContactDialog(DialogInterface dialog, int id) {
		dialog.cancel();
	}

	/**
	 * Contact dialog for showCallUsError. Its call button, labelled "OK", is added only when the
	 * device can dial the current number. If that check throws, the exception is logged and the
	 * dialog still shows, with Cancel only.
	 */
	private void showContactDialog(Activity activity, String title, String message, Drawable icon) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(title);
		builder.setMessage(message);
		if (icon != null) {
			builder.setIcon(icon);
		}
		try {
			boolean canDial = NavigationHelper.canDialNumber(this, getPhoneNumber());
			if (canDial) {
				builder.setPositiveButton("OK",
						(dialog, id) -> onCallClicked(activity, dialog, id));
			}
		} catch (ActivityNotFoundException ex) {
            Logger.logError("ActivityNotFoundException", ex.getMessage(), ex);
        } catch (Exception ex) {
            Logger.logError("Exception", ex.getMessage(), ex);
        }

		builder.setNegativeButton("Cancel",
				BaseActivity::cancelContactDialog);

		// Checks whether the passed activity is finishing, but reads this activity's own state.
		if (!activity.isFinishing() && activityState != ActivityState.DESTROYED) {
			try {
				builder.show();
			} catch (RuntimeException e) {
                Logger.logException(e);
			}
		}
	}

	/** The call-the-bank dialog (with its call button) for a phone link, e.g. one tapped in a help page. */
	public void showCallDialog(String title, String message, Drawable icon, Activity activity) {
		// Passes a null negative label and listener, so the negative button reads the ok string
		// and just cancels the dialog.
		showCallDialog(activity, title, message, icon, true, null, null);
	}

	/**
	 * Builder behind every showErrorMessage call. It marks up the message, adds the call button
	 * when asked, sets the negative button's label and listener, sizes the text once the dialog
	 * shows and hides any progress before it shows.
	 */
	private void showCallDialog(final Activity activity,
								String title,
								String message,
								Drawable icon,
								boolean showCallButton,
								String negativeButtonText,
								DialogInterface.OnClickListener listener
	) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(title);

		String zelleString = getString(R.string.zelle);
		String zelleStringRtp = getString(R.string.zelle_with_r);
		String zelleStringRtpSuperScript = getString(R.string.zelle_with_super_script);
		// Italicize the plain Zelle name unless a marked form is already present
		if ((message.contains(zelleString) && !message.contains(zelleStringRtp)) &&
				!message.contains(zelleStringRtpSuperScript)) {
			// replaceAll reads the name as a regular expression and wraps each occurrence in <i>
			// tags, which fromHtml below renders in italics.
			message = message.replaceAll(zelleString, "<i>" + zelleString + "</i>");
		}
		SpannableString spannableString = new SpannableString(message);
		String newMessage = spannableString.toString();

		builder.setMessage(StringExtensionsKt.fromHtml(newMessage));
		if (icon != null) {
			builder.setIcon(icon);
		}

		// The call button always uses the bank number, so the credit card flag is cleared first.
		if (showCallButton) {
			useCreditCardPhone = false;
			builder.setPositiveButton(getString(R.string.navigation_call_ally),
					(dialog, id) -> callBank(activity, title, dialog, id));
		}


		// An empty or null label falls back to the ok string, and a null listener to
		// dismissCallDialog, which cancels the dialog.
		String negativeText = TextUtils.isEmpty(negativeButtonText) ? getString(R.string.ok) : negativeButtonText;
		if (listener == null) {
			builder.setNegativeButton(negativeText, BaseActivity::dismissCallDialog);
		}
		else {
			builder.setNegativeButton(negativeText, listener);
		}

		final AlertDialog alert = builder.create();
		alert.setOnShowListener(dialog -> applyTextSize(alert, dialog));
		alert.setCancelable(false);
		// Hidden first so that a spinner from the failed step does not stay above the error.
		hideProgress();
		if (!activity.isFinishing() && activityState != ActivityState.DESTROYED) {
			try {
				alert.show();
			} catch (RuntimeException e) {
                Logger.logException(e);
			}
		}
	}

	/**
	 * Call button handler. When the app's logged-in flag is set, it shows the contact dialog with
	 * the bank number text. Otherwise it calls callUs with the dialog title as the tracking name.
	 * Any exception also ends in the contact dialog.
	 */
	private void callBank(Activity activity, String title, DialogInterface dialog, int id) {
		try {
			if (AllyBankApplication.isLoggedInFlag()) {
				showCallUsError(getString(R.string.navigation_call_ally),
						getString(R.string.navigation_call_ally_bank_number),
						null,
						activity);
			} else {
				callUs(title, false);
			}
		} catch (Exception e) {
            Logger.logError(tag, e.getMessage(), e);
            showCallUsError(getString(R.string.navigation_call_ally),
                    getString(R.string.navigation_call_ally_bank_number),
                    null,
                    activity);
        }
	}

	private static void dismissCallDialog(DialogInterface dialog, int id) {
		dialog.cancel();
	}

	/**
	 * Same sizing as applyTextSizeForError: both buttons and the message at 17 dip, and the title
	 * when present.
	 */
	private static void applyTextSize(AlertDialog alert, DialogInterface dialog) {
		alert.getButton(AlertDialog.BUTTON_POSITIVE)
				.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
		alert.getButton(AlertDialog.BUTTON_NEGATIVE)
				.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);

		TextView messageView = (TextView) alert.findViewById(android.R.id.message);
		messageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);

		TextView titleView = alert.findViewById(android.R.id.title);
		if (titleView != null) {
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
		}
	}

	/**
	 * Error dialog whose only button, OK, runs onLogoutClicked, and it cannot be cancelled. Unlike
	 * the other builders, it checks only for DESTROYED, not isFinishing.
	 */
	private void showServiceErrorDialog(ServiceError error) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(error.getTitle());
		builder.setMessage(error.getMessage());

		builder.setPositiveButton("OK", this::onLogoutClicked);

		final AlertDialog alert = builder.create();
		alert.setOnShowListener(dialog -> applyTextSizeForError(alert, dialog));
		alert.setCancelable(false);
		if (activityState != ActivityState.DESTROYED) {
			try {
				alert.show();
			} catch (RuntimeException e) {
                Logger.logException(e);
			}
		}
	}

	/**
	 * Always dismisses and drops any existing progress dialog before making a new one, unlike
	 * showProgress. A null message shows "Loading...". It cannot be cancelled unless cancellable
	 * is true.
	 */
	public void showProgressDialog(boolean cancellable, String message) {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		progressDialog = new ProgressDialog(this);
		progressDialog.setCancelable(false);
		if (message == null) {
			progressDialog.setMessage("Loading...");
		} else {
			progressDialog.setMessage(message);
		}

		if (cancellable) {
			progressDialog.setCancelable(true);
		}

		if (!isFinishing() && activityState != ActivityState.DESTROYED) {
			try {
				progressDialog.show();
			} catch (RuntimeException e) {
                Logger.logException(e);
			}
		}
	}

	/**
	 * Single-button dialog behind showSimpleAlert. An empty label falls back to the ok string, and
	 * the listener is passed through as given.
	 */
	private void showSimpleDialog(String title,
								  String message,
								  String btnPositiveText,
								  DialogInterface.OnClickListener positiveOnClickListener
								  )
	{
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);

		builder.setTitle(title);
		builder.setMessage(message);

		boolean isPositiveTextBlank = TextUtils.isEmpty(btnPositiveText);
		String positiveText = isPositiveTextBlank ? getString(R.string.ok) : btnPositiveText;
		builder.setPositiveButton(positiveText, positiveOnClickListener);

		final android.app.AlertDialog alert = builder.create();
		alert.setCancelable(false);
		if (!isFinishing() && activityState != ActivityState.DESTROYED) {
			try {
				alert.show();
			} catch (RuntimeException e) {
                Logger.logException(e);
			}
		}
	}

	/**
	 * onPreExecute shows progress on the UI thread, and doInBackground asks the AuthManager for
	 * the SSO URL of params[0]. onPostExecute hides progress, then opens CreditCardActivity with
	 * the result as html_content, or shows the system-unavailable error when the result is empty.
	 */
	@Deprecated
	private class CreditCardUrlTask extends AsyncTask<String, Void, String> {
		private String resultUrl;

		@Override
		protected void onPreExecute() {
			showProgress(false);
		}

		@Override
		protected String doInBackground(String... params) {
			try {
				AuthManager authManager = AppSession.getInstance()
						.getAuthManager();
				// resultUrl stays null when there is no auth manager, no parameter, or the call
				// throws, and that null leads to the error branch.
				if (authManager != null && params != null && params.length > 0) {
					resultUrl = authManager.getSsoCreditCardUrl(params[0]);
				}
			} catch (Exception e) {
                Logger.logError(tag, e.getMessage(), e);
			}

			return resultUrl;
		}

		@Override
		protected void onPostExecute(String result) {
			hideProgress();

			if (!TextUtils.isEmpty(result)) {
				Intent intent = new Intent(BaseActivity.this,
						CreditCardActivity.class);
				intent.putExtra("title",
						getString(R.string.activity_credit_card_title));
				intent.putExtra("html_content", result);
				startActivity(intent);
			} else {
				showSimpleError(getResources().getString(R.string.receive_money_system_unavailable),
						getResources().getString(R.string.receive_money_system_unavailable_message),
						true);
			}
		}
	}

	/** Where this screen is in its life (paused, resumed or destroyed); background results check it before touching the UI. */
	public ActivityState getUiState() {
		return activityState;
	}

	/**
	 * True only while a progress dialog exists and is on screen.
	 */
	protected boolean isProgressShowing() {
		return progressDialog != null && progressDialog.isShowing();
	}

	/** The check deposit screens' names for the progress dialog: started, stopped and asked after. */
	public void startProgressDialog(boolean cancellable) {
		showProgress(cancellable);
	}

	public void stopProgressDialog() {
		hideProgress();
	}

	public boolean isDialogShowing() {
		return isProgressShowing();
	}

	/** The ATM and split screens' names for the progress dialog: dismissed and asked after. */
	public void dismissProgressDialog() {
		hideProgress();
	}

	public boolean isProgressDialogShowing() {
		return isProgressShowing();
	}

	/** Whether this screen shows the navigation drawer's indicator (the check deposit home does). */
	public void setShowNavigationDrawer(boolean show) {
		showNavigationDrawer = show;
	}

	/**
	 * The action bar's home indicator, as the check deposit screens set it: the drawer's indicator
	 * when enabled on a screen that shows the drawer, the up arrow otherwise.
	 */
	public class DrawerToggle {
		/**
		 * Cases: enabled with showNavigationDrawer false hides the home button; enabled with
		 * showNavigationDrawer true shows it; disabled always shows it. Nothing happens without an
		 * action bar.
		 */
		public void setDrawerIndicatorEnabled(boolean enabled) {
			if (getSupportActionBar() != null) {
				getSupportActionBar().setDisplayHomeAsUpEnabled(!enabled || showNavigationDrawer);
			}
		}

		/**
		 * The home item opens or closes the screen's drawer when its layout holds one; false lets
		 * the screen handle the item itself (the up navigation).
		 */
		public boolean onOptionsItemSelected(MenuItem item) {
			// Searched on every call rather than cached, so a layout set later by setContentView
			// is found. The result is false for any other item or when there is no drawer.
			DrawerLayout drawerLayout = findDrawerLayout(contentView);
			if (item == null || item.getItemId() != android.R.id.home || drawerLayout == null) {
				return false;
			}
			if (drawerLayout.isDrawerOpen(Gravity.START)) {
				drawerLayout.closeDrawer(Gravity.START);
			} else {
				drawerLayout.openDrawer(Gravity.START);
			}
			return true;
		}
	}

	/** The navigation drawer as the account screens ask after it: the DrawerLayout of the screen's layout, if any. */
	public final Drawer mDrawer = new Drawer();

	/**
	 * Both methods look up the drawer in contentView. Without one, isDrawerOpen returns false and
	 * setDrawerLockMode does nothing.
	 */
	public class Drawer {
		public boolean isDrawerOpen(int gravity) {
			DrawerLayout drawerLayout = findDrawerLayout(contentView);
			return drawerLayout != null && drawerLayout.isDrawerOpen(gravity);
		}

		public void setDrawerLockMode(int lockMode) {
			DrawerLayout drawerLayout = findDrawerLayout(contentView);
			if (drawerLayout != null) {
				drawerLayout.setDrawerLockMode(lockMode);
			}
		}
	}

	/**
	 * Depth-first search that checks the view itself first, then its children in order, and
	 * returns the first DrawerLayout found, or null.
	 */
	private static DrawerLayout findDrawerLayout(View view) {
		if (view instanceof DrawerLayout) {
			return (DrawerLayout) view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				DrawerLayout found = findDrawerLayout(group.getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private CharSequence drawerOpenTitle;
	private CharSequence drawerClosedTitle;
	private boolean accountDetailsSpinnerClicked;

	/** The title while the drawer is open; kept for when a drawer opens over the screen. */
	public void setDrawerOpenTitle(String title) {
		// With no drawer in the layout, isDrawerOpen is false, so this title is only stored.
		drawerOpenTitle = title;
		if (mDrawer.isDrawerOpen(Gravity.START)) {
			setTitle(title);
		}
	}

	/** The title while the drawer is closed, which is the screen's title. */
	public void setDrawerClosedTitle(String title) {
		// With no drawer, the drawer counts as closed, so this title is applied at once.
		drawerClosedTitle = title;
		if (!mDrawer.isDrawerOpen(Gravity.START)) {
			setTitle(title);
		}
	}

	/** Whether the account selector in the action bar was tapped while the drawer was open. */
	public void setAccountDetailsSpinnerClicked(boolean clicked) {
		accountDetailsSpinnerClicked = clicked;
	}

	public boolean isAccountDetailsSpinnerClicked() {
		return accountDetailsSpinnerClicked;
	}

	public void setDisplayHomeAsUpEnabled(boolean enabled) {
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(enabled);
		}
	}

	/** The drawer's bill pay badge: the badge count the screens observe. */
	public void updateDrawerBadgeCount(String count) {
		try {
			setBadgeCount(Integer.parseInt(count));
		} catch (NumberFormatException e) {
			Logger.logInfo(tag, "Error: bill pay badge count " + count);
		}
	}

	/** Fetches the eBills count in the background; the bill pay badge tells its observers. */
	public void retrieveEbillsCount() {
		new Thread(() -> {
			try {
				final int count = AppManager.getInstance().getBillPayManager().retrieveEbillsCount();
				runOnUiThread(() -> BillPayNotificationBadge.getInstance().setState(count));
			} catch (Exception e) {
				Logger.logInfo(tag, "Error: Retrieving eBills count.");
			}
		}).start();
	}

	/**
	 * Started only when the factory returns an intent.
	 */
	public void startSnapshotActivity() {
		Intent intent = SnapshotIntentFactory.INSTANCE
				.createSnapshotIntent();

		if (intent != null) {
			startActivity(intent);
		}
	}

	/**
	 * Hands the root content view to the coach mark manager, which visits it.
	 */
	private void showDalmeDexNow() {
		ViewGroup rootView = findViewById(android.R.id.content);
		coachMarkManager.visit(rootView);
	}

	private void scheduleDalmeDex() {
	    final BaseActivity contextReference = this;

		// The 500 ms delay lets the layout settle before coach marks measure the root content
		// view. The Handler is bound to the calling thread's Looper, so this must run on the UI
		// thread, which showDalmeDex ensures.
		new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                contextReference.showDalmeDexNow();
            }
        }, 500L);
	}

	private void onNavigationClick(View v) {
		onBackPressed();
	}

	/**
	 * Builds a custom dialog from layout_custom_dialog_list with a transparent window background.
	 * Its height is 30% of the screen height, e.g. 2400 px gives 720, and its width wraps the
	 * content. The dialog goes into the dialog field so the button handlers can dismiss it.
	 */
	protected void showListDialog(boolean showTitle, String title, String btnText, String[] textArray,
								  AdapterView.OnItemClickListener itemClickListener,
								  boolean showButton) {
		dialog = new Dialog(BaseActivity.this);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.layout_custom_dialog_list);
		if (dialog.getWindow() != null) {
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
					android.graphics.Color.TRANSPARENT));
		}

		DisplayMetrics displayMetrics;
		int heightAsPerScreenSize;
		WindowManager.LayoutParams layoutParams;

		displayMetrics = getResources().getDisplayMetrics();

		Logger.logInfo(tag, "displayMetrics.heightPixels:: " + displayMetrics.heightPixels);

        // The cast truncates, e.g. 2401 px × 0.30 = 720.3 gives 720.
        heightAsPerScreenSize = (int) ((displayMetrics.heightPixels) * 0.30);

		Logger.logInfo(tag, "heightAsPerScreenSize:: " + heightAsPerScreenSize);

        layoutParams = new WindowManager.LayoutParams();
		layoutParams.copyFrom(dialog.getWindow().getAttributes());
		layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.height = heightAsPerScreenSize;

		TextView textviewTitle;
		textviewTitle = dialog.findViewById(R.id.textview_dialog_title);
		if (showTitle) {
			textviewTitle.setText(title);
			textviewTitle.setVisibility(View.VISIBLE);
		}
		else {
			textviewTitle.setVisibility(View.GONE);
		}

		ListView listView;
		listView = dialog.findViewById(R.id.listview_dialog_options);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(BaseActivity.this,
				android.R.layout.simple_list_item_1,
				textArray) {
			// Every row, recycled ones included, gets the theme's primary text colour each time it
			// is bound.
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				TextView text = (TextView) view;
				// Use the theme's primary text color
				text.setTextColor(
						HtmlUtils.resolveColorInt(BaseActivity.this,
								R.attr.textColorPrimary));
				return text;
			}
		};

		listView.setAdapter(adapter);
		listView.setScrollContainer(false);
		listView.setOnItemClickListener(itemClickListener);

		TextView textviewBtn;
		textviewBtn = dialog.findViewById(R.id.textview_dialog_button);
		// Without a button, the list takes the bottom-rounded background. With a button but no
		// title, it takes the top-rounded one. With both, the layout's own backgrounds stay.
		if (!showButton) {
			listView.setBackgroundResource(R.drawable.bg_dialog_list_rounded_corner_bottom);
			textviewBtn.setVisibility(View.GONE);
		}
		else if (!showTitle) {
			listView.setBackgroundResource(R.drawable.bg_dialog_list_rounded_corner_top);
			textviewBtn.setText(btnText);
			textviewBtn.setOnClickListener(this::dismissDialogOnClick);
		}
		else {
			textviewBtn.setText(btnText);
			textviewBtn.setOnClickListener(this::dismissDialogOnButtonClick);
		}

		if (activityState != ActivityState.DESTROYED) {
			try {
				dialog.show();
				// The size attributes are applied to the window after show().
				dialog.getWindow().setAttributes(layoutParams);
			} catch (RuntimeException e) {
                Logger.logException(e);
			}
		}
	}

	@Override
	public void onBackPressed() {
		if (getCurrentFocus() != null) {
			hideKeyboard(getCurrentFocus());
		}
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTheme(SecurePreferences.getPreferences(this)
						 .getBoolean("DARK MODE", false));

		AppComponent appComponent = AllyBankApplication.getComponent();
		coachMarkManager = Objects.requireNonNull(appComponent).coachMarkManager();

		SecurePreferences.getPreferences(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		activityState = ActivityState.DESTROYED;
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}

		if (unbinder != null) {
			unbinder.unbind();
		}
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	/**
	 * The home item goes back. A screen using DrawerToggle has to route its item there first to
	 * open the drawer instead.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {
		super.onPause();

		try {
			if (AllyBankApplication.isLoggedInFlag() || AllyBankApplication.isTimedOutFlag()) {
				updateTrackingConfig();
			}
		}
		catch (Exception exception) {
            Logger.logException(tag, exception);
		}

		activityState = ActivityState.PAUSED;
	}

	/**
	 * For the phone call request code, PermissionHelper handles the result and dials through
	 * dialPhone when the permission is granted. Other request codes go to the superclass.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode,
										   String[] permissions,
										   int[] grantResults
	) {
		PermissionGroup phoneCall = PermissionGroup.PHONE_CALL;
		if (requestCode == phoneCall.getRequestCode()) {
			PermissionHelper.handlePermissionResult(this,
                    phoneCall,
                    grantResults,
                    this::dialPhone,
                    null,
                    true);
		}
		else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		try {
			if (AllyBankApplication.isLoggedInFlag() || AllyBankApplication.isTimedOutFlag()) {
				updateTrackingConfig();
			}
		}
		catch (Exception exception) {
            Logger.logException(tag, exception);
		}

		activityState = ActivityState.RESUMED;
	}

	/** Whether this screen reloads its data when it comes back to the front. */
	protected boolean refreshOnResume = true;

	public void setRefreshOnResume(boolean refreshOnResume) {
		this.refreshOnResume = refreshOnResume;
	}

	@Override
	public Toolbar getToolbar() {
		return toolbar;
	}

	public void setCustomActionView(View view) {
	    // Do nothing.
    }

    @Override
    public void setCloseNavigation() {
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.ic_toolbar_clear);
            toolbar.setNavigationContentDescription("Close");
        }
    }

    protected void hideActionBarIcon() {
		if (getSupportActionBar() != null) {
			getSupportActionBar().hide();
		}
	}

	protected void resetActionBar() {
		if (getSupportActionBar() != null) {
			getSupportActionBar().show();
		}
	}

	/**
	 * Clears the text title so that only the logo view in the toolbar shows.
	 */
	protected void showLogo() {
		setTitle("");
		ViewGroup toolbar = findViewById(R.id.toolbar);
		if (toolbar != null) {
			RelativeLayout logo = toolbar.findViewById(R.id.logo);
			if (logo != null) {
				logo.setVisibility(View.VISIBLE);
			}
		}
	}

	protected void hideLogo() {
		ViewGroup toolbar = findViewById(R.id.toolbar);
		if (toolbar != null) {
			RelativeLayout logo = toolbar.findViewById(R.id.logo);
			if (logo != null) {
				logo.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * The title also becomes the toolbar's content description. The logo image is set only when
	 * the toolbar has the custom title view.
	 */
	public void setCustomTitle(int drawableResourceId, String title) {
		setTitle(title);
		ViewGroup toolbar = findViewById(R.id.toolbar);
		if (toolbar != null) {
			toolbar.setContentDescription(title);
			View customTitle = toolbar.findViewById(R.id.rtp_custom_title);
			if (customTitle != null) {
				customTitle.setVisibility(View.VISIBLE);
				ImageView logoImageView = toolbar.findViewById(R.id.rtp_logo);
				logoImageView.setImageResource(drawableResourceId);
			}
		}
	}

	/**
	 * Clears the title and its content description and hides the custom title view set by
	 * setCustomTitle.
	 */
	public void clearTitle() {
		setTitle("");
		ViewGroup toolbar = findViewById(R.id.toolbar);
		if (toolbar != null) {
			toolbar.setContentDescription("");
			View customTitle = toolbar.findViewById(R.id.rtp_custom_title);
			if (customTitle != null) {
				customTitle.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void showProgress(boolean cancellable) {
		if (progressDialog == null  || !progressDialog.isShowing()
		) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setCancelable(cancellable);
			progressDialog.setMessage(getString(R.string.activity_progress_loading));
			if (!isFinishing()) {
				try {
					progressDialog.show();
				} catch (RuntimeException e) {
                    Logger.logException(e);
				}
			}
		}
	}

	/** Called by a screen when it shows: drops the progress of the last step. */
	public void prepareScreen() {
		hideProgress();
	}

	/**
	 * The field is cleared only when the dialog was showing. A dialog that never showed stays in
	 * the field until showProgress replaces it.
	 */
	public void hideProgress() {
		if (progressDialog != null  && progressDialog.isShowing()
		) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * error.isDismissible() fills the showCallButton slot, so it decides whether the call button
	 * appears.
	 */
	public void showServiceError(ServiceError error, Activity activity) {
		showError(error.getTitle(), error.getMessage(), null, error.isDismissible(), activity);
	}

	@Override
	public void showErrorWithIcon(ServiceError error, Activity activity, Drawable icon) {
		showError(error.getTitle(), error.getMessage(), icon, error.isDismissible(), activity);
	}

	public void showError(String title, String message, Drawable icon, boolean showCallButton, Activity activity) {
		showErrorMessage(title, message, icon, showCallButton, activity, null, null);
	}

	public void showErrorWithListener(String title, String message, boolean showCallButton,
									  DialogInterface.OnClickListener buttonOkClickListener,
									  String buttonCancelText) {
		showErrorMessage(title, message, null, showCallButton, this, buttonOkClickListener, buttonCancelText);
	}

	/**
	 * Records the error as a USER_ERROR page view, then posts showCallDialog to the UI thread, so
	 * it can be called from any thread. buttonOkClickListener and buttonCancelText become the
	 * negative button's listener and label.
	 */
	public void showErrorMessage(String title, String message, Drawable icon, boolean showCallButton, Activity activity,
								 DialogInterface.OnClickListener buttonOkClickListener,
								 String buttonCancelText) {
		AnalyticsTracker.getInstance().trackPageView(title, message, AnalyticsEvent.USER_ERROR, activity);
		runOnUiThread(() -> showCallDialog(activity,
				title,
				message,
				icon,
				showCallButton,
				buttonCancelText,
				buttonOkClickListener));
	}

	public void showErrorDialog(String title, String message, Drawable icon, boolean showCallButton, Activity activity,
								DialogInterface.OnClickListener buttonOkClickListener, String buttonCancelText) {
		showErrorMessage(title, message, icon, showCallButton, activity, buttonOkClickListener, buttonCancelText);
	}

	public void showAlertDialog(String title, String message, Drawable icon, boolean showCallButton, Activity activity,
								DialogInterface.OnClickListener buttonOkClickListener, String buttonCancelText) {
		showErrorMessage(title, message, icon, showCallButton, activity, buttonOkClickListener, buttonCancelText);
	}

	/**
	 * Uses this activity as the host, with no icon and the default negative button.
	 */
	public void showSimpleError(String title, String message, boolean showCallButton) {
		showErrorMessage(title, message, null, showCallButton, this, null, null);
	}

	/**
	 * Tracked like the other errors, but shows the contact dialog, whose call button depends on
	 * whether the device can dial.
	 */
	public void showCallUsError(String title, String message, Drawable icon, Activity activity) {
		AnalyticsTracker.getInstance().trackPageView(title, message, AnalyticsEvent.USER_ERROR, activity);
		runOnUiThread(() -> showContactDialog(activity, title, message, icon));
	}

	/**
	 * The tracked page name is the activity's canonical class name, "|" and the number, e.g.
	 * "a.b.Home|" for an empty number. An empty or null number dials getPhoneNumber's result
	 * instead.
	 */
	public void callSupport(Activity activity, String phoneNumber) {
		if (activity != null ) {
			String pageName = activity.getClass().getCanonicalName() + "|" + phoneNumber;
			AnalyticsTracker.getInstance().trackAction(pageName, "Call Support");
		}
		String number = TextUtils.isEmpty(phoneNumber) ? getPhoneNumber() : phoneNumber;
		NavigationHelper.dialNumber(this, number);
	}

	/**
	 * Starts a new thread on each call; loadBadgeCount posts the result back.
	 */
	protected void loadBadgeInBackground() {
		new Thread(this::loadBadgeCount).start();
	}

	public Dialog getDialog() {
		return dialog;
	}

	/**
	 * Shows the choices in a list dialog; a pick goes to the listener, and closes the dialog too
	 * when dismissOnItemClick (else the listener closes it through getListDialog()).
	 */
	public void displayListDialog(boolean cancelable, String title, Drawable icon, String[] items,
			AdapterView.OnItemClickListener listener, boolean dismissOnItemClick) {
		// The listener runs before the dialog is dismissed. With dismissOnItemClick false, the
		// dialog stays until the listener closes it.
		ListView list = new ListView(this);
		list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items));
		list.setOnItemClickListener((parent, view, position, id) -> {
			listener.onItemClick(parent, view, position, id);
			if (dismissOnItemClick && listDialog != null) {
				listDialog.dismiss();
			}
		});
		// Each call replaces listDialog, so getListDialog returns only the latest one.
		listDialog = new AlertDialog.Builder(this).setTitle(title).setIcon(icon).setView(list)
				.setCancelable(cancelable).create();
		listDialog.show();
	}

	/** The dialog of the last displayListDialog, or null. */
	public Dialog getListDialog() {
		return listDialog;
	}

	@Override
	public void setBackNavigation() {
		// Back arrow icon with "Back" as its spoken label. Taps reach onOptionsItemSelected
		// through the support action bar that setContentView installs.
		if (toolbar != null) {
			toolbar.setNavigationIcon(R.drawable.ic_toolbar_arrow_back);
			toolbar.setNavigationContentDescription("Back");
		}
	}

	@Override
	public void showMessage(String text) {

	}

	public void clearMessage() {

	}

	@Override
	public void showProgressBar() {

	}

	@Override
	public void hideProgressBar() {

	}

	public void showLabel(String text) {

	}

	public void showTextPair(String label, String text) {

	}

	public void showText(String text) {

	}

	public void resetState(){

	}

	public void clearState(){

	}

	/**
	 * Posting to the UI thread makes the Handler in scheduleDalmeDex use the main Looper.
	 */
	public void showDalmeDex(){
		runOnUiThread(this::scheduleDalmeDex);
	}

	@Override
	public void hideKeyboard(View view) {
		// Hide the soft keyboard.
		try {
			// Uses the view's window token; a null view or a missing service does nothing, and any
			// exception is logged.
			if (view != null) {
				InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				if (inputManager != null) {
					inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
				}
			}
		}
		catch (Exception e) {Logger.logException(tag, e);}
	}

	@Override
	public void showKeyboard(View view) {
		try {
			// Acts only when the view takes focus. If showSoftInput returns false, the window's
			// soft input mode is set to visible instead.
			if (view != null && view.requestFocus()) {
				InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				if (inputMethodManager != null) {
					if (!inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)) {
						getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
					}
				}
			}
		}
		catch (Exception exception) {Logger.logException(tag, exception);}
	}

	/**
	 * A null title is ignored. Otherwise the activity title, the toolbar title and its content
	 * description all get it.
	 */
	public void setTitleText(CharSequence title) {
		if (title != null) {
			setTitle(title);

			Toolbar toolbar = findViewById(R.id.toolbar);
			if (toolbar != null) {
				toolbar.setTitle(title);
				toolbar.setContentDescription(title);
			}
		}
	}

	@Override
	public void setSubtitle(String subtitle) {
		Toolbar toolbar = findViewById(R.id.toolbar);
		if (toolbar != null && subtitle != null) {
			toolbar.setSubtitle(subtitle);
			toolbar.setContentDescription(toolbar.getTitle() + " " + subtitle);
		}
	}

	/**
	 * Posts showSimpleDialog to the UI thread.
	 */
	public void showSimpleAlert(String title, String message, String positiveButtonText, DialogInterface.OnClickListener btnPositiveOnClickListener) {
		runOnUiThread(() -> showSimpleDialog(title, message, positiveButtonText, btnPositiveOnClickListener));
	}

	/**
	 * Posts the HTML dialog, with its dismiss and cancel defaults for null listeners, to the UI
	 * thread.
	 */
	public void showDialog(String title, String message, String btnPositiveText, String btnNegativeText,
						   DialogInterface.OnClickListener btnPositiveOnClickListener,
						   DialogInterface.OnClickListener btnNegativeOnClickListener) {
		runOnUiThread(() -> showHtmlAlertDialog(title,
				message,
				btnPositiveText,
				btnPositiveOnClickListener,
				btnNegativeText,
				btnNegativeOnClickListener));
	}

	/**
	 * Posts the plain-text dialog to the UI thread. Its listeners are used as given.
	 */
	public void showAlert(String title, String message, String btnPositiveText, String btnNegativeText,
						  DialogInterface.OnClickListener btnPositiveOnClickListener,
						  DialogInterface.OnClickListener btnNegativeOnClickListener) {
		runOnUiThread(() -> showAlertDialog(title,
				message,
				btnPositiveText,
				btnPositiveOnClickListener,
				btnNegativeText,
				btnNegativeOnClickListener));
	}

	/**
	 * The anonymous Runnable stores the error in its own field through withServiceError before it
	 * is posted. On the UI thread it hides progress. Code "1000" goes to forwardError and the
	 * logout dialog, while any other or null code goes to showServiceError. Nothing shows if the
	 * activity is finishing.
	 */
	public void handleError(ServiceError serviceError){
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				hideProgress();
				if (!isFinishing()) {
					if (serviceError.getCode() != null && serviceError.getCode().equals("1000")) {
						forwardError(BaseActivity.this, serviceError);
					}
					else {
						showServiceError(serviceError, BaseActivity.this);
					}
				}
			}

			Runnable withServiceError(ServiceError error) {
				serviceError = error;
				return this;
			}

			ServiceError serviceError;
		}.withServiceError(serviceError));
	}

	/**
	 * Same routing as handleError, but for codes other than "1000" the onClickAction reaches
	 * showErrorMessage's buttonOkClickListener, which showCallDialog makes the negative button's
	 * listener.
	 */
	@Override
	public void showError(ServiceError serviceError, DialogInterface.OnClickListener onClickAction) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				hideProgress();
				if (!isFinishing()) {
					if (serviceError.getCode() != null && serviceError.getCode().equals("1000")) {
						forwardError(BaseActivity.this, serviceError);
					}
					else {
						showErrorMessage(serviceError.getTitle(), serviceError.getMessage(), null, serviceError.isDismissible(), BaseActivity.this, onClickAction, null);
					}
				}
			}

			Runnable withServiceError(ServiceError error) {
				serviceError = error;
				return this;
			}

			ServiceError serviceError;
		}.withServiceError(serviceError));
	}

	@Deprecated
	public void showCreditCardAlert(String title, String url) {
	    AnalyticsTracker tracker = AnalyticsTracker.getInstance();
		String pageName = tracker.buildPageName("Credit Card Alert", title, null);
		tracker.trackAction(pageName, "Continue");
		new CreditCardUrlTask().execute(url);
	}

	/** Opens the bank's mobile web page at the given path (e.g. "/MakePayment.do"), titled. */
	public void openWebView(String title, String path) {
		// The path is appended to the mobile web base URL from SettingsManager, and a chooser
		// titled with the title lets the user pick the app.
		Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(com.dralevan.MobileBanking.managers.SettingsManager.getMobileWebUrl() + path));
		startActivity(Intent.createChooser(intent, title));
	}

	@Override
	public void openAppPage(int storeId){
		// Started only when the factory returns an intent for the store id.
		Intent intent = IntentFactory2.INSTANCE
				.createIntent(storeId);

		if (intent != null) {
			startActivity(intent);
		}
	}

	@Override
	public void showSnackbarMessage(String message){
		com.dralevan.MobileBanking.rdsn.ImageUtils.show(this, message);
	}

	/**
	 * The fragment replaces the content of invest_fragment_container. Its simple class name is
	 * both its tag and its back-stack name, so popBackStackByName and popBackStackInclusive can
	 * target it. commitAllowingStateLoss lets the commit go through after the state is saved.
	 */
	public void showFragment(Fragment fragment, boolean addToBackStack){

        @SuppressLint("CommitTransaction")
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

		// Set animation
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

		ft.replace(R.id.invest_fragment_container, fragment, fragment.getClass().getSimpleName());

		if (addToBackStack) {
			ft.addToBackStack(fragment.getClass().getSimpleName());
		}

		ft.commitAllowingStateLoss();
	}

	/** Takes the value picked from a values dialog (DialogListAdapter). */
	public interface InputValuesFragment {
		void onValueSelected(String value);
	}

	/**
	 * Where an option picked in the consent dialog's list goes: the listener that the dialog registered
	 * (ConsentDialog.show), as its top option's does, else null.
	 */
	public InputValuesFragment getInputValuesFragment() {
		// The listener is read now, so a later setConsentListener does not change the adapter
		// returned here. Each picked value goes to onConsentResult.
		ConsentListener listener = consentListener;
		return listener == null ? null : listener::onConsentResult;
	}

	/** Redraws the action bar items for the fragment now shown; fragments call it when they resume. */
	public void refreshContent() {
		invalidateOptionsMenu();
	}

	@Override
	public void popAllFragments(){
		// popBackStack only queues a pop, so the entry count stays the same during the loop. One
		// pop is queued per entry, and the whole stack is cleared.
		FragmentManager fm = getSupportFragmentManager();

		for (int i = 0; i < fm.getBackStackEntryCount(); ++i) {
			fm.popBackStack();
		}
	}

	/**
	 * Closes the latest showListDialog dialog, as dismissDialogOnButtonClick does.
	 */
	private void dismissDialogOnClick(View view) {
		dialog.dismiss();
	}

	private void dismissDialogOnButtonClick(View view) {
		dialog.dismiss();
	}

	public void logout()
	{
		// A new progress dialog is shown, the action tracked, and a worker thread runs
		// logoutInBackground, which hides the progress and opens the login screen.
		showProgressDialog(false, "Logging out...");

		AnalyticsTracker.getInstance().trackAction("BaseActivity", "Log Out");

		new Thread(this::logoutInBackground).start();
	}

	/**
	 * Tracks the CallUs state under taggedName and starts the factory's call-us intent. Without an
	 * intent it only logs a warning.
	 */
	public void callUs(String taggedName, boolean isCreditCard) {
		AnalyticsTracker
				.getInstance()
				.trackState("CallUs", taggedName, "");

		Intent intent = IntentFactory.INSTANCE.createCallUsIntent();
		if (intent != null) {
			startActivity(intent);
		}
		else {
            Logger.logWarning(this, "CallUsIntents == null");
		}
	}

	/**
	 * Recursively frees views: it clears each background's callback, then handles the view by
	 * type. Button and AdapterView are tested before TextView and ViewGroup, their superclasses,
	 * so an AdapterView loses its adapter but its children are not walked. Plain groups are walked
	 * and then emptied.
	 */
	public void unbindDrawables(View view) {
		if (view != null) {
			try {
				if (view.getBackground() != null) {
					view.getBackground().setCallback(null);
				}
				if (view instanceof ImageView) {
					((ImageView) view).setImageBitmap(null);
				} else if (view instanceof Button) {
					view.setOnClickListener(null);
				} else if (view instanceof AdapterView<?>) {
					((AdapterView<?>) view).setAdapter(null);
				} else if (view instanceof TextView) {
					view.setOnClickListener(null);
				} else if (view instanceof ViewGroup) {
					ViewGroup viewGroup = (ViewGroup) view;
					for (int i = 0; i < viewGroup.getChildCount(); i++) {
						unbindDrawables(viewGroup.getChildAt(i));
					}
					viewGroup.removeAllViews();
				} else {
					view.invalidate();
				}
			} catch (Exception ex) {
                Logger.logError(tag, ex.getMessage(), ex);
            }
		}
	}

	@SuppressLint("InflateParams")
	@Override
	public void setContentView(int resourceId) {
		contentView = getLayoutInflater().inflate(R.layout.activity_main, null);
		FrameLayout content = contentView.findViewById(R.id.activity_content);
		getLayoutInflater().inflate(resourceId, content, true);
		super.setContentView(contentView);
		unbinder = ButterKnife.bind(this);
		setSupportActionBar(toolbar);
		setBackNavigation();
	}

	@SuppressLint("InflateParams")
	@Override
	public void setContentView(View view) {
		contentView = getLayoutInflater().inflate(R.layout.activity_main, null);
		FrameLayout content = contentView.findViewById(R.id.activity_content);
		content.addView(view, 0);
		super.setContentView(contentView);
		unbinder = ButterKnife.bind(this);
		setSupportActionBar(toolbar);
		setBackNavigation();
	}

	/**
	 * Besides the back icon and labels, taps on the navigation icon run onNavigationClick, which
	 * calls onBackPressed.
	 */
	public void setupToolbarBack() {
		Toolbar toolbar = findViewById(R.id.toolbar);
		if (toolbar != null) {
			toolbar.setNavigationIcon(R.drawable.ic_toolbar_arrow_back);
			toolbar.setContentDescription(getTitle());
			toolbar.setNavigationContentDescription("Back");
			toolbar.setNavigationOnClickListener(this::onNavigationClick);
		}
	}

    /**
     * Applies the dark or the standard bank style; onCreate passes the stored preference flag
     * here.
     */
    public void setTheme(boolean isDarkTheme) {
        if (isDarkTheme) {
            setTheme(R.style.AppTheme_Dark_Bank);
        }
        else {
            setTheme(R.style.AppTheme_Bank);
        }
    }

	public void setConsentListener(ConsentListener listener){
		consentListener = listener;
	}

    public ConsentListener getConsentListener(){
	    return consentListener;
    }

	/** The screen told of the option picked in a CustomUserConsentDialog (its userRequestType). */
	public void setSelectionListener(CustomDialogSelectionListener listener) {
		selectionListener = listener;
	}

	public CustomDialogSelectionListener getSelectionListener() {
		return selectionListener;
	}

	// Announces the text through the accessibility service after the given delay
	public void announceAccessibility(String text, long delayMS) {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					if (text != null) {
						AccessibilityManager accessibilityManager = (AccessibilityManager) getSystemService(ACCESSIBILITY_SERVICE);
						if (accessibilityManager != null && accessibilityManager.isEnabled()) {
							AccessibilityEvent event = AccessibilityEvent.obtain();
							event.setEventType(AccessibilityEvent.TYPE_ANNOUNCEMENT);
							event.setClassName(getClass().getName());
							event.setPackageName(getPackageName());
							event.getText().add(text);
							accessibilityManager.sendAccessibilityEvent(event);
						}
					}
				}
				catch (Exception e) {
                    Logger.logError(tag, "announceTextForAccessibility", e);
                }
			}
		}, delayMS);
	}

	/**
	 * Used by handleError and showError for code "1000". It shows the error dialog whose OK button
	 * logs out.
	 */
	static void forwardError(BaseActivity activity, ServiceError error) {
		activity.showErrorOnUiThread(error);
	}

	// ChallengeView, for the challenge fragments (rdsn.BaseFragment2) hosted by these screens:
	// each call goes to this screen's own member of the same role.
	@Override
	public void addFragment(Fragment fragment, boolean addToBackStack) {
		showFragment(fragment, addToBackStack);
	}

	@Override
	public void callAlly(String number, boolean confirm) {
		// The confirm flag is passed as callUs's isCreditCard argument.
		callUs(number, confirm);
	}

	@Override
	public void callAllyFrom(Activity activity, String number) {
		callSupport(activity, number);
	}

	@Override
	public void dismissProgress() {
		hideProgress();
	}

	@Override
	public void popBackStack() {
		getSupportFragmentManager().popBackStack();
	}

	@Override
	public void popBackStackByName(String name) {
		// Flags 0 pops back to the named entry and keeps it. popBackStackInclusive below pops that
		// entry too.
		getSupportFragmentManager().popBackStack(name, 0);
	}

	@Override
	public void popBackStackInclusive(String name) {
		getSupportFragmentManager().popBackStack(name, FragmentManager.POP_BACK_STACK_INCLUSIVE);
	}

	@Override
	public void refreshFocus() {
		// Sends the focused view a focus event again, so an accessibility service reads it once
		// more.
		if (getCurrentFocus() != null) {
			getCurrentFocus().sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
		}
	}

	@Override
	public void reportError(String title, String message) {
		// Shown with the call button and this activity as host.
		showError(title, message, null, true, this);
	}

	@Override
	public void setToolbarElevation() {
		if (toolbar != null) {
			toolbar.setElevation(getResources().getDimension(R.dimen.elevation_toolbar));
		}
	}

	@Override
	public void resetToolbarElevation() {
		if (toolbar != null) {
			toolbar.setElevation(0);
		}
	}

	@Override
	public void setTitleIfNotEmpty(CharSequence title) {
		// setTitleText skips only a null title, so an empty title is still applied.
		setTitleText(title);
	}

	@Override
	public void showDialog(String title, String message, String buttonText, DialogInterface.OnClickListener listener) {
		showSimpleAlert(title, message, buttonText, listener);
	}

	@Override
	public void showDialogOnUi(String title, String message, String positiveText, String negativeText,
							   DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
		showDialog(title, message, positiveText, negativeText, positiveListener, negativeListener);
	}

	@Override
	public void showConfirmOnUi(String title, String message, String positiveText, String negativeText,
								DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
		showAlert(title, message, positiveText, negativeText, positiveListener, negativeListener);
	}

	@Override
	public void showErrorDialogWithIcon(String title, String message, Drawable icon, boolean cancelable, Activity activity) {
		showError(title, message, icon, cancelable, activity);
	}

	@Override
	public void showServerError(ServiceError error) {
		handleError(error);
	}

	/** Shows a server's error answer (its title and text) in the app's information dialog. */
	public void showAPIError(APIError error) {
		AppManager.displayErrorDialog(error, this);
	}

	/** Puts a screen's own title back on the toolbar (the drawer screens call it as they show). */
	public void resetDrawerTitle(String title) {
		setTitleText(title);
	}

	/** The drawer's help button: opens the help and FAQ screen on its list of sections. */
	public void handleHelpAndFAQ(String label) {
		showHelpAndFragment(0, label);
	}

	/** Opens the help and FAQ screen on a section (counted from 1; 0 the list), naming the calling screen. */
	public void showHelpAndFragment(int section, String parent) {
		// The calling screen's label goes under the "Is the parent fragment Section" extra. The
		// screen starts only when the factory returns an intent.
		Intent intent = IntentFactory2.INSTANCE.createHelpIntent(section);
		if (intent != null) {
			intent.putExtra("Is the parent fragment Section", parent);
			startActivity(intent);
		}
	}

}
