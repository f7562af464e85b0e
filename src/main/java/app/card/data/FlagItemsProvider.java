package app.card.data;

import recycler.ListItem;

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
    List<ListItem> loadFlagItems(final boolean background);
}
