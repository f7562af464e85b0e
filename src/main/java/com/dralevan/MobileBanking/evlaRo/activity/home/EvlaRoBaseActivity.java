/*
 * Base screen for the invest section. It applies the light or dark invest theme, styles the
 * toolbar after the first layout, hosts an optional progress bar and alert dialogs, and turns
 * presenter callbacks into navigation and account switching. onCreate must build the HomePresenter
 * first, because showOptionError, showSelectedOption and onCloseInvest all call into it. An
 * account switch goes through the shared pendingAccount field: showOptionError stores it, and then
 * either clearSelection (after dropping cached holdings, watchlists and history) or
 * showSelectedOptionById passes it to handlePendingAccount. That method either starts
 * AccountSwitchTask or shows a retry alert. Every dialog goes through showDialog, which moves to
 * the UI thread before building the alert.
 */
package com.dralevan.MobileBanking.evlaRo.activity.home;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.BaseActivity;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.managed.ManagedActivity;
import com.dralevan.MobileBanking.evlaRo.selfdirectedhome.SDHomeActivity;
import com.dralevan.MobileBanking.evlaRo.service.models.quote.Quote;
import com.dralevan.MobileBanking.evlaRo.usercontrol.loading.progressbar.InvestProgressbar;
import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;
import com.dralevan.MobileBanking.managers.AccountsManager;
import com.dralevan.MobileBanking.managers.EnvironmentSettings;

import app.account.support.Logger;
import app.auth3.AppSession;
import app.connection2.WebService;
import app.di6.AppComponentHolder;
import app.home.HomePresenter;
import app.intent.LoginIntentFactory;
import app.intent.WealthIntentFactory;
import app.invest.InvestPreferences;
import app.invest.InvestState;
import app.support.ViewStyler;
import cache.CacheStore;
import data.market.QuotesDataController;
import history.HistoricalDataRepository;
import invest.InvestChannel;
import app.watchlist.WatchlistManager;
import app.bank.data.ServiceError;

import java.net.URLEncoder;
import java.util.List;

public class EvlaRoBaseActivity extends BaseActivity implements InvestTradesCallback {

    /**
     * Used only to log a failure while showing an alert.
     */
    private static final String LOG_TAG = "EvlaRoBaseActivity";
    /**
     * Required binding, so inflation fails if the layout lacks it; it is styled only when no
     * history toolbar is bound.
     */
    @BindView(R.id.toolbar)
    protected Toolbar mToolbar;
    /**
     * Optional binding that may stay null; when present it is the toolbar that gets styled instead
     * of mToolbar.
     */
    @BindView(R.id.toolbar_invest_history)
    protected Toolbar mHistoryToolbar;
    /**
     * Optional binding; every method that touches it checks for null first.
     */
    @BindView(R.id.invest_progressbar)
    protected InvestProgressbar mProgressBar;
    protected InvestPreferences themeManager;
    /**
     * Never assigned in this class; onDestroy resets and drops it only when something has set it.
     */
    protected QuotesDataController subscriptions;
    /**
     * Set to true in onCreate when the dark preference is on, and never set back to false here.
     */
    public boolean darkTheme = false;
    /**
     * Account number waiting to be switched to: set by showOptionError, emptied by
     * showSelectedOption and nulled in onDestroy.
     */
    private String pendingAccount;
    private InvestHomeCallback presenter;
    /**
     * Shared handler for retry alerts: pressing it hides progress and logs out through
     * retryAndNavigate.
     */
    public final Dialog.OnClickListener retryClickListener = (d, w) -> onRetryClick(d, w);

    /**
     * A new task is built for each call, because an AsyncTask instance can run only once.
     */
    private void switchToAccount(String accountNumber) {
        new EvlaRoBaseActivity.AccountSwitchTask().execute(accountNumber);
    }

