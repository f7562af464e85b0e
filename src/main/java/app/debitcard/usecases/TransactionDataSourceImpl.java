/*
 * Stateless DebitCardImageUseCase that wraps the card id and the date in a single
 * DebitCardImageItem.
 */
package app.debitcard.usecases;

import kotlin.collections.CollectionsKt;
import app.ui.recycler.ListItem2;

import debitcard.DebitCardImageItem;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public final class TransactionDataSourceImpl implements DebitCardImageUseCase {

    @Inject
    public TransactionDataSourceImpl() {
    }

    @Override
    public List<ListItem2> fetchTransactions(String cardId, Date date) {
        // Always returns a one-element list whatever the inputs are.
        return CollectionsKt.listOf(new DebitCardImageItem(cardId, date));
    }
}
