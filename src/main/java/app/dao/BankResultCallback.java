/*
 * A fragment hosting a web view with JavaScript enabled, used to open an account. On attach it
 * builds a dependency component that injects the presenter; once the view exists it asks the
 * presenter for tokens, and the presenter's call to loadDao installs a client and loads the URL
 * passed in the arguments. The client writes the web token into the page's sessionStorage, watches
 * resource loads for the accounts API call, and sends every navigation through the presenter's
 * handleUrl. The binding is non-null only between onCreateView and onDestroyView.
 */
package app.dao;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.rdsn.BaseFragment2;

import app.di.banking.BankingModule;
import app.di.banking.ResultCallback;
import ui.binding.DaoWebViewBinding;
import app.di8.AppComponent;
import app.account.support.Logger;

import javax.inject.Inject;

public class BankResultCallback extends BaseFragment2 implements BankDatabase {

    private static final String TAG = BankResultCallback.class.getSimpleName();
    private static final String KEY_PRIMARY_ACCOUNTS = "primary_accounts";

    /**
     * The string stored under this key becomes primaryAccounts, which loadDao hands to loadUrl.
     */
    public static BankResultCallback newInstance(String primaryAccounts) {
        BankResultCallback _fragment = new BankResultCallback();
        Bundle args = new Bundle();
        args.putString(KEY_PRIMARY_ACCOUNTS, primaryAccounts);
        _fragment.setArguments(args);
        return _fragment;
    }

    protected String primaryAccounts;
    protected DaoWebViewBinding binding;
    /**
     * Set by initWebView to a JSON object wrapping the raw token; for example raw abc becomes
     * {"webToken":"abc"}.
     */
    protected String webToken;
    /**
     * Turns true once the token is written into sessionStorage; until then each resource load
     * tries again.
     */
    protected boolean tokenInjected = false;
    /**
     * Never set to true within this class, so handleBackPress consumes every back press.
     */
    private boolean backHandled = false;
    /**
     * Makes onAccountsLoaded fire at most once for this fragment instance.
     */
    private boolean accountsHandled = false;

    @Inject
    protected BankDataStore presenter;

    private ResultCallback accountComponent;

    @Override
    protected boolean shouldShowHelpMenu() {
        return false;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.open_account);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // When the app component is missing nothing is injected and presenter stays null.
        AppComponent day = AllyBankApplication.getComponent();
        if (day != null) {
            BankingModule month = new BankingModule(this);
            // The component is built around a module holding this fragment, then fills the
            // presenter field.
            accountComponent = day.resultCallback(month);
            accountComponent.inject(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            primaryAccounts = getArguments().getString(KEY_PRIMARY_ACCOUNTS);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState) {
        binding = DaoWebViewBinding.inflate(inflater, root, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // The web view is destroyed and the presenter's subscriptions cleared before the binding
        // is dropped, so a pending token result is cancelled instead of reaching the released
        // view.
        binding.webView.destroy();
        presenter.dispose();
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        accountComponent = null;
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The page needs script and DOM storage; the sessionStorage injection below depends on
        // both.
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setDomStorageEnabled(true);

        // Starts the token fetch; on success the presenter calls back into setProgressVisible and
        // loadDao.
        presenter.loadAccounts();
    }

    public boolean handleBackPress() {
        // Because backHandled stays false, each back press sends the user to login and reports the
        // press as handled.
        if (!backHandled) {
            presenter.openDao(false);
            return true;
        }
        return false;
    }

    @Override
    public void setProgressVisible(boolean visible) {
        binding.progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void loadDao(String webToken) {
        initWebView(webToken);
        binding.webView.setWebViewClient(new WebViewClient() {

            // Receives the JSON text of evaluating sessionStorage; the literal text null skips
            // injection and leaves tokenInjected false, so the next resource load tries again.
            private void injectSessionToken(String value) {
                Logger.error("WebView", "sessionStorage: " + value);
                if (!"null".equals(value)) {
                    // Stores the JSON wrapper from initWebView, not the raw token, under key
                    // token, then sets isNativeMobileFlag.
                    binding.webView.evaluateJavascript("sessionStorage.setItem('token','" + BankResultCallback.this.webToken + "');", null);
                    binding.webView.evaluateJavascript("sessionStorage.setItem('isNativeMobileFlag','TRUE');", null);
                    tokenInjected = true;
                }
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                // Every resource load retries injection until it succeeds. After that, the first
                // load whose URL contains capi-gw/accounts hands off to the presenter. A null binding
                // falls through to the else branch.
                if (binding != null && !tokenInjected) {
                    binding.webView.evaluateJavascript("sessionStorage", value -> injectSessionToken(value));
                } else if (!accountsHandled && url.contains("capi-gw/accounts")) {
                    accountsHandled = true;
                    presenter.onAccountsLoaded();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Both overloads route through handleUrl so the string and request forms behave
                // alike; returning true stops the web view from loading the URL.
                if (presenter.handleUrl(url)) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (presenter.handleUrl(request.getUrl().toString())) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
        Logger.error(TAG, "Loading DAO Url: " + primaryAccounts);
        binding.webView.loadUrl(primaryAccounts);
    }

    protected void initWebView(String webToken) {
        this.webToken = "{\"webToken\":\"" + webToken + "\"}";
        binding.webView.setWebChromeClient(new WebChromeClient());
    }

    @Override
    public void openIntent(Intent loginIntent) {
        startActivity(loginIntent);
    }
}
