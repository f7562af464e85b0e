/*
 * Contract for choosing a recipient token, with an optional lookup and a next action. The view
 * shows the recipient, a blocked notice, a lookup error, or a token picker opened with a bank
 * name.
 */
package app.transfer2;

import app.payments.Token;

import app.base.BasePresenter;
import mvp.MvpView;

public interface RecipientTokenPresenter extends BasePresenter {
    void selectRecipient(Token recipient, boolean requiresLookup);

    void onNextClicked();

    interface RecipientTokenView extends MvpView {
        void showBlockedRecipient(String recipientLabel);

        void openTokenPicker(String bankName);

        void showLookupError();

        void showRecipient(Token selectedRecipient);
    }
}
