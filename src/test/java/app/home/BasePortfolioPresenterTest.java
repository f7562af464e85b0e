package app.home;

import static org.junit.Assert.assertEquals;

import app.portfolio.model2.PerformanceTimeframe;

import java.time.LocalDate;

import org.junit.Test;

/** The managed performance's time-frame buttons: each index gives the period whose start date the performance asks. */
public class BasePortfolioPresenterTest {

    private static String startOfButton(int index) {
        return new BasePortfolioPresenter((PortfolioView) null)
                .getFormattedStartDate(PerformanceTimeframe.getEnumTypeFromIndex(index));
    }

    @Test
    public void eachTimeframeButtonAsksFromItsStartAndAllFromNone() {
        LocalDate today = LocalDate.now();
        assertEquals("", startOfButton(0));
        assertEquals(today.minusYears(1).toString(), startOfButton(1).substring(0, 10));
        assertEquals(today.withDayOfYear(1).toString(), startOfButton(2).substring(0, 10));
        assertEquals(today.minusMonths(6).toString(), startOfButton(3).substring(0, 10));
        assertEquals(today.minusMonths(1).toString(), startOfButton(4).substring(0, 10));
        // an index past the buttons asks for the whole history
        assertEquals("", startOfButton(9));
    }
}
