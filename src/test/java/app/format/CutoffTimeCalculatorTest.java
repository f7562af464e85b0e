/*
 * Checks CutoffTimeCalculator. nextBusinessDay keeps the day before the cutoff and otherwise moves
 * to the next weekday not in the holiday list. cutoffFor returns the cutoff time, which an
 * early-cutoff holiday or an invest transfer brings earlier. All times are built in US/Eastern.
 */
package app.format;

import static org.junit.Assert.assertEquals;

import com.dralevan.cms.network.model.Holiday;
import com.dralevan.cms.network.model.HolidayDomain;
import com.dralevan.cms.network.model.HolidayTransferType;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;

/** The business day on which a transfer made now is processed. */
public class CutoffTimeCalculatorTest {

    private static Calendar eastern(int day, int hour) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("US/Eastern"));
        // clear() zeroes the fields not set next, such as seconds and milliseconds, so each
        // instant depends only on the day and hour.
        calendar.clear();
        calendar.set(2026, Calendar.DECEMBER, day, hour, 0);
        return calendar;
    }

    private static List<Holiday> holiday(String date) {
        return Collections.singletonList(new Holiday("Closed", date, date, false,
                HolidayDomain.BANK, HolidayTransferType.TRANSFER_NOT_ALLOW));
    }

    @Test
    public void beforeTheCutoffTheDayStaysAndAfterItWeekendsAndHolidaysAreSkipped() {
        assertEquals(11, CutoffTimeCalculator.nextBusinessDay(eastern(11, 10), true, false, null, null)
                .get(Calendar.DAY_OF_MONTH));
        // 16:00 is past the cutoff, so the result skips the weekend and lands on the 14th.
        assertEquals(14, CutoffTimeCalculator.nextBusinessDay(eastern(11, 16), true, false, null, null)
                .get(Calendar.DAY_OF_MONTH));
        // Listing the 14th as a holiday pushes the result one more day, to the 15th.
        assertEquals(15, CutoffTimeCalculator.nextBusinessDay(eastern(11, 16), true, false,
                holiday("2026-12-14"), null).get(Calendar.DAY_OF_MONTH));
        TimeZone device = TimeZone.getDefault();
        // Tokyo is ahead of Eastern, so this checks that results follow Eastern time; finally puts
        // the device zone back so a failing assert cannot leak it into later tests.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
        try {
            // 20:00 Eastern on Friday the 11th is already Saturday the 12th on the device.
            assertEquals(true, CutoffTimeCalculator.isAfter8amEastern(eastern(11, 20).getTime()));
            assertEquals(14, CutoffTimeCalculator.nextBusinessDay(eastern(11, 20), true, false, null, null)
                    .get(Calendar.DAY_OF_MONTH));
        } finally {
            TimeZone.setDefault(device);
        }
    }

    @Test
    public void earlyCutoffHolidaysAndInvestTransfersCloseEarlier() {
        assertEquals(12, CutoffTimeCalculator.INSTANCE.cutoffFor(eastern(11, 9).getTime(), false,
                holiday("2026-12-11")).get(Calendar.HOUR_OF_DAY));
        assertEquals(14, CutoffTimeCalculator.INSTANCE.cutoffFor(eastern(11, 9).getTime(), true, null)
                .get(Calendar.HOUR_OF_DAY));
    }
}
