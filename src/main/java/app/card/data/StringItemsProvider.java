/*
 * Contract that builds a list of ListItem2 from an account number.
 */
package app.card.data;

import app.ui.recycler.ListItem2;

import java.util.List;

public interface StringItemsProvider
{
    List<ListItem2> build(final String accountNumber);
}
