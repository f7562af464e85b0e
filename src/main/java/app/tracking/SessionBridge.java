/*
 * Bridges a WebView page and the tracker so the page can ask for the app's tracking session
 * information. The page calls requestSessionInformation, and the check then runs on the tracker
 * storage's async runner. A page counts as authenticated if it is a local file page shown in a
 * local or blank WebView, or if it is on a whitelisted host whose persisted cookie matches the
 * value the page sent. Authenticated requests queue a manual ContextHit that carries this bridge;
 * denied requests get an empty answer at once. Answers are delivered as a guarded call to a window
 * callback named after the licence id, evaluated on the WebView's UI thread.
 */
package app.tracking;

import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import app.event.ContextHit;
import instrumentation.ViewHelper;

public class SessionBridge {

  private final Tracker api;

  private final WebView webView;

  /**
   * Legitimate-interest consent binds the bridge to the session tracker; any other consent binds
   * it to the marketing session tracker.
   */
  public SessionBridge(final ConsentType consentType, final WebView webView) {
    this(consentType.isLegitimateInterest() ? Csa.getSessionCsa() : Csa.getMarketingCsaSession(), webView);
  }

  SessionBridge(final Tracker api, final WebView webView) {
    super();
    // Only the tracker is required; the WebView is stored unchecked and is dereferenced later when
    // scripts are evaluated or the URL is read.
    if (api == null) throw new IllegalArgumentException("Provided API instance is null");
    this.api = api;
    this.webView = webView;
  }

  /**
   * With null input, the JSON comes from the event sender's current session; otherwise the given
   * string is parsed and may throw JSONException. Both paths then add loadBalancerId, and add uvt
   * only when an app id exists.
   */
  private String buildSessionInfo(final String sessionInformation) throws JSONException {
    Csa.getLogger().logApiCall("getFullSessionInformation", sessionInformation);
    final JSONObject data;
    if (sessionInformation == null) {
      data = new JSONObject(api.getEventSender().currentSession().toSessionJson());
    } else {
      data = new JSONObject(sessionInformation);
    }

    data.put("loadBalancerId", api.getSessionInfo().getDatabaseId());
    String uvt = api.getAppId();
    if (uvt != null) {
      data.put("uvt", uvt);
    }

    return data.toString();
  }

  /**
   * The checks run cheapest first. The tracker must be running, windowId and the page URL must be
   * present, and file pages are decided before cookies are read.
   */
  private final boolean isAuthenticated(final String csa, final String webPageUrl, final String unauthenticatedCookies, final String windowId) {
    Csa.getLogger().logMessage("isAuthenticated= csaName" + csa + "; webPageUrl=" + webPageUrl + "; unauthenticatedCookies=" + redact(unauthenticatedCookies) + "; windowId: " + windowId);

    if (!Csa.isRunning()) return false;
    if (windowId == null) return false;
    if (webPageUrl == null) return false;

    // A file page is trusted only when the WebView itself shows a file URL or about:blank; the
    // cookie and whitelist checks do not apply to it.
    if (webPageUrl.startsWith("file://")) {
      String webViewUrl = getWebViewUrl(webView);
      if (webViewUrl == null) return false;
      if (webViewUrl.startsWith("file://")) return true;
      if (webViewUrl.equalsIgnoreCase("about:blank")) return true;
      return false;
    }

    if (unauthenticatedCookies == null) return false;
    if (!isSessionSharingAllowed(webPageUrl)) return false;

    try {
      final String cookies = getCookies(webPageUrl);
      // The expected cookie is named after the licence id plus "persisted", so an id X looks for
      // cookie Xpersisted in the page URL's cookies.
      final String authenticatedCookies = TrackingUtils.getCookieValue(csa + "persisted", cookies);
      // An empty or missing persisted cookie never authenticates, even if the page sent an empty
      // value.
      return authenticatedCookies != null && authenticatedCookies.length() != 0 && com.ixmefen.android.dependencies.ObjectUtils.equal(authenticatedCookies, unauthenticatedCookies);
    } catch (final IOException e) {
      return false;
    }
  }

  /**
   * File URLs are always allowed. Other URLs are allowed only if their host equals a trimmed
   * whitelist entry or ends with that entry with a leading dot.
   */
  private final boolean isSessionSharingAllowed(String url) {
    Csa.getLogger().logApiCall("isSessionSharingAllowedForUrl", url);
    if (url.startsWith("file://")) {
      Csa.getLogger().logMessage("Session sharing allowed for URL=" + url);
      return true;
    }
    String[] urlWhitelist = Csa.getUrlWhitelist();
    String host = TrackingUtils.extractHost(url);
    // A null whitelist counts as empty, so every non-file URL is denied.
    int length = urlWhitelist == null ? 0 : urlWhitelist.length;
    for (int index = 0; index < length; index++) {
      String entry = urlWhitelist[index].trim();
      if (host.equals(entry) || host.endsWith(entry.startsWith(".") ? entry : "." + entry)) {
        Csa.getLogger().logMessage("Session sharing allowed for URL=" + url);
        return true;
      }
    }
    Csa.getLogger().logMessage("Session sharing denied for URL=" + url);
    return false;
  }

