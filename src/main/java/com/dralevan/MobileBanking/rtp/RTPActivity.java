/*
 * Hosts a request-to-pay flow in one fragment container. onCreate builds the container and the
 * toolbar, then routeFromIntent picks the first screen from the intent extras: the settings flow,
 * two-way SMS verify or status, an outage screen, or else an invoice load through the presenter,
 * which calls back into showInvoice. Child screens navigate by calling back into the activity, and
 * every screen change passes through the overridden addFragment. Draft data shared across screens
 * lives in the PaymentDraft sessionStore and the injected SessionState, which the back, timeout
 * and cancel paths clear before returning to landing or finishing. Contact import runs in order:
 * permission result, system contact picker, then a cursor loader that builds a Contact for the
 * add-contact screen.
 */
package com.dralevan.MobileBanking.rtp;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.ContactsContract;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import banking.payment.action.PaymentAction;
import app.di.providers.RtpActivityInjector;
import app.di.providers.InjectedActivity;
import billpay.BillPayService;
import app.payments.Contact;
import app.payments.EmailToken;
import app.payments.PhoneToken;
import calendar.ActivityCalendarCallback;
import analytics.AnalyticsEvent;
import app.format.DateUtils2;
import app.format.TextFormatUtils;
import fraud.FraudBlackbox;
import app.review.ZelleLimitsFragment;
import app.account.support.Logger;
import app.zelle.core.ZelleErrorParser;
import app.payment.PaymentDraft;
import app.payment.RequestMode;
import app.permission.PermissionGroup;
import app.permission.PermissionHelper;
import app.banking.model.MitigationStatusResponse;
import app.banking.model.StatusResponse;
import app.bank.data.ServiceError;
import app.auth3.AppSession;
import app.auth3.PopManager;
import app.zelle.sms.ZelleSmsIneligibleFragment;
import app.factory2.ZelleSmsOutageFragment;
import viewmodel2.ZelleSmsRejectedFragment;
import app.deposit.viewmodel.ZelleSmsStatusFragment;
import zelle.ZelleTwoWaySmsVerifyFragment;
import app.mapping.SessionState;
import app.tracking2.AnalyticsTracker;
import app.util3.HtmlUtils;
import app.transfer2.InboundInvoicePresenter;
import app.transfer2.ZelleNavigationCallbacks;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.data.model.zelleactivity.InboundInvoice;
import com.dralevan.MobileBanking.managers.EnvironmentSettings;
import com.dralevan.calendar.CalendarFragment;
import com.dralevan.common.objects.ApiResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import javax.inject.Inject;

import kotlin.Unit;

/**
 * Acts as the calendar's date callback (onDateSelected), as the loader callback for contact
 * import, as the presenter's invoice view, and as the navigation callback for the outage screen's
 * call and close actions.
 */
public class RTPActivity extends InjectedActivity implements ActivityCalendarCallback, LoaderManager.LoaderCallbacks<Cursor>, InboundInvoicePresenter.InvoiceView, ZelleNavigationCallbacks {

    private static final String TAG = "RTPActivity";
    @Inject
    InboundInvoicePresenter presenter;
    @Inject
    SessionState transactionState;
    @Inject
    ZelleErrorParser flowNavigator;
    @Inject
    BillPayService analytics;
    /**
     * Null until startTimeoutCountdown first runs; every exit path that cancels the flow also
     * cancels it.
     */
    private CountDownTimer timeoutTimer;
    /**
     * One draft for the life of the activity, shared with the screens through getSessionStore;
     * clearAll wipes it on every path back to landing or out of the flow.
     */
    private final PaymentDraft sessionStore = new PaymentDraft(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before routeFromIntent and the analytics call, because both use
        // injected fields (routeFromIntent may reach presenter.loadInvoices).
        initInjection();
        // The Zelle screens are fragments, shown in the container that addFragment fills.
        FrameLayout container = new FrameLayout(this);
        // getCurrentFragment looks screens up by this same id, so the two must stay in step.
        container.setId(R.id.invest_fragment_container);
        setContentView(container);
        // The Zelle toolbar is set first; routeFromIntent usually calls addFragment, which
        // switches the toolbar back to the plain mode.
        setToolbarMode(true);
        setupToolbarBack();
        routeFromIntent();
        analytics.trackAction(PaymentAction.ZelleAction.INSTANCE);
        // Uses the application context rather than the activity.
        FraudBlackbox.INSTANCE.refresh(getApplicationContext());
    }

