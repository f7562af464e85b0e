/*
 * Declares the phone edit screen operations that PhoneEditPresenter calls, on top of BaseView.
 * They set field text and hints, show or clear per-field errors and their state, toggle sections,
 * and cap field lengths.
 */
package app.profile;

import app.loading.BaseView;

public interface PhoneEditView extends BaseView {

    void showHomePhoneHint(String hint);

    void showDayPhone(String dayPhone);

    void setHomePhoneMaxLength(int position);

    void clearHomeError();

    void setBusinessErrorVisible(boolean visible);

    void showBusinessError(String error);

    void setBusinessPhoneMaxLength(int position);

    void clearDayError();

    void showHomeError(String error);

    void setHomeErrorVisible(boolean visible);

    void showHomeExtensionError(String error);

    void setHomeExtensionMaxLength(int position);

    void showError();

    void showDayError(String error);

    void clearDayErrorState();

    void clearDayPhoneState();

    void clearErrors();

    void clearHomeErrorState();

    void showBusinessExtensionError(String error);
}
