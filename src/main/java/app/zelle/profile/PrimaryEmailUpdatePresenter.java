package app.zelle.profile;

import app.base.BasePresenter;

public interface PrimaryEmailUpdatePresenter extends BasePresenter {

    /**
     * Sends the update of the given contact token (its id and type).
     */
    void deleteToken(String tokenId, String tokenType);
}
