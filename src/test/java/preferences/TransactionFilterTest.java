/*
 * Tests the TransactionFilter singleton: describe builds a transaction's title and matches decides
 * whether a search query hits it.
 */
package preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dralevan.lib.bank.accounts.domain.model.response.TransactionResponse;
import com.dralevan.lib.bank.accounts.domain.model.response.TransactionResponse.Status;
import java.math.BigDecimal;
import org.junit.Test;

/** The title and the search of an account's transactions. */
public class TransactionFilterTest {

    private static TransactionResponse txn(String description, String amount, Status status) {
        // Only the description, the amount (parsed from a string into a BigDecimal) and the status
        // vary; every other field is a fixed filler.
        return new TransactionResponse("t1", null, new BigDecimal(amount), null, description, status,
                null, null, 1L, false, null, null, null, null, null, null);
    }

    @Test
    public void pendingAndProcessedTransactionsGetAStatusPrefix() {
        assertEquals("PENDING: Coffee", TransactionFilter.INSTANCE.describe(txn("Coffee", "4.50", Status.PENDING)));
        // PROCESSED is shown as "POSTED NOT AVAILABLE", not under its own name.
        assertEquals("POSTED NOT AVAILABLE: Rent",
                TransactionFilter.INSTANCE.describe(txn("Rent", "900", Status.PROCESSED)));
        assertEquals("Payroll", TransactionFilter.INSTANCE.describe(txn("Payroll", "100", Status.POSTED)));
        // A null description gives an empty string rather than "null".
        assertEquals("", TransactionFilter.INSTANCE.describe(txn(null, "100", Status.POSTED)));
    }

    @Test
    public void searchMatchesDescriptionIgnoringCaseOrTheAmount() {
        TransactionResponse coffee = txn("Corner Coffee Shop", "12.34", Status.PENDING);
        assertTrue(TransactionFilter.INSTANCE.matches(coffee, "COFFEE"));
        // The query matches although the description has no "pending", so the status also takes
        // part in the search.
        assertTrue(TransactionFilter.INSTANCE.matches(coffee, "pending"));
        // "2.3" is found inside the amount 12.34, so the amount is matched as a substring of its
        // text.
        assertTrue(TransactionFilter.INSTANCE.matches(coffee, "2.3"));
        assertFalse(TransactionFilter.INSTANCE.matches(coffee, "rent"));
    }
}
