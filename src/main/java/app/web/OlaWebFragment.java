/*
 * Fragment that shows a web page in a WebView once a web token is supplied. newInstance passes the
 * redirect key through the arguments, and onCreate reads it back. loadDao installs a client that
 * copies the token, a native-app flag and the key into the page's sessionStorage. After that, the
 * client reports the first dashboard request to the presenter once, and it lets the presenter take
 * over URL navigation.
 */
package app.web;

import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.dao.BankResultCallback;

import logging.Logger;

public class OlaWebFragment extends BankResultCallback {
    private String redirectKey;
    private boolean dashboardHandled = false;
    private static final String TAG = OlaWebFragment.class.getSimpleName();

    public static OlaWebFragment newInstance(String primaryAccounts, String redirectKey) {
        final OlaWebFragment fragment = new OlaWebFragment();
        final Bundle args = new Bundle();
        args.putString("primary_accounts", primaryAccounts);
        args.putString("redirect_key", redirectKey);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            redirectKey = getArguments().getString("redirect_key");
        }
    }

    @Override
    public void loadDao(String webToken) {
        initWebView(webToken);
        binding.webView.setWebViewClient(new WebViewClient() {
            private void injectSession(String sessionStorage) {
                Logger.error("WebView", "sessionStorage: " + sessionStorage);
                // evaluateJavascript reports results as JSON text, so the string "null" means no
                // storage object came back, and injection is tried again on the next resource
                // load.
                if (!"null".equals(sessionStorage)) {
                    binding.webView.evaluateJavascript("sessionStorage.setItem('token','" + OlaWebFragment.this.webToken + "');", null);
                    binding.webView.evaluateJavascript("sessionStorage.setItem('isNativeMobileFlag','TRUE');", null);
                    if (redirectKey != null) {
                        binding.webView.evaluateJavascript("sessionStorage.setItem('NativeAppRedirect','" + redirectKey + "');", null);
                    }
                    // Once this is set, later resource loads stop probing storage.
                    tokenInjected = true;
                }
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                // Until injection succeeds, each resource load asks the page for sessionStorage;
                // the dashboard check only runs after that.
                if (binding != null && !tokenInjected) {
                    binding.webView.evaluateJavascript("sessionStorage", value -> injectSession(value));
                } else if (!dashboardHandled && url.contains("/ola/api/user/dashboard")) {
                    // The flag is set first so that later dashboard requests don't notify the
                    // presenter again.
                    dashboardHandled = true;
                    presenter.onDashboardReached();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A true result from the presenter cancels the WebView's own loading of the URL.
                var result = presenter.handleUrl(url);
                if (result) return true;
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                var result = presenter.handleUrl(request.getUrl().toString());
                if (result) return true;
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
        Logger.error(TAG, "Loading OLA Url: " + primaryAccounts + "/?ts=false");
        binding.webView.loadUrl(primaryAccounts + "/?ts=false");
    }
}
