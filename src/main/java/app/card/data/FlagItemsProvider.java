package app.card.data;

import app.ui.recycler.ListItem2;

import java.util.List;

/**
 * Supplies list items whose content is chosen by a single boolean flag.
 */
public interface FlagItemsProvider
{
    /**
     * Loads list items depending on the given flag.
     * @param background flag selecting the items
     * @return list of view models of flag items
     */
    List<ListItem2> build(final boolean background);
}
