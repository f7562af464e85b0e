package app.card.data;

import recycler.ListItem;

import java.util.List;

/**
 * Supplies list items chosen by the lost and deactivated flags together.
 */
public interface FlagPairItemsProvider
{
    /**
     * Loads list items depending on the two given flags.
     */
    List<ListItem> loadFlagPairItems(final boolean lost, final boolean deactivated);
}
