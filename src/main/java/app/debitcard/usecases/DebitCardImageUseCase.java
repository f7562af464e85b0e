/*
 * Turns a card id and a date into a list of ListItem2 rows.
 */
package app.debitcard.usecases;

import app.ui.recycler.ListItem2;

import java.util.Date;
import java.util.List;

public interface DebitCardImageUseCase {
  List<ListItem2> fetchTransactions(String cardId, Date date);
}
