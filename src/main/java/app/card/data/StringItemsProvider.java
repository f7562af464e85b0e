package app.card.data;

import recycler.ListItem;

import java.util.List;

/**
 * Supplies list items built for the given account number.
 */
public interface StringItemsProvider
{
    List<ListItem> loadItems(final String accountNumber);
}
