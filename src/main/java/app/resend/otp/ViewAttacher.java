package app.resend.otp;

public final class ViewAttacher {


    /**
     * Sets the presenter on the view.
     * <p>
     * @param view The View component to be attached
     * @param presenter The presenter to set
     */
    public static void attachView(final ZelleTwoFactorFragment view, final ResendOtpPresenter presenter) {

        // A null view throws NullPointerException. A null presenter is stored as given.
        view.presenter = presenter;
    }
}
