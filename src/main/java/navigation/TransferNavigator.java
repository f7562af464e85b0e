package navigation;

import app.account2.TransferDirection;

/**
 * The invest transfer's host screen as its main form sees it: opens each picker and step of the
 * transfer, and the confirmation once the transfer is sent.
 */
public interface TransferNavigator {
    void openTransferSpeedInfo();

    void openAmountEntry();

    void showAmountEntryError();

    void openDatePicker(boolean scheduled);

    void openFrequencyPicker(TransferDirection transferType);

    void openInvestAccountPicker();

    void openLinkedAccountPicker();

    void openContributionYearPicker(boolean ira);

    void showTransferConfirmation(String service, String dataSource);
}
