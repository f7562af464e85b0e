/*
 * Logs a user into the invest side with a token, then opens the screen for a requested tab, with a
 * reauthentication path when login reports pending tasks. login stores the selected account and
 * tab and posts the token through the injected AuthService. On success it saves the returned
 * account group in InvestState, and startDestination then builds and starts the target intent. A
 * failure with status 148 parses pending tabs, fetches a return package and hands it to
 * ReAuthenticateTask, whose result shows an error dialog, opens the interstitial for those tabs,
 * or opens the dashboard. The fields set by login are read by every later callback, so login must
 * run first.
 */
package login.flow;

import app.transfer3.CalendarUtils;

import api.AuthService;

import app.account.support.Logger;
import app.assets.NavigationHelper;
import app.auth3.AppSession;
import app.auth3.AuthManager;
import app.intent.SnapshotIntentFactory;
import app.intent.WealthIntentFactory;
import app.invest.InvestState;
import app.invest.account.AccountGroup;
import app.invest.common.InvestTab;
import app.invest.model.Login2;
import app.invest.model.ReturnPackage;
import app.session4.AlarmScheduler;
import app.session4.SessionKeepAliveTimers;
import app.support.ErrorMapper;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.framework.SessionManager;
import com.dralevan.MobileBanking.evlaRo.interstitial.InvestInterstitialActivity;
import com.dralevan.MobileBanking.evlaRo.managed.ManagedActivity;
import com.dralevan.MobileBanking.evlaRo.selfdirectedhome.SDHomeActivity;
import com.dralevan.MobileBanking.evlaRo.transfer.TransferActivity;
import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;
import com.dralevan.MobileBanking.managers.EnvironmentSettings;
import com.dralevan.common.objects.ApiResponse;
import com.dralevan.design.ui.base.BaseActivity2;
import com.dralevan.lib.bank.accounts.domain.model.InvestAccount;
import com.dralevan.lib.bank.accounts.domain.model.accountaccess.InvestAccountType;
import com.dralevan.lib_shortcuts.AppShortcutType;

import javax.inject.Inject;

import kotlin.Unit;

import config.ConfigModule;

import network.TapiRequestUtil;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import analytics.Analytics;

import app.bank.data.ServiceError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Handles the login flow for an invest account.
 */
public class LoginFlow {

    private final Context context;
    /**
     * Tab ids from a 148 failure message; this is null until such a failure, and when non-empty it
     * takes precedence over the dashboard redirect after reauthentication.
     */
    private List<Integer> pendingTabs;
    private InvestAccount selectedAccount;
    /**
     * The InvestState singleton, assigned in login; handleReturnPackage and the timed-out dialog
     * reset it, so both rely on login having run.
     */
    private InvestState authManager;
    private int tabToLoad;
    /**
     * Filled by the application component in the constructor when a component exists, otherwise
     * through LoginFlowInjector; both the login request and the return-package request go through
     * it.
     */
    @Inject
    AuthService apiService;
    private final BaseActivity2 view;

    public LoginFlow(Context context) {
        this.context = context;
        // The cast throws ClassCastException unless the context is a BaseActivity2; that activity
        // shows every progress dialog and error dialog in this class.
        this.view = (BaseActivity2) context;
        if (AllyBankApplication.getComponent() != null) {
            AllyBankApplication.getComponent().inject(this);
        }
    }

    /**
     * Splits on commas and parses each part with Integer.parseInt, so "2,7" gives [2, 7]. A null
     * or empty string gives an empty list, and a part with spaces or letters, such as "2, 7",
     * throws NumberFormatException.
     */
    private List<Integer> parseIntList(String str) {
        List<Integer> list = new ArrayList<>();

        if (!TextUtils.isEmpty(str)) {
            String[] arr = str.split(",");
            for (String s : arr) {
                list.add(Integer.parseInt(s));
            }
        }
        return list;
    }

    /**
     * Cancels the session keep-alive, then asks for a return package with relayState "Tasks". A
     * network failure, an empty body or an unsuccessful result all end in the session-timed-out
     * dialog, and only a successful package goes on to reauthentication.
     */
    private void getReturnPackage() {
        view.showProgressDialog();
        SessionManager.getInstance().cancelKeepAlive();
        Map<String, Object> params = TapiRequestUtil.buildParams(false);
        params.put("relayState", "Tasks");

        Callback<ReturnPackage> call = new Callback<ReturnPackage>() {
            @Override
            public void onFailure(Call<ReturnPackage> call, Throwable t) {
                Logger.logException("getReturnPackage", t);
                showSessionTimedOut();
            }

            @Override
            public void onResponse(Call<ReturnPackage> call, Response<ReturnPackage> response) {
                if (response.body() != null) {
                    ReturnPackage r = response.body();
                    if (r.isSuccess()) {
                        handleReturnPackage(r.getReturnPackage());
                    } else {
                        showSessionTimedOut();
                    }
                } else {
                    showSessionTimedOut();
                }
            }
        };
        this.apiService.fetchReturnPackage(TapiRequestUtil.toJson(params)).enqueue(call);
    }

