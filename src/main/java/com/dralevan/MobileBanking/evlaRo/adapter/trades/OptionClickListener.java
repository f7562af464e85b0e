/*
 * Callback contract for a tapped option leg; it receives the strategy and the row position.
 */
package com.dralevan.MobileBanking.evlaRo.adapter.trades;

import app.orders.OptionStrategy;

public interface OptionClickListener {
    void onOptionClick(OptionStrategy model, int position);
}
