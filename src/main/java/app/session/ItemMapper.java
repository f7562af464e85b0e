/*
 * Declares one mapping from a FilterSort and a boolean flag to a list of
 * DebitCardTransactionModel.
 */
package app.session;

import java.util.List;

import debitcard.transactions.DebitCardTransactionModel;
import app.transactions3.FilterSort;

public interface ItemMapper {

  List<DebitCardTransactionModel> map(FilterSort filterSort, boolean enabled);
}
