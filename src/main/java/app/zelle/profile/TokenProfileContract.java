package app.zelle.profile;

import app.loading.BasePresenter;

/**
 * Presenter side of the token profile screen, built on BasePresenter.
 */
public interface TokenProfileContract extends BasePresenter {

    void showInfo(String category, String tokenValue, String createDate);

    String getTitle();

    void close();

    void fetchProfileTokens();

    void clearSubscriptions();

    void checkTokenFiStatus(String tokenName, String tokenType, String tokenId);

    /** Whether a token of the loaded profile is restricted. */
    boolean isRestricted();
}