    /**
     * These Unit-returning helpers are passed as method references to NavigationHelper.showDialog
     * as its confirm action; this one fetches the return package again rather than repeating the
     * login.
     */
    private Unit retryFetchReturnPackage() {
        getReturnPackage();
        return Unit.INSTANCE;
    }

    private Unit dismissDialog() {
        view.dismissProgressDialog();
        return Unit.INSTANCE;
    }

    private Unit logoutAndDismiss() {
        this.authManager.reset();
        this.view.dismissProgressDialog();
        return Unit.INSTANCE;
    }

    /**
     * Branch order decides the target. Transfer-category tabs come first, then the prospect
     * shortcut. Any tab other than 20 then goes to the document review page for a WEALTH account
     * or the overview tab, and otherwise to ManagedActivity or SDHomeActivity. Tab 20 falls
     * through to the document review page. InvestState options data must already be set, because
     * the prospect and review branches read its access token.
     */
    private void startDestination() {
        view.dismissProgressDialog();
        Context appContext = view.getApplication();
        long investTimeout = EnvironmentSettings.getInvestTimeout();
        // Arms the session alarm with the invest timeout from EnvironmentSettings before leaving
        // the login screen.
        AlarmScheduler.INSTANCE.enable(appContext, investTimeout);
        ((AllyBankApplication) view.getApplication()).setTimedOut(true);
        boolean loadSwingTrade = tabToLoad == 20;
        boolean loadProspect = tabToLoad == AppShortcutType.ACTIVITY_WEALTH_PROSPECT_FORM.getAppShortcutId();
        boolean loadOverview = tabToLoad == InvestTab.WEALTH_OVERVIEW.getId();
        Intent intent;
        if (CalendarUtils.isTransferCategory(tabToLoad)) {
            intent = TransferActivity.createIntent(context, tabToLoad, true);
        } else if (loadProspect) {
            ConfigModule config = ConfigModule.INSTANCE;
            config.prepare();
            WealthIntentFactory intentFactory = WealthIntentFactory.INSTANCE;
            String label = InvestState.getInstance()
                    .getOptionsData()
                    .getAccessToken();
            String prospectUrl = EnvironmentSettings.getProspectAssessmentUrl();
            intent = intentFactory.createWealthProspectIntent(label, prospectUrl);
        } else if (!loadSwingTrade) {
            InvestAccountType accountMasterNumber = selectedAccount == null ?
                    null : selectedAccount.getInvestAccountType();
            // accountMasterNumber can be WEALTH only when selectedAccount is non-null, so the
            // account-number lookup on the non-overview path below never meets a null account.
            if (accountMasterNumber == InvestAccountType.WEALTH || loadOverview) {
                String status = AppSession.getInstance()
                        .getAuthManager()
                        .getSessionResponse()
                        .getRelationship()
                        .getStatus();
                String accountMaster = loadOverview ?
                        null : selectedAccount.getAccountNumberPvtEncrypt();
                intent = WealthIntentFactory.INSTANCE.createWealthDocumentReviewIntent(
                        status, accountMaster, InvestState.getInstance()
                                .getOptionsData()
                                .getAccessToken(), EnvironmentSettings.getDocumentReviewUrl());
            } else {
                // A ROBO_PORTFOLIO account, or an InvestState marked robo-only, goes to
                // ManagedActivity; anything else, including a null account, goes to
                // SDHomeActivity.
                intent = new Intent(context, (accountMasterNumber == InvestAccountType.ROBO_PORTFOLIO
                        || InvestState.getInstance().isRoboOnly()) ? ManagedActivity.class
                        : SDHomeActivity.class);
                if (selectedAccount != null) {
                    intent.putExtra("SELECTED_ACCOUNT_NUMBER", selectedAccount.getAccountNumberPvtEncrypt());
                }
                intent.putExtra("TAB_TO_LOAD", tabToLoad);
                intent.putExtra("FROM_DASHBOARD", true);
                intent.putExtra("relayState", "Dashboard");
                // NEW_TASK combined with CLEAR_TASK replaces the current task, so pressing Back
                // from the destination does not return to the login screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
        } else {
            String status = AppSession.getInstance()
                    .getAuthManager()
                    .getSessionResponse()
                    .getRelationship()
                    .getStatus();
            // A null selectedAccount gives a null account number, as the overview tab does.
            String accountMaster = loadOverview || selectedAccount == null ?
                    null : selectedAccount.getAccountNumberPvtEncrypt();
            intent = WealthIntentFactory.INSTANCE.createWealthDocumentReviewIntent(
                    status, accountMaster, InvestState.getInstance()
                            .getOptionsData()
                            .getAccessToken(), EnvironmentSettings.getDocumentReviewUrl());
        }
        context.startActivity(intent);
    }

    /**
     * Logs the failure to both Logger and Analytics, dismisses the progress dialog and sets the
     * timed-out flag to false, then branches on the status code.
     */
    private void handleLoginFailure(int statusCode, String message) {
        Logger.logError("LoginActionFailed",
                "StatusCode = " + statusCode + " Error Message = " + message);
        Analytics.log(new StringBuilder()
                .append("LoginActionFailed")
                .append(" StatusCode=").append(statusCode)
                .append(" Error=").append(message)
                .toString());
        view.dismissProgressDialog();
        ((AllyBankApplication) view.getApplication()).setTimedOut(false);
        // For status 148 the message is a comma-separated list of pending tabs
        if (statusCode == 148) {
            pendingTabs = parseIntList(message);
            getReturnPackage();
        } else {
            // Every other code, including the -1 used for network failures and empty bodies, shows
            // a failure dialog built from the current InvestState account number. Its OK action
            // fetches a return package and does not retry login.
            String format = String.format(context.getString(R.string.tk_invest_failure_description),
                    InvestState.getInstance().getAccountNumber());
            NavigationHelper.showDialog(view,
                    context.getString(R.string.tk_invest_failure_title),
                    format,
                    context.getString(R.string.ok_button),
                    null,
                    false,
                    this::retryFetchReturnPackage,
                    null,
                    null,
                    null);
        }
    }

    /**
     * Pressing OK only dismisses the progress dialog, and nothing is retried.
     */
    private void showAuthError(ServiceError error) {
        NavigationHelper.showDialog(view,
                error.getTitle(),
                error.getMessage(),
                context.getString(com.dralevan.R.string.ok),
                null,
                false,
                this::dismissDialog,
                null,
                null,
                null);
    }

    private void handleReturnPackage(String returnPackage) {
        // Resets InvestState, which login must have assigned, then starts reauthentication with
        // the package string.
        authManager.reset();
        reauthenticate(returnPackage);
    }

    /**
     * Shows the progress dialog behind the AUTHN_LOGIN_E200 error dialog; its OK action resets
     * InvestState and only then dismisses the progress dialog.
     */
    private void showSessionTimedOut() {
        view.showProgressDialog();
        ServiceError error = AppSession.lookupError("AUTHN_LOGIN_E200");
        NavigationHelper.showDialog(view,
                error.getTitle(),
                error.getMessage(),
                context.getString(com.dralevan.R.string.ok),
                null,
                false,
                this::logoutAndDismiss,
                null,
                null,
                null);
    }

    private void reauthenticate(String returnPackage) {
        // AsyncTask runs onPreExecute and onPostExecute on the main thread and only doInBackground
        // off it, so views are touched only in those two methods.
        new ReAuthenticateTask().execute(new String[]{returnPackage});
    }

    private void openInterstitial(List<Integer> pendingTabs) {
        if (!pendingTabs.isEmpty()) {
            Intent inbox = InvestInterstitialActivity.Companion.createIntent(context, pendingTabs);
            view.startActivity(inbox);
        }
    }

    private class ReAuthenticateTask extends AsyncTask<String, Void, DefaultingJsonObject> {
        @Override
        protected DefaultingJsonObject doInBackground(String... params) {
            try {
                AuthManager authManager = AppSession.getInstance().getAuthManager();
                // An empty package skips the call and returns null. A thrown exception is logged
                // and also yields null, and onPostExecute treats null as a timed-out session.
                return TextUtils.isEmpty(params[0]) ? null : authManager.reauthenticateSso(params[0]);
            } catch (Exception e) {
                Logger.logException(LoginFlow.class.getSimpleName(), e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(DefaultingJsonObject result) {
            view.dismissProgressDialog();
            // A response error wins over everything else. Without one, only a result that carries
            // an authentication object counts as logged in, and any other shape shows the
            // SESSION_TIMED_OUT dialog.
            if (result != null) {
                ApiResponse apiResponse = new ApiResponse(result);
                if (apiResponse.getError() != null) {
                    showAuthError(apiResponse.getError());
                } else if (result.has("authentication")) {
                    try {
                        JSONObject authentication = result.getJSONObject("authentication");
                        // optString returns an empty string when relayState is absent, so the
                        // Dashboard comparison below cannot meet null.
                        String relayState = authentication.optString("relayState");
                        ((AllyBankApplication) view.getApplication()).setLoggedIn(true);
                        Context appContext = view.getApplication();
                        AlarmScheduler alarmScheduler = AlarmScheduler.INSTANCE;
                        // Arms the session alarm for 1200000 ms, which is 20 minutes, instead of
                        // the invest timeout used in startDestination.
                        alarmScheduler.enable(appContext, 1200000L);
                        SessionKeepAliveTimers.INSTANCE.startKeepAliveTimer(view);
                        ((AllyBankApplication) view.getApplication()).setTimedOut(false);
                        // Pending tabs from a 148 failure take precedence. The dashboard opens
                        // only when there are none and relayState equals Dashboard in any letter
                        // case, and only if the factory returns an intent.
                        if (pendingTabs != null && !pendingTabs.isEmpty()) {
                            openInterstitial(pendingTabs);
                        } else if (relayState.equalsIgnoreCase("Dashboard")) {
                            SnapshotIntentFactory snapshot = SnapshotIntentFactory.instance;
                            Intent intent = snapshot.createDashboardIntent();
                            if (intent != null) {
                                context.startActivity(intent);
                            }
                        }
                    } catch (Exception e) {
                        // When reading the authentication block fails part-way, pending tabs still
                        // open the interstitial, even though the login flags and timers may not
                        // all have been set.
                        Logger.logErrorWithException("AllyReAuthenticateTask", e.getMessage(), e);

                        if (pendingTabs != null && !pendingTabs.isEmpty()) {
                            openInterstitial(pendingTabs);
                        }
                    }
                } else {
                    Analytics.log("SESSION_TIMED_OUT");
                    ServiceError error = AppSession.lookupError("SESSION_TIMED_OUT");
                    showAuthError(error);
                }
            } else {
                Analytics.log("SESSION_TIMED_OUT");
                ServiceError error = AppSession.lookupError("SESSION_TIMED_OUT");
                showAuthError(error);
            }
        }

        @Override
        protected void onPreExecute() {
            // Pairs with the dismiss call at the start of onPostExecute.
            view.showProgressDialog();
        }
    }

    public void login(String token, int tab, InvestAccount account) {
        // These fields are set before the request because the callbacks below, and
        // startDestination, read them.
        selectedAccount = account;
        tabToLoad = tab;
        authManager = InvestState.getInstance();
        authManager.loadSession();
        Map<String, Object> params = TapiRequestUtil.buildParams(false);
        params.put("payload", token);
        params.put("remMe", "1");
        Callback<Login2> call = new Callback<Login2>() {
            @Override
            public void onFailure(Call<Login2> call, Throwable t) {
                Logger.logException("login2", t);
                ServiceError error = ErrorMapper.toErrorResult(t);
                // Network errors are mapped to a ServiceError and reported with status -1, which
                // never matches 148.
                handleLoginFailure(-1, error.getMessage());
            }

            @Override
            public void onResponse(Call<Login2> call, Response<Login2> response) {
                if (response.body() != null) {
                    Login2 r = response.body();
                    if (r.isSuccess()) {
                        // The options data must be stored before startDestination, which reads its
                        // access token.
                        AccountGroup accountGroup = new AccountGroup(r);
                        InvestState.getInstance()
                                .setOptionsData(accountGroup);
                        SessionManager.getInstance().scheduleKeepAlive(context);
                        startDestination();
                    } else {
                        AccountGroup accountGroup = InvestState.getInstance()
                                .getOptionsData();
                        // On a failed login, the stored account group, if there is one, takes the
                        // response name only when that name is non-empty; a null name counts as
                        // empty.
                        if (accountGroup != null) {
                            String accountName = r.getName();
                            if(accountName == null) {
                                accountName="";
                            }
                            if(!accountName.isEmpty()) {
                                accountGroup.setName(r.getName());
                            }
                        }
                        handleLoginFailure(r.getErrorCode(), r.getError().getMessage());
                    }
                } else {
                    ServiceError error = ServiceError.apologyError();
                    // An empty body is reported with status -1, so it always reaches the failure
                    // dialog rather than the pending-tabs path.
                    handleLoginFailure(-1, error.getMessage());
                }
            }
        };
        apiService.login(TapiRequestUtil.toJson(params)).enqueue(call);
    }
}
