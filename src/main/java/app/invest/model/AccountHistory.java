package app.invest.model;

import java.util.List;

import app.galretro.PortfolioStatus;
import historymodel.ActivityEntry;

/**
 * One page of an invest account's activity: the call's statuses (the first code 0 means the list can
 * be trusted) and the activity entries.
 */
public class AccountHistory {
    public List<PortfolioStatus> statusList;
    public List<ActivityEntry> transactions;
}