    /**
     * Checks run in a fixed order and the first match wins: an intent with both twoWay_sms_verify
     * and twoWay_sms_status set opens the verify screen. The verify and status paths call
     * requireNonNull, so a missing payment_id or delivery_token throws; a missing attempts count
     * becomes 0.
     */
    private void routeFromIntent() {
        if (getIntent().getBooleanExtra("FROM_SETTINGS_FLOW", false)) {
            addFragment(RTPContactsFragment.newInstance(RequestMode.SETTINGS), true);
        } else if (getIntent() != null && getIntent().getBooleanExtra("twoWay_sms_verify", false)) {
            addFragment(ZelleTwoWaySmsVerifyFragment.Companion.newInstance(Objects.requireNonNull(getIntent().getStringExtra("payment_id")),
                            getIntent().getIntExtra("attempts", 0)), true);
        } else if (getIntent() != null && getIntent().getBooleanExtra("twoWay_sms_status", false)) {
            addFragment(ZelleSmsStatusFragment.Companion.newInstance(Objects.requireNonNull(getIntent().getStringExtra("payment_id")),
                            Objects.requireNonNull(getIntent().getStringExtra("delivery_token")),
                            getIntent().getIntExtra("attempts", 0)), true);
        } else if (getIntent() != null && getIntent().getBooleanExtra("twoWay_sms_outage", false)) {
            // An outage screen opened from an intent passes false to the outage screen, while the
            // back press from the verify or status screens passes true.
            showOutageScreen(false);
        } else {
            // Landing is not added here; it appears only when the presenter calls showInvoice.
            refreshLanding(true);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets routeFromIntent and the display_interrupt read in
        // showInvoice see the new extras instead of the ones that started the activity.
        setIntent(intent);
        setupToolbarBack();
        routeFromIntent();
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden before any branch, so it closes even when the back press only
        // opens a dialog.
        AmountParser.hideKeyboard(this);
        Fragment fragment = getCurrentFragment();
        // A finished confirmation screen does not go back into the completed flow: the draft is
        // cleared and a fresh landing replaces the whole stack.
        if (fragment instanceof RTPConfirmationFragment || fragment instanceof RequestConfirmationFragment || fragment instanceof SplitConfirmationFragment) {

            getSessionStore().clearAll();
            popAllFragments();
            addFragment(RTPLandingFragment.newInstance(), true);
        } else if (fragment instanceof OowSplashFragment || fragment instanceof OowVerifyFragment
                || fragment instanceof TwoFactorPhoneFragment || fragment instanceof OowVerifyCodeFragment) {

            // On the identity-verification screens, back only asks; leaving happens through the
            // dialog's positive button.
            showCancelWarning();
        } else if (fragment instanceof ZelleTwoWaySmsVerifyFragment || fragment instanceof ZelleSmsStatusFragment) {
            // Back from the SMS verify or status screen opens the outage screen with true, and
            // back from the ineligible screen opens it with false. Either call first empties the
            // stack and the draft.
            showOutageScreen(true);
        } else if (fragment instanceof ZelleSmsIneligibleFragment) {
            showOutageScreen(false);
        } else if (fragment instanceof ZelleSmsRejectedFragment) {
            showLanding();
        } else if (fragment instanceof ZelleSmsOutageFragment) {
            finish();
        } else {
            // With one entry left, popping would leave the container empty, so the activity
            // finishes instead.
            if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                super.onBackPressed();
            } else {
                finish();
            }
        }
    }

