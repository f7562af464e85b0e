/*
 * Runs a web request on a background thread, then post-processes the result on the main thread
 * before handing it to the listener. executeRequestAsync passes each WebServiceResponse from
 * WebService into handleResponse with the provider "WSOD". handleResponse re-parses the JSON and
 * applies the provider's init method. Except for the three auth request ids, it then calls
 * handleErrorResponse, which picks a dialog, and reportError adds analytics for trade screens. The
 * listener is called last, so it sees the response as handleResponse left it. The context builds
 * the dialogs, and the session-related branches cast it to EvlaRoBaseActivity.
 */
package network;

import android.content.Context;
import android.os.AsyncTask;

import analytics.AnalyticsEvent;
import app.format.AlertDialogHelper;
import app.assets.NavigationHelperKt;
import app.bank.data.ServiceError;
import app.connection2.HttpMethod;
import app.invest.InvestPreferences;
import app.account.support.Logger;
import reporting.Analytics;
import app.auth3.AppSession;
import app.tracking2.AnalyticsTracker;

import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseActivity;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.ApiAction;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.ResponseCode;
import com.dralevan.MobileBanking.dashboard.ui.DashboardActivity;
import com.dralevan.design.ui.base.BaseActivity2;
import com.dralevan.eav.R;

import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

public class ConnectionController {
    private final Context context;
    private final ResponseCallback listener;
    /**
     * Response codes on which handleErrorResponse returns without any alert; while this is null,
     * no code is suppressed.
     */
    private HashSet<ResponseCode> suppressedErrors;

