/*
 * Contract for validating and applying a custom amount for one participant of a split, with a
 * listener told when an amount is invalid or too high.
 */
package app.transfer2;

import app.payment.Participant;

import java.util.List;

public interface SplitValidator {
    void applySplit(double total, double amount, int index, List<Participant> participantItems);

    boolean isValidSplit(double total, double amount, int index, List<Participant> participantItems);

    interface SplitValidatorListener {
        void showInvalidAmount();

        void showAmountTooHigh();
    }
}
