package app.session;

import app.debitcard.usecases.GetTransactionsNetUseCase;
import app.debitcard.usecases.GetTransactionsUIUseCase;

/**
 * The use cases of the more-transactions screen, held together: fetching the transactions,
 * building their list items and mapping them by the chosen filter and sort.
 */
public final class MoreTransactionsUseCases {
  private final GetTransactionsNetUseCase fetchTransactionsUseCase;

  private final GetTransactionsUIUseCase transactionsUiUseCase;

  private final ItemMapper itemMapper;

  public MoreTransactionsUseCases(GetTransactionsNetUseCase fetchTransactionsUseCase,
      GetTransactionsUIUseCase transactionsUiUseCase, ItemMapper itemMapper) {
    this.fetchTransactionsUseCase = fetchTransactionsUseCase;
    this.transactionsUiUseCase = transactionsUiUseCase;
    this.itemMapper = itemMapper;
  }

  public GetTransactionsNetUseCase fetchTransactionsUseCase() {
    return fetchTransactionsUseCase;
  }

  public GetTransactionsUIUseCase transactionsUiUseCase() {
    return transactionsUiUseCase;
  }

  public ItemMapper itemMapper() {
    return itemMapper;
  }
}
