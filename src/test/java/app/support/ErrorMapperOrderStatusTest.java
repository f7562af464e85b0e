/*
 * Feeds ErrorMapper.checkResponse lists of PortfolioStatus. It returns null to let an order go on,
 * or a ServiceError carrying the first status's message. Only the first entry in the list is
 * expected to count.
 */
package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.bank.data.ServiceError;
import app.galretro.PortfolioStatus;

import java.util.List;

import org.junit.Test;

/** An order answer's first status decides: success or a warning (status 2) goes on, any other code is its message. */
public class ErrorMapperOrderStatusTest {

    private static PortfolioStatus status(int responseCode, int statusCode, String message) {
        PortfolioStatus status = new PortfolioStatus();
        // code and responseCode get the same value, so the test holds whichever of the two
        // checkResponse reads.
        status.code = responseCode;
        status.responseCode = responseCode;
        status.statusCode = statusCode;
        status.message = message;
        return status;
    }

    @Test
    public void onlyTheFirstStatusFailsAnOrderAndCarriesItsMessage() {
        assertNull(ErrorMapper.checkResponse(List.of(status(0, 0, "OK"))));
        // Code 79 with status 2 is a warning, so the order still goes on.
        assertNull(ErrorMapper.checkResponse(List.of(status(79, 2, "Check the quantity"))));
        ServiceError error = ErrorMapper.checkResponse(List.of(status(79, 1, "Enter the number of shares"), status(0, 0, "OK")));
        assertEquals("Enter the number of shares", error.getMessage());
        // A failing status in second place is ignored.
        assertNull(ErrorMapper.checkResponse(List.of(status(0, 0, "OK"), status(79, 1, "Enter the number of shares"))));
    }
}
