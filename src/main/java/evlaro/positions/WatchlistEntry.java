package evlaro.positions;

/**
 * One saved watchlist kept by WatchlistManager: its name, its label and the entry holding the
 * watchlist's HoldingList and positions, with flags for an updated or modified list.
 */
public class WatchlistEntry {
    private final String name;
    private String label;
    private PositionEntry entry;
    private boolean updated;
    private boolean modified;

    public WatchlistEntry(String name, String label, PositionEntry entry) {
        this.name = name;
        this.label = label;
        this.entry = entry;
    }

    public String getName() {
        return name;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public PositionEntry getEntry() {
        return entry;
    }

    public void setEntry(PositionEntry entry) {
        this.entry = entry;
    }

    public void setUpdated(boolean updated) {
        this.updated = updated;
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }
}
