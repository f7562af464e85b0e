/*
 * Checks two helpers in CalendarUtils. toIsoDate turns a long US date into yyyy-MM-dd and gives
 * null for any other text and for null. accountTypeFromCode maps server account codes to
 * AccountType2 regardless of case, and gives null for unknown or blank codes.
 */
package app.transfer3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import app.account2.AccountType2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Dates and account codes as the transfer screens read them from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CalendarUtilsTest {

    @Test
    public void longUsDatesBecomeIsoDatesAndBadTextGivesNull() {
        assertEquals("2026-01-05", CalendarUtils.toIsoDate("January 5, 2026"));
        // An input already in ISO form is not accepted; only the long form parses.
        assertNull(CalendarUtils.toIsoDate("2026-01-05"));
        assertNull(CalendarUtils.toIsoDate(null));
    }

    @Test
    public void accountCodesMapToAccountTypes() {
        assertEquals(AccountType2.CHECKING, CalendarUtils.accountTypeFromCode("DDA"));
        // Lower case matches too, and two different codes both lead to CHECKING.
        assertEquals(AccountType2.CHECKING, CalendarUtils.accountTypeFromCode("mmca"));
        assertEquals(AccountType2.SAVINGS, CalendarUtils.accountTypeFromCode("sda"));
        assertEquals(AccountType2.BROKERAGE, CalendarUtils.accountTypeFromCode("inv"));
        // An unlisted code and a blank one both give null rather than some default type.
        assertNull(CalendarUtils.accountTypeFromCode("cd"));
        assertNull(CalendarUtils.accountTypeFromCode(" "));
    }
}
