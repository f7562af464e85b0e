/*
 * Lazily created single shared holder for four lists of investment account info, grouped as
 * pending, scheduled, recent and completed transfers, plus two display names. A null list means it
 * was never set or was cleared. isEmpty reports true only when all four lists are null. Getters
 * return the stored list objects themselves, so changes made by a caller are seen by every other
 * user of the store.
 */
package app.transfer3;

import com.dralevan.MobileBanking.managers.EnvironmentSettings;

import java.util.List;

import app.invest.account.InvestmentAccountInfo;

public class AccountStore {

    private static AccountStore instance = null;

    private String altName;

    private String defaultName;

    private List<InvestmentAccountInfo> completedTransfers;

    private List<InvestmentAccountInfo> scheduledTransfers;

    private List<InvestmentAccountInfo> pendingTransfers;

    private List<InvestmentAccountInfo> recentTransfers;

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static AccountStore getInstance() {
        if (instance == null) {
            instance = new AccountStore();
        }
        return instance;
    }

    /**
     * Drops the four lists but keeps both names; reset clears names as well.
     */
    public void clearLists() {
        pendingTransfers = null;
        scheduledTransfers = null;
        recentTransfers = null;
        completedTransfers = null;
    }

    public void reset() {
        this.clearLists();
        this.defaultName = null;
        this.altName = null;
    }

    public List<InvestmentAccountInfo> getPendingTransfers() {
        return pendingTransfers;
    }

    public List<InvestmentAccountInfo> getCompletedTransfers() {
        return completedTransfers;
    }

    /**
     * In production it always returns defaultName; elsewhere altName wins when it is non-null.
     * Either result can be null.
     */
    public String getDisplayName() {
        return (EnvironmentSettings.isProd() || altName == null) ? defaultName : altName;
    }

    public List<InvestmentAccountInfo> getScheduledTransfers() {
        return scheduledTransfers;
    }

    public List<InvestmentAccountInfo> getRecentTransfers() {
        return recentTransfers;
    }

    /**
     * A set but empty list counts as present, so this returns false once any list is non-null.
     */
    public boolean isEmpty() {
        return pendingTransfers == null && scheduledTransfers == null &&
                recentTransfers == null && completedTransfers == null;

    }

    public void setPendingTransfers(List<InvestmentAccountInfo> pendingTransfers) {
        this.pendingTransfers = pendingTransfers;
    }

    public void setAltName(String altName) {
        this.altName = altName;
    }

    public void setCompletedTransfers(List<InvestmentAccountInfo> completedTransfers) {
        this.completedTransfers = completedTransfers;
    }

    public void setDefaultName(String defaultName) {
        this.defaultName = defaultName;
    }

    public void setScheduledTransfers(List<InvestmentAccountInfo> scheduledTransfers) {
        this.scheduledTransfers = scheduledTransfers;
    }

    public void setRecentTransfers(List<InvestmentAccountInfo> recentTransfers) {
        this.recentTransfers = recentTransfers;
    }
}
