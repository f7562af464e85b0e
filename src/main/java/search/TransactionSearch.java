package search;

/** The transaction search screens (written from their callers, the recent and prior history fragments). */
public final class TransactionSearch {

    private TransactionSearch() {
    }

    /** Told whether the search left any transaction to show. */
    public interface Listener {
        void setNoResultsVisible(boolean visible);
    }
}
