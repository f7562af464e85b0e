/*
 * Display contract for an order-preview screen: one method for each shown value, mostly passed as
 * already-formatted strings. It also has a loading flag, a refreshing flag and a refreshOrder
 * request.
 */
package com.dralevan.MobileBanking.evlaRo.trade.view;

import java.util.Date;

import app.bank.data.ServiceError;

public interface PreviewOrderView {
    void setLoading(boolean loading);

    void showQuote(ServiceError error);

    void showLastPrice(String lastPrice);

    void showAccountName(String accountName);

    void showCashAvailable(String cashAvailable);

    void showOrderType(String orderType);

    void showSymbol(String symbol);

    /**
     * This method takes a Date rather than text, so formatting the order date is left to the
     * implementer.
     */
    void showOrderDate(Date orderDate);

    void showTransactionType(String transactionType);

    void showQuantity(String quantity);

    void showEstimatedCost(String estimatedCost);

    void showLimit(String limit);

    void showStop(String stop);

    void showBasedOn(String basedOn);

    void showDuration(String duration);

    void showAllOrNone(String allOrNone);

    void showFundsRequired(String fundsRequired);

    void showCommission(String commission);

    void showFees(String fees);

    void showPrice(String price);

    void refreshOrder();

    void setRefreshing(boolean isRefresing);
}
