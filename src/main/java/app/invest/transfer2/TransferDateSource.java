/*
 * Contract for the picker's date source: loading holidays, the selected account, clearing state,
 * minimum and adjusted dates in milliseconds, date text formatting and disclosure lookup.
 */
package app.invest.transfer2;

import app.invest.account.InvestmentAccountInfo;

public interface TransferDateSource {

    void loadHolidays(boolean includeDiscoveryDomain);

    InvestmentAccountInfo getSelectedAccount();

    void clear();

    long getMinDateMillis();

    String formatDate(int day, int month, int year);

    long getAdjustedDateMillis(boolean day);

    String getDisclaimerUrl(InvestmentAccountInfo account);

    long getSelectedDateMillis(boolean selectDay);
}