    /**
     * Styling waits for the first global layout, so the bound toolbars and the window exist when
     * it runs.
     */
    private void setupToolbarTheme() {
        final View decorView = getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // The listener removes itself before doing anything else, so later relayouts do
                // not restyle the bars again.
                decorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                Toolbar toolbar = mToolbar;

                // The history toolbar takes priority whenever the layout includes it.
                if (mHistoryToolbar != null) {
                    toolbar = mHistoryToolbar;
                }

                if (toolbar != null) {
                    ViewStyler.getInstance().styleToolbar(toolbar, EvlaRoBaseActivity.this, getResources());
                }

                if (getWindow() != null) {
                    ViewStyler.getInstance().styleStatusBar(getWindow(), EvlaRoBaseActivity.this);
                }

            }
        });
    }

    /**
     * The cookie manager is installed on both paths. A null or empty account counts as "nothing to
     * switch to".
     */
    private void handlePendingAccount(String pendingAccount) {
        WebService.installCookieManager();

        if (!TextUtils.isEmpty(pendingAccount)) {
            switchToAccount(pendingAccount);
        } else {
            // no account number to switch to
            showContent();

            // The alert uses a fixed login error; its OK button, with the default label because
            // the text is empty, runs retryAndNavigate.
            ServiceError error = AppSession.lookupError("AUTHN_LOGIN_E200");

            showSimpleAlert(error.getTitle(), error.getMessage(), "", retryClickListener);
        }
    }

    /**
     * Uses its single parameter to build a login-return intent on a worker thread and starts it.
     * It always returns null. onPostExecute then resets the account and session state whatever the
     * outcome.
     */
    class AccountSwitchTask extends AsyncTask<String, Void, DefaultingJsonObject> {

        @Override
        protected void onPreExecute() {
            // Shows the inherited progress before the background work starts.
            showProgress(false);
        }

        @Override
        protected DefaultingJsonObject doInBackground(String... params) {
            try {
                String unparsedAccountNumber = params[0];

                // An empty account skips the intent, but onPostExecute still runs and resets
                // state.
                if (TextUtils.isEmpty(unparsedAccountNumber)) {
                    return null;
                }

                // The account is URL-encoded as UTF-8 before it goes into the intent; for example
                // "A B&1" becomes "A+B%261".
                String encodedAccountNumber = URLEncoder.encode(unparsedAccountNumber, "UTF-8");
                Intent intent = LoginIntentFactory.INSTANCE.createLoginReturnIntent(InvestChannel.SELF_DIRECTED_OR_MANAGED.getChannelType(),
                        encodedAccountNumber);

                if (intent != null) {
                    startActivity(intent);
                }

            } catch (Exception ex) {

                // Any failure, including encoding, is logged and swallowed, so the task still
                // finishes with null.
                Logger.logException(EvlaRoBaseActivity.class.getSimpleName(), ex);
            }

            return null;

        }

        @Override
        protected void onPostExecute(DefaultingJsonObject result) {
            // Logs the accounts out, clears transfer state and clears the application's timed-out
            // flag. The inherited progress is hidden only if one of these steps throws.
            try {
                AccountsManager.getInstance().onLogout();
                AppSession.getInstance().clearTransferState();
                ((AllyBankApplication) getApplication()).setTimedOut(false);
            }catch (Exception ex) {
                // Calls the inherited hideProgress, which is separate from this class's override
                // that hides mProgressBar.
                EvlaRoBaseActivity.super.hideProgress();
                Logger.logError(this, ex.getMessage(), ex);
            }
        }
    }

    private void onRetryClick(DialogInterface dialog, int which) {
        retryAndNavigate();
    }

    /**
     * Default positive action when the caller gives no listener.
     */
    private static void dismissDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    /**
     * Default negative action when the caller gives a label but no listener.
     */
    private static void cancelDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }

    /**
     * Builds the alert from the given parts, filling in defaults where parts are missing, and
     * shows it unless the activity is finishing.
     */
    private void showAlertDialog(String title, String message, String positiveButtonText, Dialog.OnClickListener positiveButtonListener, String
            negativeButtonText, Dialog.OnClickListener negativeButtonListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.ai_alert_dialog);
        builder.setTitle(title);
        builder.setMessage(message);
        // An empty or null label falls back to the localized OK text.
        if (TextUtils.isEmpty(positiveButtonText)) {
            positiveButtonText = getString(R.string.ok);


        }
        // With no listener, the positive button only dismisses the dialog.
        if (positiveButtonListener == null) {

            builder.setPositiveButton(positiveButtonText, (d, w) -> dismissDialog(d, w));
        } else {

            builder.setPositiveButton(positiveButtonText, positiveButtonListener);
        }

        // A negative button appears only when its label is non-empty; with no listener it cancels
        // the dialog.
        if (!TextUtils.isEmpty(negativeButtonText)) {
            if (negativeButtonListener == null) {
                builder.setNegativeButton(negativeButtonText, (d, w) ->

                        cancelDialog(d, w));

            } else {
                builder.setNegativeButton(negativeButtonText, negativeButtonListener);
            }

        }

        Dialog alert = builder.create();
        // Not cancelable, so back or an outside touch cannot close it; the user must press a
        // button.
        alert.setCancelable(false);

        // A finishing activity shows nothing. Otherwise the inherited progress is hidden first so
        // the alert is not left behind it, and a RuntimeException from show is logged instead of
        // crashing.
        if (!isFinishing()) {
            try {
                super.hideProgress();
                alert.show();
            } catch (RuntimeException re) {
                Logger.logException(LOG_TAG, re);
            }
        }

    }

    private void onCloseConfirmed(DialogInterface dialog, int which) {
        onCloseInvest();
    }

    /**
     * Does nothing when the layout has no progress bar.
     */
    @Override
    public void setProgressLabel(final int resourceId) {
        if (mProgressBar != null) {
            mProgressBar.setLabel(getString(resourceId));
        }

    }

    /**
     * Both listeners are null, so the dialog gets a single OK button that only dismisses it.
     */
    public void showErrorDialog(String title, String message) {
        showDialog(title, message, null, null, null, null);
    }

    public void showCloseIcon() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_toolbar_close_invest);
        }
    }

    /**
     * Finishes this screen, then opens document review with the session's relationship status, the
     * given account, the current options access token and the configured review URL.
     */
    @Override
    public void onTradeNavigate(String accountNumber) {
        finish();

        String transferStatus = AppSession.getInstance().getAuthManager().getSessionResponse().getRelationship().getStatus();

        startActivity(
                WealthIntentFactory.INSTANCE.createWealthDocumentReviewIntent(transferStatus, accountNumber,
                        InvestState.getInstance().getOptionsData().getAccessToken(), EnvironmentSettings.getDocumentReviewUrl()));
    }

    /**
     * Continue leads to onCloseInvest; Cancel has no listener, so it just cancels the dialog.
     */
    protected void showCloseConfirmation() {
        EvlaRoBaseActivity _this = this;

        showDialog(getString(R.string.confirm), getString(R.string.confirm_close_invest), getString(R.string.continue_btn), getString(R.string.cancel),
                (d, w) -> _this.onCloseConfirmed(d, w), null);
    }

    /**
     * Finishes this screen and opens the managed home as the root of a fresh task, on its first
     * tab with the given account selected.
     */
    @Override
    public void onManagedNavigate(String accountNumber) {
        finish();

        Intent intent = new Intent(this, ManagedActivity.class);

        // The two flags are separate bits, so adding them gives the same value as OR-ing them.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK + Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("TAB_TO_LOAD", 0);
        intent.putExtra("SELECTED_ACCOUNT_NUMBER", accountNumber);

        startActivity(intent);
    }

    protected void showLoadingMessage(String message) {
        showProgressDialog(false, message);
    }

    /**
     * Shows only the bound progress bar, unlike showLoadingMessage, which uses the inherited
     * progress dialog.
     */
    public void showProgress() {
        if (mProgressBar != null) {
            mProgressBar.show();
        }

    }

    @Override
    public void showLoading() {
        showProgress();
    }

    /**
     * Hides both kinds of progress: the bound bar and the inherited dialog.
     */
    @Override
    public void hideLoading() {
        hideProgress();
        super.hideProgress();
    }

    /** A refresh has ended: the loading progress is hidden. Screens with their own refresh views extend this. */
    public void stopRefreshing() {
        hideLoading();
    }

    /**
     * Screens that reload their content override this; the base screen holds no data of its own.
     */
    @Override
    public void refreshData() {
    }

    /**
     * Passes both values straight to the inherited progress dialog.
     */
    public void setLoadingMessage(boolean isHidden, String message) {
        showProgressDialog(isHidden, message);
    }

    /**
     * The OK button runs retryClickListener, which hides progress and logs out.
     */
    @Override
    public void showRetryDialog(String message, String title) {
        showDialog(message, title, null, null, retryClickListener, null);
    }

    @Override
    public void showErrorMessage(String message, String title) {
        showErrorDialog(message, title);
    }

    /**
     * Logs the failure and empties pendingAccount, so a later handlePendingAccount shows the login
     * error alert instead of switching; then tells the presenter loading is done.
     */
    @Override
    public void showSelectedOption(int statusCode, String errorMessage) {
        Logger.error("TradeKingToAllyFailed", "StatusCode = " + statusCode + " Error Message = " + errorMessage);
        pendingAccount = "";
        presenter.onLoaded();
    }

    @Override
    public void showEmptyState() {

    }

    /**
     * Runs on the UI thread so callers on background threads can use it; the arguments are
     * forwarded unchanged.
     */
    @Override
    public void showDialog(String message, String title, String positiveButtonText, String negativeButtonText, DialogInterface.OnClickListener
            positiveButtonListener, DialogInterface.OnClickListener negativeButtonListener) {
        runOnUiThread(() -> showAlertDialog(message, title, positiveButtonText, positiveButtonListener, negativeButtonText, negativeButtonListener));
    }

    @Override
    public void onQuotesLoaded(List<Quote> quotes) {

    }

    /**
     * Cached holdings, watchlists and history are dropped before switching, so the next account
     * does not show the previous one's data.
     */
    @Override
    public void clearSelection() {
        CacheStore.getInstance().setHoldings(null);
        WatchlistManager.getInstance().setWatchlists(null);
        HistoricalDataRepository.clear();

        handlePendingAccount(pendingAccount);
    }

    @Override
    public void onServiceError(ServiceError serviceError) {
        showData(serviceError);
    }

    /**
     * Hides only the bound bar; the inherited progress stays as it is.
     */
    @Override
    public void hideProgress() {
        if (mProgressBar != null) {
            mProgressBar.hide();
        }
    }

    /**
     * Hides only the inherited progress, not the bound bar.
     */
    @Override
    public void showContent() {
        super.hideProgress();
    }

    /**
     * Shows the error's title and message with a single OK button.
     */
    public void showData(ServiceError error) {
        showErrorDialog(error.getTitle(), error.getMessage());
    }

    public void hideKeyboardView(View view) {
        hideKeyboard(view);
    }

    /**
     * Logs the failure but still goes on with the pending account.
     */
    @Override
    public void showSelectedOptionById(int statusCode, String errorMessage) {
        Logger.error("LogoutActionFailed", "StatusCode = " + statusCode + " Error Message = " + errorMessage);
        handlePendingAccount(pendingAccount);
    }

    @Override
    public void onSelfDirectedNavigate(String accountNumber) {
        finish();

        Intent intent = new Intent(this, SDHomeActivity.class);

        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK + Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("TAB_TO_LOAD", 0);
        intent.putExtra("SELECTED_ACCOUNT_NUMBER", accountNumber);

        startActivity(intent);
    }

    public void showBackArrow() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_toolbar_arrow_back_invest);
        }
    }

    /**
     * Hands the current account nickname to the presenter.
     */
    protected void onCloseInvest() {
        presenter.showMessage(InvestState.getInstance().getAccountNickname());
    }

    /**
     * The component holder is initialized before super.onCreate. The theme is chosen from the
     * saved preference and must be set before any content view is inflated for it to apply.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        AppComponentHolder.HOLDER.init();
        super.onCreate(savedInstanceState);
        this.presenter = new HomePresenter(this);

        themeManager = InvestPreferences.getInstance();

        if (themeManager.isDarkTheme()) {

            setTheme(R.style.AppTheme_Dark_Invest);
            darkTheme = true;
        } else {

            setTheme(R.style.AppTheme_Invest);
        }

        setupToolbarTheme();

    }

    /**
     * Resets the quote subscriptions and drops the references held by the screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (subscriptions != null) {
            subscriptions.reset();
            subscriptions = null;
        }

        presenter = null;
        themeManager = null;
        pendingAccount = null;
    }

    /**
     * Hides the inherited progress, then runs the inherited timeout logout.
     */
    public void retryAndNavigate() {
        showContent();
        logoutOnTimeout();
    }

    /**
     * Loads the invest session, then reads the default display size in pixels into the shared
     * invest state.
     */
    protected void updateScreenSize() {
        InvestState manager = InvestState.getInstance();

        manager.loadSession();

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        manager.setBuyingPower(size.y);
        manager.setEquityBalance(size.x);
    }

    /**
     * Keeps the argument as the account to switch to, then tells the presenter loading is done.
     */
    @Override
    public void showOptionError(String errorMessage) {
        pendingAccount = errorMessage;
        presenter.onLoaded();
    }

    /**
     * The show flag and the resolved text go straight to the inherited progress dialog.
     */
    @Override
    public void setLoadingState(boolean show, int resourceId) {
        showProgressDialog(show, getString(resourceId));
    }


}