    /**
     * Returns null, and logs the exception, when the session lookup throws.
     * onAccessBlockedConfirmed keeps the result and later clears the pending transaction a second
     * time only when it was non-null.
     */
    private PopManager loadSessionOrNull() {
        PopManager popManager = null;
        try {
            popManager = AppSession.getInstance().getBillManager();
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage(), e);
        }
        return popManager;
    }

    /**
     * The stack and draft are cleared before the outage screen is added, so the outage screen ends
     * up as the only entry. Back from it then finishes the activity.
     */
    private void showOutageScreen(boolean fallbackToNative) {
        popAllFragments();
        getSessionStore().clearAll();
        addFragment(ZelleSmsOutageFragment.Companion.newInstance(fallbackToNative), true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_rtp, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the help item is handled here; every other item goes to the base class.
        if (item.getItemId() == R.id.action_help) {
            openAppPage(6);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Every screen change in this activity passes through here, and each one switches to the plain
     * toolbar, so screens that want the custom toolbar must call showZelleToolbar or
     * restoreToolbar afterwards. A landing screen empties the stack first, which leaves it as the
     * single entry, so back from landing finishes.
     */
    @Override
    public void addFragment(Fragment fragment, boolean addToBackStack) {
        setToolbarMode(false);
        if (fragment instanceof RTPLandingFragment) {
            popAllFragments();
        }
        super.addFragment(fragment, addToBackStack);
    }

    /**
     * true hides the standard title and shows the custom toolbar layout; false shows the title and
     * hides the custom view. Nothing happens when there is no action bar.
     */
    public void setToolbarMode(boolean activeZelle) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            if (activeZelle) {
                setTitle(getString(R.string.zelle_content_description));
                actionBar.setDisplayShowTitleEnabled(false);
                actionBar.setCustomView(R.layout.toolbar_custom_zelle);
                actionBar.setDisplayShowCustomEnabled(true);
            } else {
                actionBar.setDisplayShowTitleEnabled(true);
                actionBar.setDisplayShowCustomEnabled(false);
            }
        }
    }

    /**
     * Same effect as showZelleToolbar and restoreToolbar.
     */
    public void resetToolbar() {
        showZelleToolbar();
    }

    /** The request flow's screens sit under the Zelle toolbar. */
    @Override
    public void restoreToolbar() {
        showZelleToolbar();
    }

    /**
     * Maps a step number from a child screen to the next screen, which goes on the back stack.
     * Only steps 4, 26, 27 and 29 use data. Step 4 sets it even when null, while 26 and 27 set it
     * only when it is non-null.
     */
    public void showFragmentForStep(int step, Bundle data) {
        Fragment fragment = null;
        // Any step not listed leaves fragment null and it is still passed to addFragment.
        switch (step) {
            case 4:
                fragment = new FromAccountSelectionRegisteredFragment();
                fragment.setArguments(data);
                break;
            case 8:
                fragment = new RtpAmountFragment();
                break;
            case 11:
                fragment = new ReviewSendFragment();
                break;
            case 13:
                fragment = new RTPConfirmationFragment();
                break;
            case 19:
                fragment = new TwoFactorPhoneFragment();
                break;
            case 20:
                fragment = new OowSplashFragment();
                break;
            case 21:
                fragment = new OowVerifyFragment();
                break;
            case 26:
                fragment = new OowVerifyCodeFragment();
                if (data != null) {
                    fragment.setArguments(data);
                }
                break;
            case 27:
                fragment = new RtpResendOtpFragment();
                if (data != null) {
                    fragment.setArguments(data);
                }
                break;
            case 23:
                fragment = new RTPAmountFragment();
                break;
            case 24:
                fragment = new RtpReviewFragment();
                break;
            case 25:
                fragment = new RequestConfirmationFragment();
                break;
            case 30:
                fragment = ZelleLimitsFragment.Companion.create();
                break;
            case 29:
                fragment = ZelleTwoWaySmsVerifyFragment.Companion.newInstance(data);
                break;
        }
        addFragment(fragment, true);
    }

    /**
     * false does nothing; true asks the presenter for invoices, and the landing screen follows
     * through showInvoice.
     */
    public void refreshLanding(boolean mockSwitch) {
        if (mockSwitch) {
            presenter.loadInvoices();
        }
    }

    public void openDeliveryOptions() {
        // The delivery (send) date is the option chosen here: the date picker opens.
        showCalendarPicker();
    }

    /**
     * Opens the date picker with three bounds. The preselected date is the draft's stored date
     * parsed with display_date_format, or 0 when it is empty or does not parse. The start is today
     * with its time of day dropped. The maximum is 364 days from now.
     */
    public void showCalendarPicker() {
        String displayServiceDate = getSessionStore().getDate();

        long dateInMills = 0;
        // onDateSelected stores dates as "MMMM dd, yyyy", so display_date_format must parse that
        // pattern. If it does not, the stored date is never preselected.
        if (displayServiceDate != null && !displayServiceDate.isEmpty()) {
            String displayFormat = getString(R.string.display_date_format);
            SimpleDateFormat displayDateFormat = new SimpleDateFormat(displayFormat, Locale.US);
            try {
                Date formattedDate = displayDateFormat.parse(displayServiceDate);
                dateInMills = formattedDate.getTime();
            } catch (ParseException exception) {
                Logger.error(this.getClass().getName(), exception.getMessage(), exception);
            }
        }
        String serviceDateFormat = getString(R.string.service_date_format);

        Calendar startDate = Calendar.getInstance();
        SimpleDateFormat serviceDateFormatObj = new SimpleDateFormat(serviceDateFormat, Locale.US);

        Date serviceFormattedTodayDate = null;
        try {
            // Formatting today as yyyy-MM-dd and parsing it back with the service format drops the
            // clock time: at 15:42 the start becomes 00:00 of the same day.
            serviceFormattedTodayDate = serviceDateFormatObj.parse(DateUtils2.formatDate(startDate.getTime(), "yyyy-MM-dd"));
        } catch (ParseException exception) {
            Logger.error(TAG, exception.getMessage(), exception);
        }
        startDate.setTime(serviceFormattedTodayDate);

        // Set the maximum date to 364 days in the future
        Calendar maxDate = Calendar.getInstance();
        // maxDate keeps the current clock time, so it is 364 days ahead at the same hour, unlike
        // the midnight start.
        maxDate.add(Calendar.DAY_OF_YEAR, 364); // Add 364 days to the current date
        addFragment(CalendarFragment.newInstance(null,
                startDate.getTimeInMillis(), // Start date
                dateInMills, // Selected date
                maxDate.getTimeInMillis(),   // Max date
                false,
                getString(R.string.rtp_calendar_title)), true);
    }

    /**
     * Default OK action for showAlertDialog when no listener is given.
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    public void showZelleToolbar() {
        setToolbarMode(true);
    }

    public void resetToolbarNoTitle() {
        setToolbarMode(false);
    }

    /**
     * A MitigationStatusResponse is tested first, so an object that matches both types uses
     * getStatusCode3. A code gives the parser's message under the generic error title, never
     * fatal. A null code, a null response or any other type falls back to the apology error with
     * its own title, message and fatal flag.
     */
    public void showErrorFor(ApiResponse serviceResponse) {
        String code = null;
        if (serviceResponse instanceof MitigationStatusResponse) {
            MitigationStatusResponse errorResult = (MitigationStatusResponse) serviceResponse;
            code = errorResult.getStatusCode3();
        } else if (serviceResponse instanceof StatusResponse) {
            StatusResponse errorResult = (StatusResponse) serviceResponse;
            code = errorResult.getStatusCode2();
        }
        if (code != null) {
            String message = flowNavigator.getErrorMessageForCode(code);
            showErrorMessage(getString(R.string.error_text), message, null, false, this, null, null);
        } else {
            ServiceError error = ServiceError.apologyError();
            showErrorMessage(error.getTitle(), error.getMessage(), null, error.isFatal(), this, null, null);
        }
    }

    /**
     * Each call cancels any earlier timer and replaces the field, so only the latest one fires.
     * The length comes from the environment settings; ticks are ignored.
     */
    public void startTimeoutCountdown() {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        // The tick interval is one second, but only onFinish does anything.
        timeoutTimer = new CountDownTimer(EnvironmentSettings.getOowTimeout(), 1000) {
            public void onTick(long millisUntilFinished) {
            }

            // On expiry the pending transaction is cleared at once, before the user answers the
            // dialog. The dialog's button then clears the draft and the pending state again and
            // finishes.
            public void onFinish() {
                clearPendingTransaction();
                showErrorMessage(getString(R.string.rtp_error_time_exceeded), getString(R.string.zelle_oow_timeout), null, false,
                        RTPActivity.this, this::onTimeoutConfirmed, null);
            }

            private void onTimeoutConfirmed(DialogInterface dialog, int which) {
                sessionStore.clearAll();
                clearPendingTransaction();
                finish();
            }
        };
        timeoutTimer.start();
    }

    public void cancelTimeout() {
        timeoutTimer.cancel();
    }

    @Override
    public void showProgress() {
        showProgress(false);
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
    }

    /**
     * The presenter's loading calls share the same progress dialog as showProgress and
     * hideProgress.
     */
    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    /** The outage screen's call button: the call-us flow with the number it names (componentId). */
    @Override
    public void onNavigate(String link, String componentId) {
        callAlly(componentId, true);
    }

    /** The outage screen has replaced the step that was loading: its progress dialog closes. */
    @Override
    public void onClose() {
        hideProgress();
    }

    /** The flow's screens show (true) or hide (false) the progress dialog through this. */
    public void setLoading(boolean loading) {
        if (loading) {
            showProgress();
        } else {
            hideProgress();
        }
    }

    @Override
    public void showError(ServiceError error) {
        showError(error, null);
    }

    @Override
    public void showGenericError() {
        showError(ServiceError.genericError());
    }

    public void onServiceError(ServiceError error) {

        // The USB_BUS_200 code opens outage screen type 1 only when no screen is shown or landing
        // is current. On any other screen, and for any other code, the base server-error handling
        // runs.
        if (error.getCode().equals("USB_BUS_200") && (getCurrentFragment() == null || (getCurrentFragment() != null && getCurrentFragment() instanceof RTPLandingFragment))) {
            showErrorCode(1);
        } else {
            super.showServerError(error);
        }
    }

    private static void onDialogDismissed(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    /**
     * The type goes to RTPOutageFragment under OUTAGE_TYPE, and the screen is pushed onto the back
     * stack over whatever is showing.
     */
    @Override
    public void showErrorCode(int type) {
        Bundle data = new Bundle();
        data.putInt("OUTAGE_TYPE", type);
        Fragment fragment = new RTPOutageFragment();
        fragment.setArguments(data);
        addFragment(fragment, true);
    }

    /**
     * Shared by the timeout, cancel and access-blocked paths. It only resets the two pending
     * fields; clearAll in onPause wipes the whole state.
     */
    private void clearPendingTransaction() {
        transactionState.setTransactionActive(false);
        transactionState.setPendingTransaction(null);
    }

    private Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.invest_fragment_container);
    }

    /**
     * A pause that is not a finish, such as opening the contact picker, keeps the transaction
     * state so the flow can resume.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (isFinishing()) {
            this.transactionState.clearAll();
        }
    }

    /**
     * Does nothing when there is no current screen, when that screen has no view, or when the
     * tagged view is not an EditText.
     */
    public void onEditTextValueChanged(String editTextViewTag, String value) {
        updateEditTextValue(editTextViewTag, value);
    }

    /** Puts the value into the text field that carries the given tag on the current screen. */
    private void updateEditTextValue(String editTextViewTag, String value) {
        Fragment fragment = getCurrentFragment();
        View field = fragment != null && fragment.getView() != null ? fragment.getView().findViewWithTag(editTextViewTag) : null;
        if (field instanceof EditText) {
            ((EditText) field).setText(value);
        }
    }

    /**
     * The dialog cannot be cancelled, so only its single OK button closes it; without a listener
     * that button just dismisses.
     */
    public void showAlertDialog(String title, String message, RTPActivity activity, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        dialogBuilder.setTitle(title);
        dialogBuilder.setMessage(message);

        String button = getString(R.string.ok_button);

        if (onClickListener == null) {
            dialogBuilder.setNegativeButton(button, (dialog, which) -> dismissDialog(dialog, which));
        } else {
            dialogBuilder.setNegativeButton(button, onClickListener);
        }

        dialogBuilder.setCancelable(false);
        dialogBuilder.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the contacts permission is handled here; once granted, the helper runs
        // pickContactsAfterPermission, which opens the picker. Other request codes go to the base
        // class.
        if(requestCode == PermissionGroup.READ_CONTACTS.getRequestCode()) {
            PermissionHelper.handlePermissionResult(this, PermissionGroup.READ_CONTACTS, grantResults,
                    this::pickContactsAfterPermission, null, true);
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Returns Unit because the permission helper takes a Kotlin function.
     */
    private Unit pickContactsAfterPermission() {
        launchContactPicker();
        return Unit.INSTANCE;
    }

    private void launchContactPicker() {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        // Request code 3 is the one onActivityResult matches for the picked contact.
        startActivityForResult(intent, 3);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The loader starts even when the pick was cancelled or returned no data; the bundle then
        // lacks the PickupContacts key. initLoader reuses an existing loader with id 1, which is
        // why onLoadFinished always destroys it.
        if (requestCode == 3) {
            Bundle bundle = new Bundle();
            if (resultCode == Activity.RESULT_OK && intent != null) {
                if (intent.getData() != null) {
                    bundle.putString("PickupContacts", intent.getData().toString());
                }
            }
            LoaderManager.getInstance(this).initLoader(1, bundle, this);
        } else if (requestCode == 28) {
            cancelTransaction();
        }
    }

    /**
     * Clears the pending transaction and the draft before finishing, so nothing from this flow is
     * left behind.
     */
    public void cancelTransaction() {
        clearPendingTransaction();
        sessionStore.clearAll();
        finish();
    }

    public static Intent createLaunchIntent(Context context) {
        return new Intent(context, RTPActivity.class);
    }

    /**
     * display_interrupt is read in showInvoice, where a missing extra counts as true; an intent
     * from createLaunchIntent therefore behaves like passing true here.
     */
    public static Intent createInterruptIntent(Context context, boolean isInterrupt) {
        Intent intent = new Intent(context, RTPActivity.class);
        intent.putExtra("display_interrupt", isInterrupt);
        return intent;
    }

    /**
     * Passing false gives the same routing as createLaunchIntent, ending in an invoice load.
     */
    public static Intent createSettingsFlowIntent(Context context, boolean fromLinkedSettingsFlow) {
        Intent intent = new Intent(context, RTPActivity.class);
        intent.putExtra("FROM_SETTINGS_FLOW", fromLinkedSettingsFlow);
        return intent;
    }

    public static Intent createOutageIntent(Context context) {
        Intent intent = new Intent(context, RTPActivity.class);
        intent.putExtra("twoWay_sms_outage", true);
        return intent;
    }

    /**
     * routeFromIntent requires paymentId and deliveryToken to be non-null for this route;
     * otherwise requireNonNull throws there.
     */
    public static Intent createSmsStatusIntent(Context context, String paymentId, String deliveryToken, int attempts) {
        Intent intent = new Intent(context, RTPActivity.class);
        intent.putExtra("twoWay_sms_status", true);
        intent.putExtra("payment_id", paymentId);
        intent.putExtra("delivery_token", deliveryToken);
        intent.putExtra("attempts", attempts);
        return intent;
    }

    public static Intent createSmsVerifyIntent(Context context, String paymentId, int attempts) {
        Intent intent = new Intent(context, RTPActivity.class);
        intent.putExtra("twoWay_sms_verify", true);
        intent.putExtra("payment_id", paymentId);
        intent.putExtra("attempts", attempts);
        return intent;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        // Reads the picked contact's URI placed in the bundle by onActivityResult.
        String selectedUri = bundle.getString("PickupContacts", "");
        return new CursorLoader(this, Uri.parse(selectedUri), null, null, null, null);
    }

    /**
     * Only the cursor's first row is used. Its _id drives three more queries, for names, phone
     * numbers and email addresses, and the resulting Contact is shown on the add-contact screen.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {

        if (cursor == null) {
            LoaderManager.getInstance(this).destroyLoader(1);
            return;
        }

        Logger.debug(TAG, "cursor.getCount() " + cursor.getCount());
        if (cursor.moveToFirst()) {
            Contact contact = null;

            contact = new Contact();
            ContentResolver resolver = getContentResolver();

            String id = cursor.getString(cursor.getColumnIndex("_id"));
            String[] projection = {ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, id};
            // Matches structured-name rows for this contact. The array named projection is passed
            // as the selection arguments, and its MIME type and id fill the two placeholders in
            // that order.
            String selection = ContactsContract.Data.MIMETYPE + " = ? AND " + ContactsContract.CommonDataKinds.StructuredName.CONTACT_ID + " = ?";

            Cursor nameCursor = getContentResolver().query(ContactsContract.Data.CONTENT_URI, null, selection, projection,
                    ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME);
            if (nameCursor != null) {
                // Each name row overwrites the last one, so with rows sorted by given name the
                // contact keeps the names from the row whose given name sorts last.
                while (nameCursor.moveToNext()) {
                    String given = nameCursor.getString(nameCursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME));
                    String family = nameCursor.getString(nameCursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME));
                    contact.setFirstName(given);
                    contact.setLastName(family);
                    Logger.debug(TAG, "given " + given);
                    Logger.debug(TAG, "family " + family);
                }
                nameCursor.close();
            }

            // The phone query runs only when HAS_PHONE_NUMBER is above zero.
            int hasPhone = Integer.parseInt(cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)));
            if (hasPhone > 0) {
                List<PhoneToken> contactInfoList = contact.getPhoneTokens();
                Cursor phones = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                        new String[]{id}, null);

                if (phones != null) {
                    // Only the first three phone rows are examined
                    for (int iter = 0; phones.moveToNext() && iter < 3; iter++) {
                        String phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        Logger.debug(TAG, this.getClass().getName() + " : " + "phone" + phoneNumber);

                        phoneNumber = AmountParser.digitsOnly(phoneNumber);

                        if (phoneNumber.length() > 10) {
                            phoneNumber = phoneNumber.substring(phoneNumber.length() - 10);
                        }

                        if ((phoneNumber.length() == 10) && (contactInfoList.size() < 3)) {
                            PhoneToken phoneToken = new PhoneToken();
                            phoneToken.setValue(phoneNumber);
                            contactInfoList.add(phoneToken);
                        }
                    }
                    phones.close();
                }
            }

            List<EmailToken> emailTokens = contact.getEmailTokens();
            Cursor emailCursor = resolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null, ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?", new String[]{id}, null);
            if (emailCursor != null) {
                while (emailCursor.moveToNext()) {
                    String emailAddress = emailCursor.getString(emailCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));

                    // Every email row is read, but only addresses that pass isValidEmail are
                    // added, up to three.
                    if (TextFormatUtils.isValidEmail(emailAddress) && (emailTokens.size() < 3)) {
                        EmailToken emailToken = new EmailToken();
                        emailToken.setValue(emailAddress);

                        emailTokens.add(emailToken);
                    }
                }
                emailCursor.close();
            }

            // Destroying the loader makes the next pick's initLoader build a new loader for the
            // new URI instead of reusing this one.
            LoaderManager.getInstance(this).destroyLoader(1);
            final Contact finalContact = contact;
            this.runOnUiThread(() -> showAddContact(finalContact));
        } else {
            // An empty cursor shows the import-contact error and no add-contact screen.
            LoaderManager.getInstance(this).destroyLoader(1);
            showError(getString(R.string.rtp_string_contact),
                    getString(R.string.rtp_error_import_contact_message), null, false, this);
        }
    }

    private void showAddContact(Contact contact) {
        Bundle arguments = new Bundle();
        // The add-contact screen reads the contact from the contactMethod argument.
        arguments.putParcelable("contactMethod", contact);

        Fragment fragment = new RTPAddContactFragment();
        fragment.setArguments(arguments);
        addFragment(fragment, true);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    @Override
    public void showInvoice(Integer invoiceCount, String monthSelect, InboundInvoice inboundInvoice) {
        // display_interrupt defaults to true when the intent lacks it. The landing screen added
        // here empties the stack first, in addFragment.
        Fragment fragment = RTPLandingFragment.newInstanceWithInvoice(inboundInvoice, invoiceCount, monthSelect, getIntent().getBooleanExtra("display_interrupt", true));
        addFragment(fragment, true);
    }

    /**
     * Yes goes to the sign-on landing through showLanding, which clears the draft; No just
     * dismisses. The dialog cannot be cancelled.
     */
    public void showConfirmDialog(RTPActivity rtpActivity, String message) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(rtpActivity);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.setPositiveButton(getString(R.string.dialog_button_yes), (dialog1, which) -> onCancelConfirmed(rtpActivity, dialog1, which));
        dialog.setNegativeButton(getString(R.string.dialog_button_no), (dialog1, which) -> onDialogDismissed(dialog1, which));
        dialog.show();
    }

    private static void onCancelConfirmed(RTPActivity rtpActivity, DialogInterface dialog, int which) {
        rtpActivity.showLanding();
    }

    public void showLanding() {
        getSessionStore().clearAll();
        addFragment(RTPLandingFragment.newInstanceForSignOn(true), true);
    }

    /**
     * The negative button has no listener, so it only closes the dialog. The positive button's
     * colour is set after show, because getButton returns the button only once the dialog exists.
     */
    public void showCancelWarning() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage(getString(R.string.pop_oow_cancel));
        dialog.setNegativeButton(getString(R.string.rtp_oow_cancel_alert_negative_text), null);
        dialog.setPositiveButton(getString(R.string.rtp_oow_cancel_alert_positive_text), (dialog1, which) -> onAccessBlockedConfirmed(dialog1, which));
        AlertDialog alert = dialog.create();
        alert.show();

        Button alertButton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        if (alertButton != null) {
            alertButton.setTextColor(HtmlUtils.resolveColorInt(this, R.attr.textColorRed));
        }
    }

    /**
     * The timer is stopped so it cannot fire during the dialogs. The session is looked up before
     * the pending state is cleared, and the access-blocked dialog's OK then ends the flow.
     */
    private void onAccessBlockedConfirmed(DialogInterface dialog, int which) {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        PopManager session = loadSessionOrNull();
        clearPendingTransaction();
        showAlertDialog(getString(R.string.zelle_error_access_blocked_title),
                getString(R.string.zelle_error_access_blocked_message),
                RTPActivity.this,
                (dialog1, which1) -> onCancelTransactionConfirmed(session, dialog1, which1));
    }

    /**
     * Records the cancel event for analytics and then finishes. The second pending-state clear
     * runs only when the earlier session lookup succeeded.
     */
    private void onCancelTransactionConfirmed(PopManager session, DialogInterface dialog, int which) {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        if (session != null) {
            clearPendingTransaction();
        }
        sessionStore.clearAll();
        HashMap<String, Object> analyticParams = AnalyticsTracker.getInstance().buildParams(AnalyticsEvent.CANCEL_TRANSACTION, "Send Money OOW");
        AnalyticsTracker.getInstance().trackPageState("Identity Startup", "Send Money OOW", "OOW", analyticParams);
        finish();
    }

    /**
     * OK action of showErrorDialog: pushes a fresh landing screen, which empties the stack first.
     */
    private void onLandingConfirmed(DialogInterface dialog, int which) {
        addFragment(RTPLandingFragment.newInstance(), true);
    }

    public void showErrorDialog(RTPActivity rtpActivity, String errorMessage, String okText, String title) {
        new AlertDialog.Builder(rtpActivity)
                .setTitle(title)
                .setMessage(errorMessage)
                .setCancelable(false)
                .setPositiveButton(okText, (dialog, which) -> onLandingConfirmed(dialog, which))
                .show();
    }

    @Override
    public void onDateSelected(Calendar calendar, boolean useToday) {
        // Written in "MMMM dd, yyyy", the pattern showCalendarPicker later parses with
        // display_date_format to preselect this date.
        getSessionStore().setDate(DateUtils2.formatDate(calendar.getTime(), "MMMM dd, yyyy"));
        getSessionStore().setUseToday(useToday);
        // Popping removes the calendar, so getCurrentFragment now returns the screen underneath.
        // Only the amount screen is refreshed and given its title back.
        popBackStack();
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment instanceof RtpAmountFragment) {
            ((RtpAmountFragment) currentFragment).refreshItems();
            setTitle(getString(R.string.rtp_amount_fragment_title));
        }
    }

    /**
     * Always the same instance, created with the activity.
     */
    public PaymentDraft getSessionStore() {
        return sessionStore;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops a running countdown from showing its dialog after the activity is
        // destroyed.
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        RtpActivityInjector.release();
        presenter.detachView();
    }

    /**
     * The component is kept in a static holder so screens can inject from it while this activity
     * is alive; onDestroy releases it.
     */
    private void initInjection() {
        RtpActivityInjector.Holder.current = getComponent().plus(new RtpActivityInjector.RtpActivityModule(this));
        RtpActivityInjector.Holder.current.inject(this);
    }
}
