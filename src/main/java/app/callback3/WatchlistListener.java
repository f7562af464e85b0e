/*
 * Callback contract for watchlist events: item updates, additions, removals and loads within a
 * named list, list deletion, the loaded lists, and an option chain for a selected position list.
 */
package app.callback3;

import java.util.ArrayList;

import app.quotedetail.OptionChain;
import app.quotedetail.PositionItem;
import app.quotedetail.Quote2;
import app.quotedetail.QuoteDetailBuilder;

public interface WatchlistListener {

    void onItemUpdated(String listName, QuoteDetailBuilder quote);

    void onListDeleted(String listName);

    void onListsLoaded(ArrayList<Quote2> positions);

    void onItemsLoaded(String listName, ArrayList<PositionItem> positionItems);

    void onItemAdded(String listName, Quote2 position);

    void onItemRemoved(String listName, Quote2 position);

    void onPositionListSelected(OptionChain optionChain);
}
