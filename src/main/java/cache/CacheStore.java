package cache;

import com.dralevan.MobileBanking.evlaRo.holdings.adapter.HoldingsPosition;

/**
 * The process-wide cache of the selected invest account's holdings: the positions summary the
 * holdings screen loaded last and the time of that answer. Cleared (set to null) when another
 * account is chosen or the invest screens are left.
 */
public final class CacheStore {

    private static final CacheStore INSTANCE = new CacheStore();

    private HoldingsPosition holdings;
    private String timestamp;

    private CacheStore() {
    }

    public static CacheStore getInstance() {
        return INSTANCE;
    }

    public synchronized HoldingsPosition getHoldings() {
        return holdings;
    }

    public synchronized void setHoldings(HoldingsPosition holdings) {
        this.holdings = holdings;
    }

    public synchronized String getTimestamp() {
        return timestamp;
    }

    public synchronized void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
