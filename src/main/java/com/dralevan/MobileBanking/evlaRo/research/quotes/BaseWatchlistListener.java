/*
 * Gives empty bodies for seven WatchlistListener callbacks, so a subclass handling one watchlist
 * event overrides only that method. Because the class is abstract, it is used only through its
 * subclasses. Any callback a subclass does not override drops its event silently.
 */
package com.dralevan.MobileBanking.evlaRo.research.quotes;

import java.util.ArrayList;

import app.callback3.WatchlistListener;
import app.quotedetail.OptionChain;
import app.quotedetail.PositionItem;
import app.quotedetail.Quote2;
import app.quotedetail.QuoteDetailBuilder;

/**
 * A WatchlistListener that ignores every callback; listeners extend it and override only the
 * callbacks they handle.
 */
public abstract class BaseWatchlistListener implements WatchlistListener {

    /**
     * An updated quote is ignored unless a subclass overrides this.
     */
    @Override
    public void onItemUpdated(String listName, QuoteDetailBuilder quote) {}

    @Override
    public void onListDeleted(String listName) {}

    @Override
    public void onListsLoaded(ArrayList<Quote2> positions) {}

    @Override
    public void onItemsLoaded(String listName, ArrayList<PositionItem> positionItems) {}

    @Override
    public void onItemAdded(String listName, Quote2 position) {}

    @Override
    public void onItemRemoved(String listName, Quote2 position) {}

    /**
     * Selecting a position list is ignored unless a subclass overrides this.
     */
    @Override
    public void onPositionListSelected(OptionChain optionChain) {}
}
