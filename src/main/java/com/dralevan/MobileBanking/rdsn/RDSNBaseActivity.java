/*
 * Abstract base activity that gives screens one shared set of UI services: progress dialogs, alert
 * and error dialogs, snackbars with spoken announcements, keyboard control, toolbar and fragment
 * helpers, phone-call shortcuts and logout. The `state` field is set in onResume and onDestroy,
 * and every dialog path reads it, so nothing is shown once the activity is destroyed. Most public
 * entry points hand their work to runOnUiThread, so callers may use them from background threads.
 * Service errors take one of two paths. Code "1000" leads to a single-button dialog whose OK logs
 * the user out. Any other code leads through analytics to an error dialog that can offer a call
 * button. onCreate must run before any helper, because it binds the views and takes `focusHelper`
 * and `sessionManager` from the app component.
 */
package com.dralevan.MobileBanking.rdsn;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.managers.EnvironmentSettings;
import com.dralevan.MobileBanking.utilities.SecurePreferences;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.material.snackbar.Snackbar;

import analytics.AnalyticsEvent;
import app.alerts.Dialogs;
import app.auth3.AppSession;
import tooltip2.CoachMarkManagerImpl;
import app.di8.AppComponent;
import app.extensions.StringExtensionsKt;
import app.intent.IntentFactory;
import app.intent.IntentFactory2;
import app.intent.LoginIntentFactory;
import app.account.support.Logger;
import app.bank.data.AuthenticationResponse;
import app.bank.data.ServiceError;
import app.assets.NavigationHelper;
import app.connection2.HttpMethod;
import app.connection2.WebService;
import app.rx.SchedulerTransformers;
import app.session3.SessionActivity;
import app.format.TextFormatUtils;
import app.tracking2.AnalyticsTracker;
import app.util3.HtmlUtils;
import uk.co.ixrivan.mobilesdk.Config;
import uk.co.ixrivan.mobilesdk.Monitor;
import app.injection2.UserInfoStore;

import java.util.Objects;

/**
 * Subclasses supply the layout through getLayoutResId. That layout needs the ids toolbar, rootview
 * and progress_bar_view, which ButterKnife binds, and container, which the fragment helpers
 * replace and query.
 */
public abstract class RDSNBaseActivity extends SessionActivity implements ChallengeView, FragmentManager.OnBackStackChangedListener {

    private static final String TAG = "RDSNBaseActivity";

