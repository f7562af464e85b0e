package app.card.data;

import app.ui.recycler.ListItem2;

import java.util.List;

/**
 * Supplies list items chosen by the lost and deactivated flags together.
 */
public interface FlagPairItemsProvider
{
    /**
     * Loads list items depending on the two given flags.
     */
    List<ListItem2> build(final boolean lost, final boolean deactivated);
}