    public ConnectionController(Context context, ResponseCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Replaces every occurrence of the text NaN, even inside other words or values, with an empty
     * JSON string literal, so {"v":NaN} becomes {"v":""} and can then be parsed.
     */
    private String sanitizeNaN(String text) {
        return text.replace("NaN", "\"\"");
    }

    /**
     * A success without JSON becomes a failure; a success with JSON is re-parsed and initialized
     * by provider; a failure is logged and recorded. Dialog handling then follows for every
     * request id except the three auth ids.
     */
    private void handleResponse(String requestId, WebServiceResponse response, String provider) {
        // The provider must be set first because handleErrorResponse branches on getProvider().
        response.setProvider(provider);
        if (response.isSuccess()) {
            if (response.getJson() == null) {
                // Marked as a failure so that handleErrorResponse shows an alert with this
                // message.
                response.setSuccess(false);
                response.setMessage("No Valid JsonObject Returned");
                Analytics.recordMessage("No Valid JsonObject Returned");
            } else {
                // The parsed copy replaces the original; if parsing fails it is null, and for WSOD
                // initWithWsodJson then sets success to false with the no-valid-JSON message.
                response.setJson(parseJsonResult(response, provider));
                // provider is dereferenced here, so it must not be null; any other provider string
                // leaves the response as parsed.
                if (provider.equals("ZECCO")) {
                    response.initWithZeccoJson(response.getJson());
                } else if (provider.equals("WSOD")) {
                    response.initWithWsodJson(response.getJson());
                }
            }
        } else {
            // Example: request id "StocksPreview" with message "No Response Returned" is logged as
            // Key:StocksPreview Message:No Response Returned.
            String errorMessage = "Key:" + requestId + " Message:" + response.getMessage();
            Logger.log("ConnectionController", errorMessage);
            Analytics.recordMessage(errorMessage);
        }
        // The comparison ignores case, so "AUTH_SSO" is skipped too; these requests get no dialog
        // or error reporting here.
        if (!(
                requestId.equalsIgnoreCase("auth_sso") ||
                requestId.equalsIgnoreCase("auth_logout") ||
                requestId.equalsIgnoreCase("auth_return")
        )) {
            handleErrorResponse(requestId, response);
        }
    }

    /**
     * Round-trips the JSON through text so sanitizeNaN and the WSOD prefix strip can run, then
     * parses again. A null response or a JSONException yields null.
     */
    private JSONObject parseJsonResult(WebServiceResponse response, String provider) {
        if (response == null) {
            return null;
        }
        JSONObject jsonObject = null;

        try {
            String jsonString = response.getJson().toString();
            jsonString = sanitizeNaN(jsonString);
            if (provider.equals("WSOD")) {
                // A WSOD body that starts with "results" has its first ten characters cut off
                // before parsing; other text passes unchanged.
                if (jsonString.startsWith("results")) {
                    jsonString = jsonString.substring(10);
                }
            }
            jsonObject = new JSONObject(jsonString);
        } catch (JSONException ex) {
            Logger.log("ConnectionController", ex.getMessage());
        }

        return jsonObject;
    }

    /**
     * WSOD responses get a generic error alert only when unsuccessful and skip status-code
     * handling; other providers are mapped to a ResponseCode and an ApiAction and dispatched by
     * code.
     */
    private void handleErrorResponse(String requestId, WebServiceResponse response) {
        if ("WSOD".equals(response.getProvider())) {
            if (!response.isSuccess()) {
                AlertDialogHelper alertHelper = new AlertDialogHelper(context);
                alertHelper.showAlert(context.getString(R.string.error_title), response.getMessage());
                reportError(requestId, response.getMessage());
            }
            return;
        }

        // For ZECCO this is the statusCd read by initWithZeccoJson; otherwise it is the HTTP or
        // failure code set by WebService.
        ResponseCode responseCode = ResponseCode.convertToEnum(response.getStatusCode());
        ApiAction action = ApiAction.convertStringToEnum(requestId);

        if (responseCode == ResponseCode.Success) {
            return;
        }

        // Suppressed codes are checked after Success but before any dialog, so they silence every
        // branch below.
        if (suppressedErrors != null && suppressedErrors.contains(responseCode)) {
            return;
        }

        switch (responseCode) {
            // All these session and account-state codes share one session-timed-out alert whose
            // button triggers the activity's retry listener.
            case AuthFailure:
            case RoadBlocks:
            case DisasterRecovery:
            case ReadOnlyExpired:
            case MultipleLogins:
            case SessionExpired:
            case SecurityUpgradeRequired:
            case YearlyPasswordReset:
            case UpdateContactInformation:
            case YearlyPasswordResetAndUpdateContactInformation:
            case InvalidUsernamePasswordFromReadOnlyMode:
                // Skipped when the failing request is GetNewAuthToken, so a failed token refresh
                // raises no timed-out dialog from this path.
                if (action != ApiAction.GetNewAuthToken) {
                    ServiceError error = AppSession.lookupError("SESSION_TIMED_OUT");
                    AlertDialogHelper alertHelper = new AlertDialogHelper(context);
                    // Casts context to EvlaRoBaseActivity for its retry listener, so this branch
                    // requires that activity type; the dialog is posted on the UI thread.
                    alertHelper.showAlertOnUiThread(error.getTitle(), error.getMessage(),
                            context.getString(com.dralevan.MobileBanking.R.string.ok_button),
                            ((EvlaRoBaseActivity) context).retryClickListener);
                    reportError(requestId, error.getMessage());
                }
                break;
            // Unlike the cases above, a missing token raises the timed-out alert even for
            // GetNewAuthToken.
            case AuthenticationTokenNotPresent:
                ServiceError error = AppSession.lookupError("SESSION_TIMED_OUT");
                AlertDialogHelper alertHelper = new AlertDialogHelper(context);
                alertHelper.showAlertOnUiThread(error.getTitle(), error.getMessage(),
                        context.getString(com.dralevan.MobileBanking.R.string.ok_button),
                        ((EvlaRoBaseActivity) context).retryClickListener);
                reportError(requestId, error.getMessage());
                break;
            default:
                // Any exception while building the alert is logged rather than thrown, so
                // onPostExecute still goes on to call the listener.
                try {
                    // Responses flagged as alerts (msgType 2 in initWithZeccoJson) and
                    // OrderNotFound codes get no generic dialog and no analytics.
                    if (!response.isAlert()) {
                        if (responseCode != ResponseCode.OrderNotFound) {
                            AlertDialogHelper defaultAlertHelper = new AlertDialogHelper(context);
                            defaultAlertHelper.showAlert(context.getString(R.string.error_title), response.getMessage());
                            reportError(requestId, response.getMessage());
                        }
                    }
                } catch (Exception e) {
                    Logger.logError("ConnectionController", e.getMessage(), e);
                }
                break;
        }
    }

    /**
     * Sends a SYSTEM_ERROR analytics event carrying the message only for the four trade request
     * ids below; any other id builds the params and tracks nothing.
     */
    private void reportError(String requestId, String message) {
        final AnalyticsEvent event = AnalyticsEvent.SYSTEM_ERROR;
        AnalyticsTracker analyticsInstance = AnalyticsTracker.getInstance();
        HashMap<String, Object> params = analyticsInstance.buildParams(event, message);

        // Submit ids are tracked against the Trade Preview page and preview ids against the Trade
        // page; ids must match these strings exactly, including "StocksSubmmit".
        switch (requestId) {
            case "StocksSubmmit":
                analyticsInstance.trackPageState("Stocks", "Invest", "Trade Preview", params);
                break;
            case "StocksPreview":
                analyticsInstance.trackPageState("Stocks", "Invest", "Trade", params);
                break;
            case "OptionsPreview":
                analyticsInstance.trackPageState("Options", "Invest", "Trade", params);
                break;
            case "OptionsSubmit":
                analyticsInstance.trackPageState("Options", "Invest", "Trade Preview", params);
                break;
            default:
                break;
        }
    }

    /**
     * Returns the shared InvestPreferences singleton; no state of this controller is involved.
     */
    public InvestPreferences getSessionManager() {
        return InvestPreferences.getInstance();
    }

    /**
     * Starts the request and returns at once; the result arrives later through the listener, with
     * responseId as its second argument. Each call gets its own task and WebService.
     */
    public void executeRequestAsync(final String url, final HttpMethod method, final HashMap<String, Object> params, final HashMap<String, String> headers, final String responseId) {
        // THREAD_POOL_EXECUTOR lets several requests run in parallel rather than one after
        // another, so responses may reach the listener in any order.
        new AsyncTask<Void, Void, WebServiceResponse>() {
            @Override
            protected WebServiceResponse doInBackground(Void... voids) {
                WebService webService = new WebService();
                // false means the body is read as plain text, not gzip.
                return webService.execute(url, method, params, headers, false);
            }

            @Override
            protected void onPostExecute(WebServiceResponse result) {
                // onPostExecute runs on the main thread, where the dialogs in handleErrorResponse
                // can be shown; every response from this method is treated as WSOD.
                ConnectionController.this.handleResponse(responseId, result, "WSOD");
                // The listener is optional; when it is null the response is still processed and
                // any dialog is still shown.
                if (listener != null) {
                    listener.onResponse(result, responseId);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Shows an exception's message as an error dialog after hiding the activity's loading state; a
     * context that is neither activity type shows nothing.
     */
    public void handleException(Exception ex) {
        final String message = ex.getMessage();
        if (context instanceof EvlaRoBaseActivity) {
            ((EvlaRoBaseActivity) context).showContent();
            AlertDialogHelper alertHelper = new AlertDialogHelper(context);
            alertHelper.showAlert(context.getString(R.string.error_title), message);
        } else if (context instanceof DashboardActivity) {
            ((DashboardActivity) context).dismissProgressDialog();
            // Uses the navigation helper dialog with an OK button and no click handler.
            NavigationHelperKt.showDialog((BaseActivity2) context, context.getString(R.string.error_title), message,
                    context.getString(com.dralevan.R.string.ok), null, false, null, null, null, null);
        }
    }
}
