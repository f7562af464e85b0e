package app.zelle.profile;

import app.dialog2.LoadingView;

import java.util.List;

import app.profile.token.ProfileItem;

public interface TokenProfileView extends LoadingView {

    void showTitle(String title);

    void showItems(List<? extends ProfileItem> items);

    void showMessage(String message);

    /**
     * The item count is reported separately from showItems.
     */
    void showCount(int size);

    void setLoading(boolean b);

    /**
     * The token is enrolled at another institution (its name): offers moving it here.
     */
    void onTransfer(String tokenFiName);

    /**
     * The token's institution status: false when the token is not enrolled at another institution (the code is sent here).
     */
    void showAnotherFi(boolean isAtAnotherFi);

}
