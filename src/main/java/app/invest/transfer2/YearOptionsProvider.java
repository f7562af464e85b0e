package app.invest.transfer2;

import java.util.List;

/**
 * The contribution years an IRA deposit can be made for (ContributionYearFragment's list).
 */
public interface YearOptionsProvider {

    List<String> getYearOptions(long firstEligibleDate);
}
