/*
 * A mutable state holder with no locking; each field is a plain reference that callers read and
 * replace through its getter and setter. The linked flag and investment id are fixed at
 * construction, while the wealth status can change later. isProduction reads the global
 * environment setting on every call and stores nothing. isProspectWithNoAccounts and
 * findAccountByNumber work from whatever overview was last stored, and both accept a null
 * overview.
 */
package app.wealth.cache;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import app.networth2.NetWorthModel;
import app.networth2.NetWorthPerformanceModel;
import app.wealth.model.RelationshipStatus;
import com.dralevan.MobileBanking.managers.EnvironmentSettings;

/**
 * Holds the wealth screens' state for one graph: the investment id and relationship status it was
 * built with, the last loaded overview, net worth, performance, goals and proposals, and the
 * webview's url and token.
 */
public class WealthCache {

    /**
     * Final, so only wealthStatus among the three constructor values can be replaced after
     * construction.
     */
    private final boolean linked;
    private final String investmentId;
    private RelationshipStatus wealthStatus;
    private String sortLabel;
    /**
     * Starts empty rather than null, so readers can call string methods before any set, unless
     * setSearchQuery later stores null.
     */
    private String searchQuery = "";
    private boolean initialLoad = true;
    /**
     * The overview, net worth and performance list stay null until their first set. The goals and
     * proposals lists start empty, so their getters return a list until a setter stores null.
     */
    @Nullable private OverviewModel overviewModel;
    @Nullable private NetWorthModel netWorthDetailsModel;
    @Nullable private List<NetWorthPerformanceModel> netWorthPerformanceList;
    private List<GoalModel> goalsList = new ArrayList<>();
    private List<ProposalModel> allProposals = new ArrayList<>();

    /**
     * wealthStatus may be null here; isProspectWithNoAccounts checks for that before calling
     * isProspect.
     */
    public WealthCache(boolean isLinked, String investmentId, RelationshipStatus wealthStatus) {
        this.linked = isLinked;
        this.investmentId = investmentId;
        this.wealthStatus = wealthStatus;
    }

    public boolean isLinked() {
        return linked;
    }

    public String getInvestmentId() {
        return investmentId;
    }

    /**
     * Does not depend on this instance; the answer comes from EnvironmentSettings on each call.
     */
    public boolean isProduction() {
        return EnvironmentSettings.isProd();
    }

    public RelationshipStatus getWealthStatus() {
        return wealthStatus;
    }

    public void setWealthStatus(RelationshipStatus wealthStatus) {
        this.wealthStatus = wealthStatus;
    }

    @Nullable
    public String getSortLabel() {
        return sortLabel;
    }

    public void setSortLabel(String sortLabel) {
        this.sortLabel = sortLabel;
    }

    public String getSearchQuery() {
        return searchQuery;
    }

    public void setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
    }

    public boolean isInitialLoad() {
        return initialLoad;
    }

    public void setInitialLoad(boolean initialLoad) {
        this.initialLoad = initialLoad;
    }

    @Nullable
    public OverviewModel getOverviewModel() {
        return overviewModel;
    }

    public void setOverviewModel(OverviewModel overviewModel) {
        this.overviewModel = overviewModel;
    }

    @Nullable
    public NetWorthModel getNetWorthDetailsModel() {
        return netWorthDetailsModel;
    }

    public void setNetWorthDetailsModel(NetWorthModel netWorthDetailsModel) {
        this.netWorthDetailsModel = netWorthDetailsModel;
    }

    public List<NetWorthPerformanceModel> getNetWorthPerformanceList() {
        return netWorthPerformanceList;
    }

    public void setNetWorthPerformanceList(List<NetWorthPerformanceModel> list) {
        this.netWorthPerformanceList = list;
    }

    /**
     * Returns the stored list itself, not a copy, so any change a caller makes is seen by every
     * later reader of this cache.
     */
    public List<GoalModel> getGoalsList() {
        return goalsList;
    }

    public void setGoalsList(List<GoalModel> goalsList) {
        this.goalsList = goalsList;
    }

    public List<ProposalModel> getAllProposals() {
        return allProposals;
    }

    public void setAllProposals(List<ProposalModel> proposals) {
        this.allProposals = proposals;
    }

    /** A prospect whose overview lists no accounts. */
    public boolean isProspectWithNoAccounts() {
        // Example: a prospect with no stored overview gives true, and a prospect whose overview
        // has two accounts gives false. A status that is not a prospect gives false whatever the
        // overview holds.
        return wealthStatus != null && wealthStatus.isProspect()
                && (overviewModel == null || overviewModel.getWealthAccounts().isEmpty());
    }

    /**
     * The overview's account with this account number, or null. The account's overview asks by its number, its
     * activity details by its id: either finds it.
     */
    @Nullable
    public WealthAccountModel findAccountByNumber(String accountNumber) {
        if (overviewModel == null) {
            return null;
        }
        // Scans the accounts in overview order and returns the first match, so an argument equal
        // to one account's id can return that account before a later account whose number matches.
        for (WealthAccountModel account : overviewModel.getWealthAccounts()) {
            // equals is called on the account's own fields, so a null argument matches nothing and
            // returns null instead of throwing.
            if (account.getAccountNumber().equals(accountNumber) || account.getAccountId().equals(accountNumber)) {
                return account;
            }
        }
        return null;
    }
}
