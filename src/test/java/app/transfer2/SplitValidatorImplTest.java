/*
 * Exercises SplitValidatorImpl, which divides a request's total among its Participant members and
 * reports refused amounts through a listener. The listener appends "invalid" or "high" to shown,
 * so a test can check both the verdict and which message went out, in order.
 */
package app.transfer2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.payment.Participant;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Splitting a request among its members. */
public class SplitValidatorImplTest {

    /**
     * JUnit builds a new instance for each test method, so this log starts empty in every test.
     */
    private final List<String> shown = new ArrayList<>();

    private final SplitValidatorImpl validator = new SplitValidatorImpl(
            new SplitValidator.SplitValidatorListener() {
                @Override
                public void showInvalidAmount() {
                    shown.add("invalid");
                }

                @Override
                public void showAmountTooHigh() {
                    shown.add("high");
                }
            });

    private static List<Participant> members(int count) {
        List<Participant> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Participants with null fields; the tests read only their amount and enabled flag.
            list.add(new Participant(null, null));
        }
        return list;
    }

    @Test
    public void fixedAmountLeavesTheRestSharedWithCentsToTheFirst() {
        List<Participant> list = members(4);
        // Member 3 is fixed at 2.0 of a 12.0 total, which leaves 10.0 for the other three members.
        validator.applySplit(2.0, 12.0, 3, list);

        assertEquals(new BigDecimal("2.0"), list.get(3).getAmount());
        // The fixed member is expected to end up not enabled, unlike the members that share the
        // rest.
        assertFalse(list.get(3).isEnabled());
        // 10.00 / 3 leaves one cent over, and it goes to the first member: 3.34 + 3.33 + 3.33 =
        // 10.00.
        assertEquals(3.34, list.get(0).getAmount().doubleValue(), 0.001);
        assertEquals(3.33, list.get(1).getAmount().doubleValue(), 0.001);
        assertEquals(3.33, list.get(2).getAmount().doubleValue(), 0.001);
    }

    @Test
    public void amountsBelowADollarOrAboveWhatIsLeftAreRefused() {
        List<Participant> list = members(3);
        // 0.5 is under the one-dollar floor, so the listener gets "invalid".
        assertFalse(validator.isValidSplit(10.0, 0.5, 1, list));
        // 11.0 is more than the 10.0 total, so the listener gets "high".
        assertFalse(validator.isValidSplit(10.0, 11.0, 1, list));
        // 9.5 fits within the total but leaves only 0.5 for the two other members; it is still
        // refused, as "invalid" and not "high".
        assertFalse(validator.isValidSplit(10.0, 9.5, 1, list));
        assertTrue(validator.isValidSplit(10.0, 5.0, 1, list));
        // The valid split calls neither listener method, so shown holds just the three refusals,
        // in call order.
        assertEquals(List.of("invalid", "high", "invalid"), shown);
    }
}
