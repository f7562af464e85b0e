/*
 * Presenter-side contract for the email screen, with the nested EmailFieldView listing what that
 * screen must display.
 */
package app.profile;

import app.base.BasePresenter;
import app.loading.BaseView;

public interface EmailView extends BasePresenter {


    void saveEmails(String dayEmail, String secondaryEmail);

    void loadEmails();

    void onSecondaryEmailChanged(String contents);

    void onDayEmailChanged(String contents);

    void markDisposed();

    /**
     * Error methods take a message, and the presenter passes null to clear it.
     */
    interface EmailFieldView extends BaseView {

        void showSecondaryEmailError(String errorMessage);

        void showDayEmailError(String errorMessage);

        void setDayEmail(String dayEmail);

        void setSecondaryEmail(String secondaryEmail);

        void setSaveEnabled(boolean enabled);

        void hideEmailFields();
    }

}
