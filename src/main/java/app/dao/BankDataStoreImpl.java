/*
 * Fetches a token pair, passes the web token to the view, and decides for each navigated URL
 * whether to dial, open it outside the web view, or leave the web flow for login. The mobile token
 * saved on success is read later by openDao, so an openDao call before a successful fetch passes a
 * null token to the login intent factory. Each fetch subscription is added to a composite that
 * dispose clears. Every route out of the web flow goes through openDao, which resets the CSRF
 * token and, when an intent is built, logs the session out and starts it.
 */
package app.dao;

import android.content.Context;
import android.content.Intent;

import com.dralevan.MobileBanking.managers.AccountsManager;
import com.dralevan.MobileBanking.managers.EnvironmentSettings;

import app.network.bank.TokenRepository;
import app.connection2.WebService;
import app.model.customer.TokenResponse2;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import app.intent.LoginIntentFactory;
import io.reactivex.SingleObserver;
import app.format.UrlLauncher;
import app.account.support.Logger;

/**
 * Presenter for {@link BankResultCallback}.
 */
public class BankDataStoreImpl implements BankDataStore {

    /**
     * Holds the token fetch subscriptions; clear in dispose cancels them but leaves the composite
     * usable for a later fetch.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private BankDatabase view;
    private final Context context;
    private final TokenRepository repository;
    private AccountsManager sessionManager;

    /**
     * Mobile token from the last successful fetch, null until one succeeds.
     */
    private String accessToken;

    public BankDataStoreImpl(BankDatabase view, Context context, TokenRepository repository, AccountsManager sessionManager) {
        this.view = view;
        this.repository = repository;
        this.context = context;
        this.sessionManager = sessionManager;
    }

    @Override
    public void loadAccounts() {
        view.setProgressVisible(true);
        repository.fetchToken().subscribe(new SingleObserver<TokenResponse2>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(TokenResponse2 tokenResponse) {
                accessToken = tokenResponse.getMobileToken();
                view.setProgressVisible(false);
                view.loadDao(tokenResponse.getWebToken());
            }

            @Override
            public void onError(Throwable e) {
                // On failure only the spinner is hidden; no page is loaded and the view is not
                // told of the error.
                view.setProgressVisible(false);
            }
        });
    }

    @Override
    public void dispose() {
        disposables.clear();
    }

    @Override
    public boolean handleUrl(String url) {
        // Only the storefront root with a trailing slash matches; it calls openDao(false) and is
        // consumed.
        if (url.equals(EnvironmentSettings.getStorefrontUrl() + "/")) {
            openDao(false);
            return true;
        } else if (url.startsWith("tel:")) {
            return UrlLauncher.dialPhone(context, url);
        } else if (url.matches("^https://www.*ally\\.com/.+$")) {
            return UrlLauncher.openHttpUrl(context, url);
        } else if (url.contains("/dashboard")) {
            openDao(true);
        } else if (!url.contains("dralevan.com")) {
            return UrlLauncher.openHttpUrl(context, url);
        }
        return false;
    }

    @Override
    public void openDao(boolean openPrimaryAccounts) {
        // Resets the shared static CSRF token before the web flow is left.
        WebService.csrfToken = "";
        // Passes the mobile token saved by loadAccounts; when no intent is built, the session and
        // screen stay as they are apart from the debug log.
        Intent loginIntent = LoginIntentFactory.INSTANCE.createLoginReturnIntent("MBL-DAO", accessToken);
        if (loginIntent != null) {
            sessionManager.onLogout();
            view.openIntent(loginIntent);
        } else {
            Logger.debug(this, "loginIntent was null");
        }
    }

    @Override
    public void onAccountsLoaded() {
        // Seeing the accounts call in the page ends the web flow the same way a dashboard URL
        // does.
        openDao(true);
    }

    @Override
    public void onDashboardReached() {
        openDao(true);
    }
}
