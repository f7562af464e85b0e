/*
 * Declares what the customer profile screen supports for CustomerEditPresenter. On top of
 * LoadingView's progress display, it adds setters that put text into, or toggle the visibility of,
 * the title, name, email, phone and address rows and their section headers.
 */
package app.profile;

import app.dialog2.LoadingView;

public interface CustomerEditView extends LoadingView {

    void showTitle(String title);

    void showEmail(String mailingName);

    void setAlternatePhoneVisible(boolean visible);

    void showResidenceAddress(String address);

    void setBusinessPhoneVisible(boolean visible);

    void setPhoneHeader(String header);

    void setHomePhoneVisible(boolean visible);

    void setDayEmailVisible(boolean visible);

    void setEmailHeader(String phoneHeader);

    void showDayEmail(String mailingAddress);

    void showSecondaryEmail(String businessPhone);

    void setSecondaryEmailVisible(boolean visible);

    void setMailingAddressVisible(boolean visible);

    void showMailingHeader(String address);

    void showName(String address);

    void setNameVisible(boolean visible);

    void setResidenceAddressVisible(boolean visible);

    void showHomePhone(String homePhone);

    void showMailingAddress(String s);

    void showBusinessPhone(String mailingPhone);
}
