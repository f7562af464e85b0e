/*
 * Holds watchlist state in memory as one shared instance. There are server-style Watchlist objects
 * with alert items, an account PositionGroup whose items are position entries, a selected
 * watchlist, and named WatchlistEntry records built from holdings. Callers set the account and
 * watchlists first. saveWatchlist must create an entry before getWatchlistSymbols or
 * updateWatchlist can read it by name.
 */
package app.watchlist;

import app.model.AlertItem;
import app.model.Watchlist;

import android.content.Context;

import com.dralevan.MobileBanking.evlaRo.utility.enumtype.AssetClass;

import evlaro.positions.Position;
import evlaro.positions.PositionEntry;
import evlaro.positions.PositionGroup;
import evlaro.positions.PositionLoader;
import evlaro.positions.WatchlistEntry;

import app.invest.model2.HoldingList;
import app.quotedetail.Quote2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class WatchlistManager {
    private PositionGroup account;
    private List<Watchlist> watchlists;
    private Watchlist selectedWatchList;
    private List<WatchlistEntry> entries;
    /**
     * Created on the first getInstance call and returned for every later one.
     */
    private static WatchlistManager instance = null;

    private WatchlistManager() {
        this.entries = new ArrayList();
    }

    public static WatchlistManager getInstance() {
        if (instance == null) {
            instance = new WatchlistManager();
        }

        return instance;
    }

    /**
     * Linear search with exact, case-sensitive name match; returns the first hit, or null when
     * there is none or the list is empty.
     */
    private WatchlistEntry findEntry(String name) {
        Iterator iterator = this.entries.iterator();

        WatchlistEntry entry;
        do {
            if (!iterator.hasNext()) {
                return null;
            }

            entry = (WatchlistEntry) iterator.next();
        } while(!entry.getName().equals(name));

        return entry;
    }

    /**
     * Precondition: account is set. A null item list counts as no symbols, and matching is exact
     * and case-sensitive.
     */
    private boolean hasSymbol(String symbol) {
        if (this.account.getItems() != null) {
            Iterator iterator = this.account.getItems().iterator();

            while(iterator.hasNext()) {
                PositionEntry entry = (PositionEntry)iterator.next();
                if ((( Position)entry.getItem()).getSymbol().equals(symbol)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Appends a symbol-only AlertItem to the first watchlist with that exact name, creating its
     * item list if needed. It does nothing when watchlists is null or no name matches, and it
     * doesn't check for duplicates; hasNote can do that.
     */
    public void addNote(String watchlistName, Quote2 quote) {
        if (this.watchlists != null) {
            Iterator iterator = this.watchlists.iterator();

            while(iterator.hasNext()) {
                Watchlist watchlist = (Watchlist)iterator.next();
                if (watchlist.name.equals(watchlistName)) {
                    AlertItem alert = new AlertItem();
                    alert.symbol = quote.getSymbol();
                    if (watchlist.items == null) {
                        watchlist.items = new ArrayList();
                    }

                    watchlist.items.add(alert);
                    break;
                }
            }
        }

    }

    /**
     * Nothing happens when no account is set. A symbol already in the account calls the listener
     * and adds nothing. Otherwise a selected entry with source 2 is appended, while saveWatchlist
     * uses source 1.
     */
    public void addSymbol(Position position, DuplicateListener listener) {
        if (this.account != null) {
            if (this.hasSymbol(position.getSymbol())) {
                listener.onDuplicate();
            } else {
                PositionEntry entry = new PositionEntry(null);
                entry.setItem(position);
                entry.setSelected(true);
                entry.setSource(2);
                this.account.getItems().add(entry);
            }
        }
    }

    public void clearAccount() {
        this.account = null;
    }

    /**
     * Creates the list on first use. It doesn't check for a repeated id or name, so callers can
     * use nextWatchlistName to pick a free name. type is set to "1".
     */
    public void createWatchlist(String id, String name) {
        if (this.watchlists == null) {
            this.watchlists = new ArrayList();
        }

        Watchlist watchlist = new Watchlist();
        watchlist.id = id;
        watchlist.name = name;
        watchlist.items = new ArrayList();
        watchlist.type = "1";
        this.watchlists.add(watchlist);
    }

    public PositionGroup getAccount() {
        return this.account;
    }

    /**
     * Returns the lowest free numbered name. Existing names are trimmed and compared exactly. For
     * example, with "My Watchlist 1" and " My Watchlist 2 " present, 1 and 2 are taken and "My
     * Watchlist 3" is returned. If 1 through 100 are all taken, it falls back to the unnumbered
     * "My Watchlist".
     */
    public String nextWatchlistName() {
        ArrayList names = new ArrayList();
        if (this.watchlists != null) {
            for(Watchlist watchlist : watchlists) {
                if (watchlist.name != null) {
                    names.add(watchlist.name.trim());
                }
            }
        }

        for(int number = 1; number <= 100; ++number) {
            String candidate = "My Watchlist " + number;
            if (!names.contains(candidate)) {
                return candidate;
            }
        }

        return "My Watchlist";
    }

    /**
     * Requires an account and an entry saved under the account's symbol. Options contribute their
     * description and other positions their symbol. A null or empty item list gives an empty list.
     * The while(true) body runs once and returns.
     */
    public List<String> getWatchlistSymbols() {
        ArrayList symbols = new ArrayList();
        WatchlistEntry entry = this.findEntry(this.getAccount().getSymbol());
        if (entry.getEntry().getItems() != null && entry.getEntry().getItems().size() > 0) {
            Iterator iterator = entry.getEntry().getItems().iterator();

            while(true) {
                while(iterator.hasNext()) {
                    PositionEntry positionEntry = (PositionEntry)iterator.next();
                    if (positionEntry.getPosition().getType() == AssetClass.Option) {
                        symbols.add(positionEntry.getPosition().getDescription());
                    } else {
                        symbols.add(positionEntry.getPosition().getSymbol());
                    }
                }

                return symbols;
            }
        } else {
            return symbols;
        }
    }

    public List<Watchlist> getWatchlists() {
        return this.watchlists;
    }

    /**
     * Watchlist names must match exactly, but symbols are compared ignoring case. It returns false
     * when no watchlists are set.
     */
    public boolean hasNote(String symbol, String watchlistName) {
        if (this.watchlists != null) {
            for(Watchlist watchlist : watchlists) {
                if (watchlist.name != null && watchlist.name.equals(watchlistName) && watchlist.items != null) {
                    for(AlertItem alert : watchlist.items) {
                        if (alert.symbol != null && alert.symbol.equalsIgnoreCase(symbol)) {
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

    /**
     * Flags only the first entry with that name; an unknown name changes nothing.
     */
    public void markUpdated(String name) {
        Iterator iterator = this.entries.iterator();

        while(iterator.hasNext()) {
            WatchlistEntry entry = (WatchlistEntry)iterator.next();
            if (entry.getName() != null && entry.getName().equals(name)) {
                entry.setUpdated(true);
                break;
            }
        }

    }

    /**
     * Loads the holdings as child positions under one selected, enabled entry with source 1 that
     * wraps holdingList. It then upserts by name: a new name is appended, and an existing entry
     * gets the new label and entry and is marked modified.
     */
    public void saveWatchlist(Context context, String name, String label, HoldingList holdingList) {
        ArrayList<PositionEntry> positions = PositionLoader.getInstance().loadPositions(context, new HashMap(), holdingList.getHoldings(), holdingList.getAccountId(), true, null );
        PositionEntry positionEntry = new PositionEntry(null);
        positionEntry.setItems(positions);
        positionEntry.setItem(holdingList);
        positionEntry.setSelected(true);
        positionEntry.setSource(1);
        positionEntry.setEnabled(true);
        WatchlistEntry entry = this.findEntry(name);
        if (entry == null) {
            entry = new WatchlistEntry(name, label, positionEntry);
            this.entries.add(entry);
        } else {
            entry.setLabel(label);
            entry.setEntry(positionEntry);
            entry.setModified(true);
        }

    }

    public Watchlist getSelectedWatchList() {
        return this.selectedWatchList;
    }

    public void setSelectedWatchList(Watchlist selectedWatchList) {
        this.selectedWatchList = selectedWatchList;
    }

    public void setAccount(PositionGroup account) {
        this.account = account;
    }

    /**
     * Drops the local copy of the watchlist with this id (after the server deleted it).
     */
    public void removeWatchlist(String watchlistId) {
        // All watchlists with the id are removed, not just the first. Iterator.remove avoids
        // ConcurrentModificationException while looping.
        if (this.watchlists != null) {
            Iterator<Watchlist> iterator = this.watchlists.iterator();
            while (iterator.hasNext()) {
                Watchlist watchlist = iterator.next();
                if (watchlist.id != null && watchlist.id.equals(watchlistId)) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Keeps the caller's list itself; createWatchlist and removeWatchlist later change it in
     * place, so it must be mutable.
     */
    public void setWatchlists(List<Watchlist> watchlists) {
        this.watchlists = watchlists;
    }

    /**
     * Requires an entry with this name whose item is a HoldingList, as saveWatchlist creates, and
     * a non-null child list. Each child position is refreshed from the quotes map and enabled. The
     * entry is marked modified even with no children.
     */
    public void updateWatchlist(HashMap<String, Quote2> quotes, String name, String label) {
        WatchlistEntry entry = this.findEntry(name);
        ((HoldingList)entry.getEntry().getItem()).setLabel(label);
        if (entry.getEntry().getItems().size() > 0) {
            Iterator iterator = entry.getEntry().getItems().iterator();

            while(iterator.hasNext()) {
                PositionEntry positionEntry = (PositionEntry)iterator.next();
                positionEntry.getPosition().refreshFromQuotes(quotes);
                positionEntry.setEnabled(true);
            }
        }

        entry.setModified(true);
    }

    /**
     * Called by addSymbol when the account already holds the symbol.
     */
    public interface DuplicateListener {
        void onDuplicate();
    }
}
