/*
 * Checks EBill in two ways. Built from JSON with two extra constructor arguments, it formats dates
 * as month/day/two-digit year and amounts as dollars with a thousands comma and two decimals. With
 * no payee in the JSON, the payee id is null and paper payment is off. Built empty, bills compare
 * by id ignoring case.
 */
package app.bank.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;
import java.util.Date;
import org.junit.Test;

/** An e-bill as the bill-pay e-bills list reads it from the service. */
public class EBillTest {

    @Test
    public void datesAndAmountsAreMadeReadyForDisplayAndNoPayeeMeansNoPayeeFields() throws Exception {
        EBill bill = new EBill(new DefaultingJsonObject("{"
                + "\"ebillId\": \"EB1\", \"dueDate\": \"2024-05-01T14:30:00\", \"amount\": \"1234.5\","
                + "\"statementAmount\": \"80\", \"earliestSameDayPaymentDate\": \"2024-04-20T00:00:00\"}"),
                "10", new Date(0));

        assertEquals("05/01/24", bill.getDueDate());
        assertEquals("04/20/24", bill.getEarliestSameDayPaymentDate());
        // 1234.5 gains a comma and a second decimal, and 80 gains .00.
        assertEquals("$1,234.50", bill.getAmount());
        assertEquals("$80.00", bill.getStatementAmount());
        assertEquals("EB1", bill.getEbillId());
        assertNull(bill.getPayeeId());
        assertFalse(bill.isPaperPaymentEnabled());
    }

    @Test
    public void billsCompareEqualByIdIgnoringCase() {
        EBill a = new EBill();
        a.setEbillId("eb1");
        EBill b = new EBill();
        b.setEbillId("EB1");
        EBill c = new EBill();
        c.setEbillId("EB2");
        assertEquals(0, a.compareTo(b));
        assertEquals(-1, a.compareTo(c));
    }
}