    /**
     * Starts as PAUSED. onResume sets RESUMED and onDestroy sets DESTROYED. The dialog methods
     * compare against DESTROYED before calling show.
     */
    public enum LifecycleState {
        PAUSED,
        RESUMED,
        DESTROYED
    }

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rootview)
    View mRootView;
    @BindView(R.id.progress_bar_view)
    View progressBarView;

    /**
     * Handle returned by ButterKnife.bind in onCreate; onDestroy releases it.
     */
    private Unbinder unbinder;
    /**
     * The one modal progress dialog this activity owns. showProgress replaces it, and
     * dismissProgress and onDestroy set it back to null.
     */
    private ProgressDialog progressDialog;
    private LifecycleState state = LifecycleState.PAUSED;
    /**
     * Taken from the app component in onCreate. applyKeyboardFocus reads it, so refreshFocus
     * relies on onCreate having run.
     */
    private CoachMarkManagerImpl focusHelper;
    /**
     * Scheduler transformers from the app component, exposed to subclasses and not used in this
     * class.
     */
    protected SchedulerTransformers sessionManager;

    /** Alt Number */
    private boolean useAltNumber = false;

    /**
     * Registered in onCreate as a back-stack listener. It does nothing here, so subclasses
     * override it to react to fragment pops and pushes.
     */
    @Override
    public void onBackStackChanged() {
    }

    @Override
    public void showDialog(String title, String message, String positiveButton,
                           DialogInterface.OnClickListener okClickListener) {
        // Hands the work to runOnUiThread, which runs the lambda at once on the UI thread or posts
        // it from any other thread.
        runOnUiThread(() -> showSimpleDialog(title, message, positiveButton, okClickListener));
    }

    @Override
    public void showSnackbarMessage(String message) {
        // Anchors the snackbar to the root view bound in onCreate.
        showSnackbar2(mRootView, message);
    }

    protected void showSnackbar2(View view, String message) {
        // A finishing activity gets neither a snackbar nor the spoken announcement, because this
        // return comes before the try/finally.
        if (isFinishing()) {
            return;
        }
        try {
            final Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
            View snackbarView = snackbar.getView();
            snackbarView.setBackground(getDrawable(R.drawable.background_snackbar));

            // Recolours the Material snackbar's own text view using a theme attribute, so the text
            // colour follows the active light or dark theme.
            TextView textView = snackbarView.findViewById(R.id.snackbar_text);
            textView.setTextColor(
                    HtmlUtils.resolveColorInt(view.getContext(), R.attr.snackBarTextColor));

            snackbar.show();
        } catch (Exception e) {
            // Any failure while building or styling the snackbar is logged rather than thrown, and
            // the finally block still announces the message.
            Logger.logException(e);
        } finally {
            // Posts the message for accessibility 2000 ms later, whether or not the snackbar was
            // shown.
            announceForAccessibility(message, 2000);
        }
    }

    /**
     * Sends a TYPE_ANNOUNCEMENT event carrying the message, but only when the accessibility
     * manager exists and is enabled; a null message is ignored. The no-argument Handler binds to
     * the calling thread's Looper, so this must be called from a Looper thread such as the UI
     * thread.
     */
    private void announceForAccessibility(final String message, long delayMillis) {
        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                try {
                    if (message != null) {
                        AccessibilityManager manager =
                                (AccessibilityManager) getSystemService(ACCESSIBILITY_SERVICE);
                        if (manager != null && manager.isEnabled()) {
                            AccessibilityEvent event = AccessibilityEvent.obtain();
                            event.setEventType(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                            // The class and package name identify this activity as the source of
                            // the announcement.
                            event.setClassName(getClass().getName());
                            event.setPackageName(getPackageName());
                            event.getText().add(message);
                            manager.sendAccessibilityEvent(event);
                        }
                    }
                } catch (Exception e) {
                    Logger.logError(TAG, "announceTextForAccessibility", e);
                }
            }
        }, delayMillis);
    }

    @Override
    public void showDialogOnUi(String title, String message, String positiveButton,
                                 String negativeButton,
                                 DialogInterface.OnClickListener okClickListener,
                                 DialogInterface.OnClickListener cancelClickListener) {
        // The arguments are reordered for showOkCancelDialog, which takes each button label next
        // to its listener.
        runOnUiThread(() -> showOkCancelDialog(title, message, positiveButton, okClickListener,
                negativeButton, cancelClickListener));
    }

    @Override
    public void showConfirmOnUi(String title, String message, String positiveButton,
                                String negativeButton,
                                DialogInterface.OnClickListener okClickListener,
                                DialogInterface.OnClickListener cancelClickListener) {
        // Unlike showDialogOnUi, the target dialog shows the message as plain text and passes null
        // listeners on unchanged.
        runOnUiThread(() -> showConfirmDialog(title, message, positiveButton, okClickListener,
                negativeButton, cancelClickListener));
    }

    /**
     * Always throws away any current dialog and builds a new one, so calling this again while a
     * dialog is up changes its message. A null message becomes "Loading...". The dialog is not
     * cancelable unless `cancel` is true. It is shown only while the activity is neither finishing
     * nor DESTROYED.
     */
    public void showProgress(boolean cancel, String loadingMessage) {
        //Close our current progress dialog
        if (progressDialog != null) {
            // Dismissing before replacing means the old dialog's window is not left on screen with
            // no reference to it.
            progressDialog.dismiss();
            progressDialog = null;
        }
        //Create the progress dialog
        progressDialog = new ProgressDialog(this);
        //We don't want our progress dialog to be cancelled
        progressDialog.setCancelable(false);
        //Set a loading message
        if (loadingMessage == null) {
            progressDialog.setMessage("Loading...");
        } else {
            progressDialog.setMessage(loadingMessage);
        }
        //Unless our cancel flag is set
        if (cancel) {
            progressDialog.setCancelable(true);
        }
        //Show it unless were finish()ing or DESTROYED or anything like that
        if (!isFinishing() && state != LifecycleState.DESTROYED) {
            try {
                progressDialog.show();
            } catch (RuntimeException e) {
                Logger.logException(e);

            }
        }
    }

    /**
     * Builds a dialog only when none exists or the current one is hidden. If a dialog is already
     * showing, this call changes nothing. For example, after showProgress(false, "Logging
     * out..."), calling showProgress(true) keeps the logout text and leaves the dialog
     * non-cancelable. Only isFinishing is checked before showing.
     */
    @Override
    public void showProgress(boolean cancel) {

        //Check to see if we've got a dialog and it's displayed
        if (progressDialog == null || !progressDialog.isShowing()) {
            //Create the progress dialog
            progressDialog = new ProgressDialog(this);
            //The caller decides whether it can be cancelled
            progressDialog.setCancelable(cancel);
            //Set a loading message
            progressDialog.setMessage(getString(R.string.activity_progress_loading));
            //Show it unless we're finish()ing
            if (!isFinishing()) {
                try {
                    progressDialog.show();
                } catch (RuntimeException e) {
                    Logger.logException(e);
                }
            }
        }
    }

    /**
     * Two-button dialog whose message is parsed as HTML. An empty label falls back to the ok or
     * cancel string resource. A null listener falls back to dismiss for the positive button and
     * cancel for the negative one. The dialog is made non-cancelable, so back and outside taps do
     * not close it.
     */
    private void showOkCancelDialog(String title, String message, @Nullable String positiveButton,
                                    @Nullable DialogInterface.OnClickListener okClickListener, @Nullable String negativeButton,
                                    @Nullable DialogInterface.OnClickListener cancelClickListener) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(title);

        SpannableString messageSpannable = new SpannableString(message);
        alertDialogBuilder.setMessage(StringExtensionsKt.fromHtml2(messageSpannable.toString()));

        if (TextUtils.isEmpty(positiveButton)) {
            positiveButton = getString(R.string.ok);
        }

        if (okClickListener == null) {
            okClickListener = RDSNBaseActivity::dismissDialogOnClick;
        }
        alertDialogBuilder.setPositiveButton(positiveButton, okClickListener);

        if (TextUtils.isEmpty(negativeButton)) {
            negativeButton = getString(R.string.cancel);
        }

        if (cancelClickListener == null) {
            cancelClickListener = RDSNBaseActivity::cancelDialogListener;

        }
        alertDialogBuilder.setNegativeButton(negativeButton, cancelClickListener);


        final Dialog dialog = alertDialogBuilder.create();
        // Once back and outside taps are disabled, only the two buttons close the dialog.
        dialog.setCancelable(false);

        if (!isFinishing() &&
                state != LifecycleState.DESTROYED) {
            try {
                dialog.show();
            } catch (RuntimeException e) {
                Logger.logException(e);
            }
        }
    }

    /**
     * dismiss closes the dialog without firing its cancel listener.
     */
    private static void dismissDialogOnClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * cancel fires any cancel listener before the dialog is dismissed.
     */
    private static void cancelDialogListener(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    @Override
    public void showError(ServiceError error, DialogInterface.OnClickListener okClickListener) {
        // The anonymous Runnable copies the error into its own field through withError and then
        // passes itself to runOnUiThread.
        runOnUiThread(new Runnable() {
            ServiceError error;

            Runnable withError(ServiceError error) {
                this.error = error;
                return this;
            }

            @Override
            public void run() {
                // Any loading dialog is cleared first, so the error is not drawn under a spinner.
                dismissProgress();
                if (!isFinishing()) {
                    // Code "1000" takes the server-error path, whose OK button logs out. A null
                    // code skips that path.
                    if (error.getCode() != null && error.getCode().equals("1000")) {
                        showServerErrorOnUi(error);
                    } else {
                        // The error's isFatal flag is passed as the call flag, so fatal errors get
                        // a call button. The caller's listener handles the other button, which
                        // keeps its default label.
                        showErrorDialogFull(error.getTitle(), error.getMessage(), null, error.isFatal(), RDSNBaseActivity.this, okClickListener, null);
                    }
                }
            }
        }.withError(error));
    }

    @Override
    public void callAllyFrom(Activity activity, String phoneNumber) {
        if (activity != null) {
            // The analytics detail joins the calling activity's canonical class name and the
            // number with "|". With a null activity, tracking is skipped but dialing still
            // happens.
            String actionDetail = activity.getClass().getCanonicalName() + "|" + phoneNumber;
            AnalyticsTracker.getInstance().trackAction(actionDetail, "Call Acme");
        }

        // An empty or null number falls back to the digits-only environment number.
        NavigationHelper.dial(this, TextUtils.isEmpty(phoneNumber)
                ? getPhoneNumber()
                : phoneNumber);
    }

    private void callAllyFromDialog(Activity activityContext, DialogInterface dialog, int which) {
        // Passing "" makes callAllyFrom dial the default number from getPhoneNumber.
        callAllyFrom(activityContext, "");
    }

    private static void cancelDialogOnClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    /**
     * Shows a title and message with a Cancel button. An OK button that dials the default number
     * is added only when NavigationHelper reports the number can be dialed. Exceptions from that
     * check are logged, and the dialog still appears with Cancel alone. Finishing is checked on
     * the given activity and destruction on this one.
     */
    private void showCallErrorDialog(final Activity activityContext, String title, String message) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activityContext);
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(message);
        //Only if the user can dial prompt to call
        try {
            if (NavigationHelper.canDial(this, getPhoneNumber())) {
                alertDialogBuilder.setPositiveButton("OK", (dialog, which) ->
                        callAllyFromDialog(activityContext, dialog, which));
            }
        } catch (ActivityNotFoundException e) {
            Logger.logError("ActivityNotFoundException", e.getMessage(), e);
        } catch (Exception e) {
            Logger.logError("Exception", e.getMessage(), e);
        }

        alertDialogBuilder.setNegativeButton("Cancel", (dialog, which) ->
                cancelDialogOnClick(dialog, which));

        if (!activityContext.isFinishing() &&
                state != LifecycleState.DESTROYED) {
            try {
                alertDialogBuilder.show();

            } catch (RuntimeException e) {
                Logger.logException(e);

            }
        }
    }

    private String getPhoneNumber() {
        // Picks the credit-card or bank number from EnvironmentSettings according to useAltNumber.
        String phoneNumber = useAltNumber ?
                EnvironmentSettings.getCreditCardPhone() :
                EnvironmentSettings.getBankPhone();

        // Keeps only digits and dots. For example, "(555) 123-4567" becomes "5551234567".
        return phoneNumber.replaceAll("[^0-9.]", "");
    }

    /**
     * Error dialog with an HTML message and an optional icon. When `call` is true, the positive
     * slot holds a call button that runs callAllyFromError. The `positiveButtonText` label and
     * `okClickListener` go in the negative slot. An empty label becomes the ok string, and a null
     * listener cancels the dialog. The progress dialog is dismissed before this dialog is shown.
     */
    private void showErrorDialogWithCall(final Activity activityContext, final String title,
                                         String message,
                                         Drawable icon, boolean call,
                                         String positiveButtonText,
                                         DialogInterface.OnClickListener okClickListener) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activityContext);

        alertDialogBuilder.setTitle(title);

        SpannableString messageSpannable = new SpannableString(message);
        alertDialogBuilder.setMessage(StringExtensionsKt.fromHtml2(messageSpannable.toString()));
        if (icon != null) {
            alertDialogBuilder.setIcon(icon);
        }
        if (call) {
            // Reset so that getPhoneNumber returns the bank number for any call started from this
            // dialog.
            useAltNumber = false;
            alertDialogBuilder.setPositiveButton(getString(R.string.navigation_call_ally), (dialog, which) ->
                    callAllyFromError(activityContext, title, dialog, which));
        }

        if (TextUtils.isEmpty(positiveButtonText)) {
            positiveButtonText = getString(R.string.ok);
        }

        if (okClickListener == null) {
            okClickListener = (dialog, which) -> cancelDialogFromError(dialog, which);
        }
        alertDialogBuilder.setNegativeButton(positiveButtonText, okClickListener);

        final AlertDialog alertDialog = alertDialogBuilder.create();
        // Text sizes are applied in the show listener, when the dialog's buttons and text views
        // are in place.
        alertDialog.setOnShowListener(dialog -> setDialogTextSizes(alertDialog, dialog));

        alertDialog.setCancelable(false);

        dismissProgress();

        if (!activityContext.isFinishing() &&
                state != LifecycleState.DESTROYED) {
            try {
                alertDialog.show();
            } catch (RuntimeException e) {
                Logger.logException(e);
            }
        }
    }

    private void callAllyFromError(final Activity activityContext, final String title,
                                   DialogInterface dialog,
                                   int which) {
        try {
            // A logged-in user gets a second dialog showing the bank number, through
            // reportErrorWithCall. Otherwise callAlly starts a call intent directly, passing false
            // as its call flag.
            if (AllyBankApplication.isLoggedInFlag()) {
                reportErrorWithCall(getString(R.string.navigation_call_ally), getString(R.string.navigation_call_ally_bank_number), activityContext);
            } else {
                callAlly(title, false);
            }
        } catch (Exception e) {
            // Any failure is logged, and the user is sent to the bank-number dialog instead.
            Logger.logError(TAG, e.getMessage(), e);
            //fall back to the dialog with the bank number
            reportErrorWithCall(getString(R.string.navigation_call_ally), getString(R.string.navigation_call_ally_bank_number), activityContext);
        }

    }

    private static void cancelDialogFromError(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    /**
     * Sets both buttons, the message and the title to 17 dip. The message and title lookups are
     * checked for null before they are resized.
     */
    private static void setDialogTextSizes(AlertDialog dialog, DialogInterface dialogInterface) {
        dialog.getButton(Dialog.BUTTON_POSITIVE)
                .setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);

        dialog.getButton(Dialog.BUTTON_NEGATIVE)
                .setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);

        TextView message = dialog.findViewById(android.R.id.message);
        if (message != null) {
            message.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        }

        TextView title = dialog.findViewById(android.R.id.title);
        if (title != null) {
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        }
    }

    @Override
    public void reportError(String title, String message) {
        // Uses this activity both for analytics and as the dialog's context.
        reportErrorWithCall(title, message, this);
    }

    private void startLogoutActivity() {
        // Asks the login intent factory for an intent carrying the "LOG_USER_OUT" action. A null
        // intent starts nothing.
        Intent intent = LoginIntentFactory.INSTANCE.createLoginActionIntent("LOG_USER_OUT");
        if (intent != null) {
            startActivity(intent);
        }
    }

    private void reportErrorWithCall(String title, String message, Activity context) {
        // The analytics page view is recorded on the calling thread. The dialog itself is built on
        // the UI thread.
        AnalyticsTracker.getInstance().trackPageView(title, message, AnalyticsEvent.USER_ERROR, context);
        runOnUiThread(() -> showCallErrorDialog(context, title, message));
    }

    /**
     * Same routing as showError, except that errors without code "1000" get the default error
     * dialog with no caller listener. The call button still depends on isFatal.
     */
    @Override public void showServerError(ServiceError error) {
        runOnUiThread(new Runnable() {
            ServiceError error;

            Runnable withError(ServiceError error) {
                this.error = error;
                return this;
            }

            @Override
            public void run() {
                dismissProgress();
                if (!isFinishing()) {
                    if (error.getCode() != null && error.getCode().equals("1000")) {
                        showServerErrorOnUi(error);
                    } else {
                        showErrorDialog(error, RDSNBaseActivity.this);
                    }
                }
            }
        }.withError(error));
    }

    private void showServerErrorOnUi(ServiceError error) {
        // When called from the runnables above it is already on the UI thread, so runOnUiThread
        // runs the dialog at once.
        runOnUiThread(() -> showServerErrorDialog(error));
    }

    /**
     * The dialog is cancelled first. Logout is skipped when the activity's simple class name
     * equals "LoginActivity", ignoring case.
     */
    private void onLogoutConfirmed(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
        // The comparison uses the runtime subclass name, so any subclass whose simple name differs
        // from "LoginActivity" logs out.
        if (!getClass().getSimpleName().equalsIgnoreCase("LoginActivity")) {
            logout();
        }
    }

    /**
     * Single-button dialog with a plain-text title and message taken from the error. Its OK button
     * runs onLogoutConfirmed. It is not cancelable, and only DESTROYED is checked here, because
     * its callers already check isFinishing.
     */
    private void showServerErrorDialog(ServiceError error) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(error.getTitle());

        alertDialogBuilder.setMessage(error.getMessage());

        alertDialogBuilder.setPositiveButton("OK", this::onLogoutConfirmed);

        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setOnShowListener(dialog -> setDialogTextSizesOnShow(alertDialog, dialog));

        alertDialog.setCancelable(false);

        if (state != LifecycleState.DESTROYED) {
            try {
                alertDialog.show();
            } catch (RuntimeException e) {
                Logger.logException(e);
            }
        }
    }

    /**
     * Applies the same 17 dip sizing as setDialogTextSizes to the server-error dialog.
     */
    private static void setDialogTextSizesOnShow(AlertDialog dialog, DialogInterface dialogInterface) {
        dialog.getButton(Dialog.BUTTON_POSITIVE)
                .setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);

        dialog.getButton(Dialog.BUTTON_NEGATIVE)
                .setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);

        TextView message = dialog.findViewById(android.R.id.message);
        if (message != null) {
            message.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        }

        TextView title = dialog.findViewById(android.R.id.title);
        if (title != null) {
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        }
    }

    public void logout() {
        // Shows a non-cancelable "Logging out..." dialog while the logout runs.
        showProgress(false, "Logging out...");

        AnalyticsTracker.getInstance().trackAction("NewBaseActivity", "Log Out");
        // The logout steps run on a new worker thread rather than the UI thread.
        new Thread(RDSNBaseActivity.this::performLogout).start();
    }

    /**
     * Runs on the worker thread started by logout. Looper.prepare gives that thread a Looper
     * before any progress calls are made. Because the launch is in finally, the login intent is
     * started on the UI thread even when hiding the progress throws.
     */
    private void performLogout() {
        Looper.prepare();
        try {
            Dialogs.hideProgress();
            dismissProgress();
        } catch (Exception e) {
            Logger.logError("Exception", e.getMessage(), e);
        } finally {
            runOnUiThread(this::startLogoutActivity);
        }
    }

    @Override
    public void dismissProgress() {
        // Does nothing while the activity is finishing or when the dialog is not showing. In that
        // case the field keeps its reference, and showProgress(boolean) later replaces it.
        if (progressDialog != null && !isFinishing() && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    protected boolean checkPlayServices() {
        GoogleApiAvailability googleAvailability = GoogleApiAvailability.getInstance();
        int availabilityCode = googleAvailability.isGooglePlayServicesAvailable(getApplicationContext());
        if (availabilityCode != ConnectionResult.SUCCESS) {
            // Any result other than SUCCESS shows the Play Services error dialog with request code
            // 1972 and reports false.
            googleAvailability.getErrorDialog(this, availabilityCode, 1972).show();
            return false;
        }
        // On success, logs the availability code's error string.
        Logger.logInfo(this, googleAvailability.getErrorString(availabilityCode));
        return true;
    }

    private void showErrorDialog(ServiceError error, Activity context) {
        // Passes null for the icon and uses isFatal as the call flag.
        showErrorDialogWithIcon(error.getTitle(), error.getMessage(), null, error.isFatal(), context);
    }

    @Override public void showErrorWithIcon(ServiceError error, Activity context, Drawable icon) {
        showErrorDialogWithIcon(error.getTitle(), error.getMessage(), icon, error.isFatal(), context);
    }

    @Override public void showErrorDialogWithIcon(String title, String message, Drawable icon, boolean call, Activity context) {
        // Passes null for the listener and the label, so the dialog's button gets the ok text and
        // cancels the dialog.
        showErrorDialogFull(title, message, icon, call, context, null, null);
    }

    /**
     * Records an analytics page view on the calling thread, then builds the dialog on the UI
     * thread. The final `iconText` argument is used as the label of the dialog's button, and
     * `listener` is attached to that same button.
     */
    public void showErrorDialogFull(String title, String message, Drawable icon, boolean call, Activity context, DialogInterface.OnClickListener listener, String iconText) {
        AnalyticsTracker.getInstance().trackPageView(title, message, AnalyticsEvent.USER_ERROR, context);
        runOnUiThread(() -> showErrorDialogWithCall(context, title, message, icon, call, iconText, listener));

    }

    /**
     * Single-button dialog with a plain-text message and a label that defaults to the ok string. A
     * null listener is passed on to the builder. AlertDialog buttons dismiss the dialog by
     * themselves, so the dialog still closes.
     */
    private void showSimpleDialog(String title, String message, String positiveText, DialogInterface.OnClickListener okClickListener) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(message);

        if (TextUtils.isEmpty(positiveText)) {
            positiveText = getString(R.string.ok);
        }

        alertDialogBuilder.setPositiveButton(positiveText, okClickListener);
        Dialog dialog = alertDialogBuilder.create();
        dialog.setCancelable(false);

        if (!isFinishing() &&
                state != LifecycleState.DESTROYED) {
            try {
                dialog.show();
            } catch (RuntimeException e) {
                Logger.logException(e);
            }
        }
    }

    /**
     * Two-button dialog with a plain-text message. Empty labels fall back to ok and cancel, and
     * listeners are passed on as given, including null.
     */
    private void showConfirmDialog(String title, String message, String positiveText, DialogInterface.OnClickListener okClickListener, String negativeText, DialogInterface.OnClickListener cancelClickListener) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(message);

        if (TextUtils.isEmpty(positiveText)) {
            positiveText = getString(R.string.ok);
        }

        alertDialogBuilder.setPositiveButton(positiveText, okClickListener);

        if (TextUtils.isEmpty(negativeText)) {
            negativeText = getString(R.string.cancel);
        }

        alertDialogBuilder.setNegativeButton(negativeText, cancelClickListener);
        Dialog dialog = alertDialogBuilder.create();
        dialog.setCancelable(false);

        if (!isFinishing() &&
                state != LifecycleState.DESTROYED) {
            try {
                dialog.show();
            } catch (RuntimeException e) {
                Logger.logException(e);

            }
        }
    }

    @Override
    public void hideKeyboard(View v) {
        try {
            // A null view is ignored. The keyboard is hidden using the view's window token.
            if (v != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        } catch (Exception e) {
            Logger.logException(e);

        }
    }

    @Override public void showKeyboard(View v) {
        try {
            if (v != null) {
                // The keyboard is requested only if the view accepts focus.
                if (v.requestFocus()) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        // If the input method declines, the window's soft input mode is set to
                        // visible as a fallback.
                        if (!imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT)) {
                            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    @Override public void callAlly(String title, boolean call) {
        // Records a "CallUs" analytics state with the title before the call intent is requested.
        AnalyticsTracker.getInstance().trackState("CallUs", title, "");

        // The call flag goes to the intent factory. A null intent starts nothing.
        Intent phoneIntent = IntentFactory.INSTANCE.createCallIntent(call);
        if (phoneIntent != null) {
            startActivity(phoneIntent);
        }

    }

    @Override public void openAppPage(int appPage) {
        // The page number goes to the intent factory. A null intent starts nothing.
        Intent intent = IntentFactory2.INSTANCE.createAppPageIntent(appPage);
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override public void refreshFocus() {
        // Moved to the UI thread so the Handler below is created on the main Looper.
        runOnUiThread(this::delayedFocusUpdate);
    }

    private void delayedFocusUpdate() {
        // Waits 500 ms before running the focus pass over the content view.
        new Handler().postDelayed(this::applyKeyboardFocus, 500);
    }

    private void applyKeyboardFocus() {
        // Visits the root content view with the coach-mark manager from the app component.
        focusHelper.visit((ViewGroup) findViewById(android.R.id.content));
    }

    @Override public void showProgressBar() {
        runOnUiThread(this::showProgressBarView);
    }

    @Override public void hideProgressBar() {
        runOnUiThread(this::hideProgressBarView);
    }

    @Override public void addFragment(Fragment fragment, boolean isAddToBackStack) {
        FragmentManager fragmentManager = getSupportFragmentManager();

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // Replaces whatever is in the container and tags the fragment with its simple class name.
        fragmentTransaction.replace(R.id.container, fragment, fragment.getClass().getSimpleName());

        if (isAddToBackStack) {
            // The back-stack entry takes the same simple class name, which popBackStackInclusive
            // and popBackStackByName can then match.
            fragmentTransaction.addToBackStack(fragment.getClass().getSimpleName());
        }

        // Allowing state loss avoids an exception when the commit happens after state is saved,
        // but the change may be lost if the activity is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override public void popBackStack() {
        getSupportFragmentManager().popBackStack();
    }

    @Override public void popBackStackInclusive(String tag) {
        // Pops every entry above the named one, and the named entry as well.
        getSupportFragmentManager().popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override public void popBackStackByName(String tag) {
        // Flag 0 pops the entries above the named one and leaves that entry on the stack.
        getSupportFragmentManager().popBackStack(tag, 0);
    }

    @Override public void popAllFragments() {
        final FragmentManager fm = getSupportFragmentManager();
        // Skipped after state is saved.
        if (!fm.isStateSaved()) {
            // popBackStack only queues the pop, so the count does not shrink during the loop. With
            // 3 entries, 3 pop requests are queued and the stack empties.
            for (int i = 0; i < fm.getBackStackEntryCount(); i++) {
                fm.popBackStack();
            }
        }
    }

    @Override public void showMessage(String message) {
        ImageUtils.showToast(this, message);
    }

    @Override public void setCloseNavigation() {
        if (toolbar != null) {
            // The content description gives screen readers a spoken label for the close icon.
            toolbar.setNavigationIcon(R.drawable.ic_toolbar_clear);
            toolbar.setNavigationContentDescription("Close");
        }
    }

    @Override public void setBackNavigation() {
        if (toolbar != null) {
            // Restores the back-arrow icon and its "Back" spoken label.
            toolbar.setNavigationIcon(R.drawable.ic_toolbar_arrow_back);
            toolbar.setNavigationContentDescription("Back");
        }
    }

    @Override public void setSubtitle(final String subtitle) {
        // A null subtitle leaves the current one in place.
        if (toolbar != null && subtitle != null) {
            toolbar.setSubtitle(subtitle);
        }
    }

    @Override public void setTitleIfNotEmpty(CharSequence title) {
        // Null or blank titles are ignored, so the existing title stays.
        if (title != null && !TextFormatUtils.isNullOrBlank(title.toString())) {
            this.setTitle(title);
        }
    }

    @Override public void setToolbarElevation() {
        // Elevation comes from a dimension resource. The toolbar is used directly, so it must
        // already be bound.
        float elevation = getResources().getDimension(R.dimen.elevation_toolbar);
        toolbar.setElevation(elevation);
    }

    @Override public void resetToolbarElevation() {
        if (toolbar != null) {
            toolbar.setElevation(0);
        }
    }

    public Fragment getCurrentFragment() {
        // Returns the fragment currently in the container, or null when the container is empty.
        return getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private boolean onFragmentOptionsItemSelected(MenuItem item) {
        Fragment fragment = getCurrentFragment();
        // Gives the current fragment first chance at a menu item. With no fragment, the result is
        // false.
        return fragment != null && fragment.onOptionsItemSelected(item);
    }

    public void setCustomActionView(View customActionView) {
        // Hides the title and shows the custom view, but only when an action bar is installed.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setCustomView(customActionView);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
        }
    }

    /**
     * Chooses between the dark and light bank styles. onCreate calls it before inflating the
     * layout.
     */
    public void setTheme(boolean isDarkMode) {
        if (isDarkMode) {
            setTheme(R.style.AppTheme_Dark_Bank);
        } else {
            setTheme(R.style.AppTheme_Bank);
        }
    }

    /**
     * Package-private, so only subclasses in this package can supply a different layout.
     */
    int getLayoutResId() {
        return R.layout.activity_toolbar;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the "DARK MODE" secure preference, which defaults to false. The theme is set
        // before setContentView so that the inflated views use it.
        boolean isDarkTheme = SecurePreferences
                .getPreferences(this)
                .getBoolean("DARK MODE", false);
        setTheme(isDarkTheme);

        // Fails fast with a NullPointerException if the application has no component, before any
        // field is set.
        AppComponent component = Objects.requireNonNull(AllyBankApplication.getComponent());
        focusHelper = component.coachMarkManager();
        sessionManager = component.schedulerTransformers();

        setContentView(getLayoutResId());
        // Binding must follow setContentView, because the bound views come from that layout.
        unbinder = ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        // Registers this activity as its own back-stack listener.
        getSupportFragmentManager().addOnBackStackChangedListener(this);
    }

    @Override public void onResume() {
        super.onResume();
        try {
            // The fraud-monitoring SDK is set up only when the user is logged in or timed out. A
            // failure is logged as a warning.
            if (AllyBankApplication.isLoggedInFlag() ||
                    AllyBankApplication.isTimedOutFlag()) {
                initFraudSdk();
            }
        } catch (Exception e) {
            Logger.logWarning(TAG, e);
        }
        // Set after the SDK step, so the state becomes RESUMED even when that step throws.
        state = LifecycleState.RESUMED;
    }

    /**
     * Sets the SDK consumer id to the first available of two values: the stored user info CIF if
     * it is not blank, otherwise the session response's user name. If neither is available the id
     * is null. When no Config exists yet, Monitor.onCreate creates one. The headers sent are those
     * built for a POST request.
     */
    private void initFraudSdk() {
        AuthenticationResponse authResponse = AppSession.getInstance()
                .getAuthManager()
                .getSessionResponse();

        String cif = null;
        if (!TextFormatUtils.isNullOrBlank(UserInfoStore.INSTANCE.getUserInfo().getCif())) {
            cif = UserInfoStore.INSTANCE.getUserInfo().getCif();
        }
        if (cif == null && authResponse != null) {
            cif = authResponse.getUserName();
        }

        Config config = Config.getInstance();
        if (config == null) {
            //need to create
            Monitor.getInstance().onCreate(this);
            config = Config.getInstance();
        }
        config.setConsumerId(cif, getApplicationContext());
        config.setAdditionalHeaders(WebService.createHeaders(HttpMethod.POST), getApplicationContext());
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Marking DESTROYED stops later dialog calls from showing anything.
        state = LifecycleState.DESTROYED;
        // Dismisses any progress dialog still open and clears the field.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        // Releases the ButterKnife view bindings.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void hideProgressBarView() {
        // Hides the inline progress bar bound from progress_bar_view; it is reached through
        // hideProgressBar on the UI thread.
        progressBarView.setVisibility(View.GONE);
    }

    private void showProgressBarView() {
        // Shows the inline progress bar; it is reached through showProgressBar on the UI thread.
        progressBarView.setVisibility(View.VISIBLE);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // The current fragment handles the item first. Otherwise home acts as back, and any other
        // item goes to the superclass.
        if (onFragmentOptionsItemSelected(item)) {
            return true;
        } else if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override public void setTitle(CharSequence title) {
        super.setTitle(title);
        // Sends a window-state-changed event so accessibility services read the new title.
        getWindow().getDecorView().sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
    }
}
