/*
 * Validates and applies a custom amount typed for one participant of a split. Disabled
 * participants hold fixed amounts, and enabled ones share what is left automatically. Both
 * validation and application depend on that flag through sumUnselected and countSelected.
 * applySplit disables the edited entry and recomputes the shares of the entries still enabled.
 */
package app.transfer2;

import app.payment.Participant;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class SplitValidatorImpl implements SplitValidator {

    private final SplitValidatorListener view;

    public SplitValidatorImpl(SplitValidatorListener view) {
        this.view = view;
    }

    @Override
    public boolean isValidSplit(double total, double amount, int position, List<Participant> list) {
        // Index 0 is exempt from the one-dollar minimum and may even be zero; any other index
        // needs at least 1.0.
        if (position != 0 && amount < 1.0f) {
            view.showInvalidAmount();
            return false;
        }
        // Amounts already fixed on disabled entries are taken out of the total first; with a total
        // of 30 and one entry fixed at 10, at most 20 is available.
        double nonFunded = sumUnselected(list);
        double available = total - nonFunded;
        if (amount > available) {
            view.showAmountTooHigh();
            return false;
        }
        int selected = countSelected(list);
        final int memberCount = selected - 1;
        // selected - 1 leaves one enabled entry out of the count, and each one counted must still
        // be able to get a dollar. The count drops by one when a non-first entry is edited,
        // exactly one other is counted and the first entry is enabled, since the first entry may
        // go below a dollar.
        final int minimumCount = (position != 0 && memberCount == 1 && list.get(0).isEnabled())
                ? memberCount - 1
                : memberCount;
        // Example: total 30, nothing fixed, three entries enabled, index 2 set to 29.50.
        // memberCount and minimumCount are both 2, and 2 > 0.50, so the amount is rejected.
        if (minimumCount > (available - amount)) {
            view.showInvalidAmount();
            return false;
        }
        return true;
    }

    /**
     * Fixes the participant at index with the passed total, then splits the rest among enabled
     * entries; the first gets the leftover cents. Example: 10.00 over 3 gives 3.34, 3.33, 3.33. A
     * sole remaining entry is also fixed. No enabled entries leaves nothing to split. The cents
     * are worked out in BigDecimal, so each share is exact.
     */
    @Override
    public void applySplit(double total, double amount, int index, List<Participant> list) {
        final Participant item = list.get(index);
        item.setEnabled(false);
        item.setAmount(BigDecimal.valueOf(total));
        // What is left is the amount argument minus every fixed amount, including the one just
        // set, rounded to cents; an amount of 30 with one entry fixed at 10 leaves 20.00 for the
        // enabled entries.
        final BigDecimal toDivide = BigDecimal.valueOf(amount).subtract(BigDecimal.valueOf(sumUnselected(list)))
                .setScale(2, RoundingMode.HALF_UP);
        int count = countSelected(list);
        if (count == 0) {
            return;
        }
        final BigDecimal split = toDivide.divide(BigDecimal.valueOf(count), 2, RoundingMode.FLOOR);
        BigDecimal remainder = toDivide.subtract(split.multiply(BigDecimal.valueOf(count)));
        for (Participant participant : list) {
            if (participant.isEnabled()) {
                final boolean lastRecipient = count == 1;
                if (lastRecipient) {
                    participant.setEnabled(false);
                }
                participant.setAmount(remainder.add(split));
                remainder = BigDecimal.ZERO;
            }
        }
    }

    /**
     * Package-private helpers; a null or empty list counts 0 and sums 0.0.
     */
    int countSelected(List<Participant> list) {
        int count = 0;
        if (list != null && list.size() > 0) {
            for (Participant participant : list) {
                if (participant.isEnabled()) {
                    count++;
                }
            }
        }
        return count;
    }

    double sumUnselected(List<Participant> list) {
        double amount = 0.0;
        if (list != null && list.size() > 0) {
            for (Participant participant : list) {
                if (!participant.isEnabled()) {
                    // Summed as doubles from the BigDecimal amounts, so validation compares in
                    // floating point while applySplit converts back to BigDecimal.
                    amount += participant.getAmount().doubleValue();
                }
            }
        }
        return amount;
    }
}
