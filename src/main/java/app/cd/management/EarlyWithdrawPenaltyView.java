package app.cd.management;

import java.util.List;

import model.CDItem;

/** The early-withdrawal penalty screen of a CD (EarlyWithdrawPenaltyFragment), as its presenter drives it. */
public interface EarlyWithdrawPenaltyView {
    void showInfoText(String text);

    void showPenaltyItems(List<CDItem> items);

    void showHelpText(String helpText);
}
