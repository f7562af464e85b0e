/*
 * Callbacks for a changed transfer amount and frequency, and for refreshes.
 */
package com.dralevan.MobileBanking.evlaRo.managed;

import app.account2.TransferFrequency;

public interface PortfolioActionListener {
    void onAmountChanged(TransferFrequency frequency, Double amount);
    void onRefresh();
}
