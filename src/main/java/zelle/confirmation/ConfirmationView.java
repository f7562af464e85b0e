/*
 * Declares what a confirmation screen can display: the requested amount, note, sender details and
 * delivery time, success and failure screens, and navigation to the next screen.
 */
package zelle.confirmation;

public interface ConfirmationView {
    void showRequestedAmount(String amount);

    void showNote(String note);

    void showSuccessScreen();

    void openRtp();

    void startNextActivity();

    void showFailureScreen();

    void showDeliveryTime(String deliveryTime);

    void showSenderInitials(String senderInitials);

    void showSenderName(String senderName);
}
