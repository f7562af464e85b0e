/*
 * Checks the two outputs AtmSearchFilter derives from its three booleans: the comma-joined list of
 * location types and whether any flag is set.
 */
package atm.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The location types that the ATM locator's filter asks the server for. */
public class AtmSearchFilterTest {

    @Test
    public void enabledTypesAreJoinedInAtmAllPointCashBackOrder() {
        assertEquals("ATM,ALLPOINT,CASHBACK", new AtmSearchFilter(true, true, true).joinLocationTypes());
        // The constructor flags are ATM, CASHBACK, ALLPOINT, as this case and the next show, while
        // the joined string puts ALLPOINT before CASHBACK.
        assertEquals("ATM,CASHBACK", new AtmSearchFilter(true, true, false).joinLocationTypes());
        assertEquals("ALLPOINT", new AtmSearchFilter(false, false, true).joinLocationTypes());
        // With no flag set the result is an empty string, not null.
        assertEquals("", new AtmSearchFilter(false, false, false).joinLocationTypes());
    }

    @Test
    public void anyOneFlagCountsAsAFilter() {
        assertTrue(new AtmSearchFilter(false, true, false).hasAnyFilter());
        assertFalse(new AtmSearchFilter(false, false, false).hasAnyFilter());
    }
}
