package app.resend.otp;

import app.loading.BaseView;

public interface ResendOtpView extends BaseView {

    void goBack();

    void refresh();

    void submit();

    void showNextStep();

    void clearSelection();

    /**
     * The argument is a boxed Integer, so null compiles here.
     */
    void setSelectedStep(Integer length);
}
