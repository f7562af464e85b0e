/*
 * Checks AccountGrouper.sumBankBalances on accounts built from JSON. Deposit accounts add their
 * available balance, the CD adds its current balance, and a closed account adds nothing. Null and
 * empty lists both give zero.
 */
package accounts.grouping;

import static org.junit.Assert.assertEquals;

import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;
import com.dralevan.lib.bank.accounts.domain.model.Account2;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;

/** The bank total on the snapshot screen. */
public class AccountGrouperTest {

    private static Account2 account(String type, String status, String available, String current)
            throws Exception {
        // Builds each account from a JSON object whose four keys are the only fields these tests
        // set, passing null as the second constructor argument.
        return new Account2(new DefaultingJsonObject("{\"accType\": \"" + type + "\", \"accountStatus\": \"" + status
                + "\", \"availableBalancePvtEncrypt\": \"" + available
                + "\", \"currentBalancePvtEncrypt\": \"" + current + "\"}"), null);
    }

    @Test
    public void depositsAddTheirAvailableBalanceCdsTheirBalanceAndClosedAccountsNothing() throws Exception {
        AccountGrouper grouper = new AccountGrouper();

        BigDecimal total = grouper.sumBankBalances(Arrays.asList(
                account("DDA", "Active", "100.00", "120.00"),
                account("SDA", "Active", "50.25", "60.00"),
                account("CDA", "Active", "0.00", "500.00"),
                account("MMA", "Closed", "1000.00", "1000.00")));

        // 100.00 + 50.25 + 500.00 = 650.25; compareTo is used so that a result with another scale,
        // such as 650.250, still passes.
        assertEquals(0, new BigDecimal("650.25").compareTo(total));
        assertEquals(0, BigDecimal.ZERO.compareTo(grouper.sumBankBalances(null)));
        assertEquals(0, BigDecimal.ZERO.compareTo(grouper.sumBankBalances(Collections.emptyList())));
    }
}
