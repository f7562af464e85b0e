package app.invest.transfer2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Offers the year of the first eligible transfer date and the year before it; whether the earlier
 * year still takes contributions on the chosen date is checked by the transfer form.
 */
public class YearOptionsPresenter implements YearOptionsProvider {

    @Override
    public List<String> getYearOptions(long firstEligibleDate) {
        Calendar calendar = Calendar.getInstance();
        // No date (0) counts from today.
        if (firstEligibleDate > 0) {
            calendar.setTimeInMillis(firstEligibleDate);
        }
        int year = calendar.get(Calendar.YEAR);
        List<String> years = new ArrayList<>();
        years.add(String.valueOf(year));
        years.add(String.valueOf(year - 1));
        return years;
    }
}
