/*
 * Maps a payment request's status, payment status and detail to an int code through the mapper's
 * INSTANCE. FINAL requests split by payment status and detail. DELETED and EXPIRED requests have
 * codes of their own, and input that matches none of these, even all nulls, gets 4.
 */
package app.zelle.status;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The status codes behind the Zelle activity list. */
public class ZellePaymentStatusMapperTest {

    private static int code(String status, String paymentStatus, String detail) {
        return ZellePaymentStatusMapper.INSTANCE.getInvoiceStatusCode(status, paymentStatus, detail);
    }

    @Test
    public void finalRequestsAreCompletedDeclinedOrInProcess() {
        assertEquals(0, code("FINAL", "PAID", null));
        // A REJECTED detail on an unpaid final request gives 3, the declined code.
        assertEquals(3, code("FINAL", "UNPAID", "REJECTED"));
        assertEquals(2, code("FINAL", "UNPAID", "PENDING"));
        // No detail is treated like PENDING and gives 2.
        assertEquals(2, code("FINAL", "UNPAID", null));
    }

    @Test
    public void deletedAndExpiredRequestsAndUnknownOnes() {
        assertEquals(1, code("DELETED", "UNPAID", null));
        assertEquals(5, code("EXPIRED", null, null));
        // REFUNDED gets the same 4 as fully unknown input.
        assertEquals(4, code("FINAL", "REFUNDED", null));
        assertEquals(4, code(null, null, null));
    }
}
