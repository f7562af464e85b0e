package app.card.data;

import recycler.ListItem;

import java.util.List;

/**
 * Supplies list items chosen by the inactive flag.
 */
public interface FlagItemsSource
{
    /**
     * Loads list items depending on the given flag.
     */
    List<ListItem> loadFlagSource(final boolean inactive);
}