  private void sendSessionInformation(final String sessionInformation, final String windowId, final boolean isFromCelebrusInsert) throws JSONException {
    final String info;
    // An empty string is the denial marker and is sent unchanged, while null or real data goes
    // through buildSessionInfo.
    if ("".equals(sessionInformation)) {
      info = "";
    } else {
      info = buildSessionInfo(sessionInformation);
    }

    String p3pHeader = "";
    // The P3P value is included only for marketing preferences when an integration is configured;
    // otherwise an empty string is sent.
    if (api.getStorage().getPreferences().isMarketing() && Csa.getInstrumentation().getIntegration() != null) p3pHeader = Csa.getInstrumentation().getIntegration().getP3pCookieValue();

    // The script has the form
    // if(window.<id><callback>){window.<id><callback>('info','p3p','windowId');}. The guard keeps
    // the page free of errors when it has not defined the callback.
    StringBuilder callbackStringBuilder = new StringBuilder();
    callbackStringBuilder.append("if(window.");
    callbackStringBuilder.append(api.getLicenceId());
    // Requests from the insert script get the initial-response callback; all others get the
    // in-page one.
    if (isFromCelebrusInsert) {
      callbackStringBuilder.append("onInitialSessionInformationResponse){");
    } else {
      callbackStringBuilder.append("onInPageSessionInformationResponse){");
    }
    callbackStringBuilder.append("window.");
    callbackStringBuilder.append(api.getLicenceId());
    if (isFromCelebrusInsert) {
      callbackStringBuilder.append("onInitialSessionInformationResponse(");
    } else {
      callbackStringBuilder.append("onInPageSessionInformationResponse(");
    }
    callbackStringBuilder.append("'").append(escapeForScript(info)).append("','").append(escapeForScript(p3pHeader)).append("','").append(escapeForScript(windowId)).append("');}");
    final String script = callbackStringBuilder.toString();
    Csa.getLogger().logMessage("Sharing session information with WebView; info=" + script + "; windowId=" + windowId + "; isFromCelebrusInsert=" + isFromCelebrusInsert);
    evaluateScript(script);
  }

  /** Escapes a value for use inside a single-quoted JavaScript string literal. */
  private static String escapeForScript(final String value) {
    if (value == null) return null;
    return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
  }

  /**
   * Replaces cookie values in logs with a fixed marker while keeping null visible.
   */
  private static String redact(final String value) {
    return value == null ? null : "<redacted>";
  }

  /**
   * The script is posted to the WebView's UI thread because WebView methods must be called there.
   * API 19 and later use evaluateJavascript; older versions load a javascript: URL.
   */
  protected void evaluateScript(final String script) {
    Csa.getLogger().logApiCall("executeAsyncResponse", script);
    webView.post(new Runnable() {
      @Override
      public void run() {
        if (Build.VERSION.SDK_INT >= 19) {
          webView.evaluateJavascript(script, null);
        } else {
          ViewHelper.beforeLoadUrl(webView);
          webView.loadUrl("javascript:" + script);
        }
      }
    });
  }

  /**
   * For licence id X the name is XAppBridgeV2.
   */
  public String getBridgeName() {
    return api.getLicenceId() + "AppBridgeV2";
  }

  protected String getCookies(final String url) throws IOException {
    Csa.getLogger().logApiCall("getCookies", url);
    final CookieManager cookieManager = CookieManager.getInstance();
    // Without a CookieManager the result is null, and getCookieValue then receives null cookies.
    if (cookieManager == null) return null;
    return cookieManager.getCookie(url);
  }

  /**
   * The URL is read from the bridge's own WebView; the argument is only logged.
   */
  protected String getWebViewUrl(final WebView webView) {
    Csa.getLogger().logApiCall("getWebViewUrl", webView);
    return this.webView.getUrl();
  }

  protected void queueRequest(final ContextHit hit) {
    api.getEventSender().enqueue(hit);
  }

  @JavascriptInterface
  public void logMessage(final String message) {
    Csa.getLogger().logMessage(message);
  }

  /**
   * Answers a queued request by passing the session information through to sendSessionInformation.
   */
  void receiveSessionInformation(final String sessionInformation, final String windowId, final boolean isFromCelebrusInsert) throws JSONException {
    Csa.getLogger().logApiCall("receiveSessionInformationFromEventQueue", sessionInformation, windowId, isFromCelebrusInsert);
    sendSessionInformation(sessionInformation, windowId, isFromCelebrusInsert);
  }

  /**
   * The authentication check and the reply run through the storage's runAsync rather than on the
   * thread that called the bridge.
   */
  @JavascriptInterface
  public void requestSessionInformation(final String webPageUrl, final String unauthenticatedCookies, final String windowId, final boolean isFromCelebrusInsert) {
    Csa.getLogger().logApiCallForUseCase(api.getStorage().getPreferences(), "requestSessionInformation", webPageUrl, redact(unauthenticatedCookies), windowId, isFromCelebrusInsert);
    Runnable r = new Runnable() {
      @Override
      public void run() {
        try {
          if (isAuthenticated(api.getLicenceId(), webPageUrl, unauthenticatedCookies, windowId)) {
            Csa.getLogger().logUseCaseEvent(api.getStorage().getPreferences(), "requestSessionInformation authenticated; queueing request");
            // The hit carries this bridge and the window id, so the answer can be routed back to
            // the requesting window.
            ContextHit hit = new ContextHit(RequestMode.MANUAL, windowId, SessionBridge.this, isFromCelebrusInsert);
            queueRequest(hit);
          } else {
            Csa.getLogger().logUseCaseEvent(api.getStorage().getPreferences(), "requestSessionInformation denied for page=" + webPageUrl + "; unauthenticatedCookies=" + redact(unauthenticatedCookies));
            sendSessionInformation("", windowId, isFromCelebrusInsert);
          }
        } catch (Throwable t) {
          TrackingUtils.reportError(t);
        }
      }
    };
    api.getStorage().runAsync(r);
  }

}
