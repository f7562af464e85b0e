/*
 * View contract for the transfer confirmation screen: progress, submit enabling, cancel, retry
 * count, hiding the keyboard, success and a raw result error.
 */
package app.transfer2;

import android.view.View;

import app.banking.model.ValidationAttemptsResponse;

import mvp.MvpView;

public interface TransferConfirmView extends MvpView {
    void showProgress();

    void setSubmitEnabled(boolean enabled);

    void onCancel();

    void showRetryCount(int remaining);

    void hideKeyboard(View token);

    void showSuccess();

    void showResultError(ValidationAttemptsResponse error);
}
