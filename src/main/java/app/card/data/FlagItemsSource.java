package app.card.data;

import app.ui.recycler.ListItem2;

import java.util.List;

/**
 * Supplies list items chosen by the inactive flag.
 */
public interface FlagItemsSource
{
    /**
     * Loads list items depending on the given flag.
     */
    List<ListItem2> build(final boolean inactive);
}
