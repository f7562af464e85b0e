package com.dralevan.MobileBanking.evlaRo.adapter.quotes;

/**
 * Receives taps on an option chain cell: the row position, whether the cell is on the call side,
 * whether it is a bid cell, and whether it is one of the other (non bid/ask) cells.
 */
public interface OptionChainListener {
    void onOptionClicked(int position, boolean isCall, boolean isBid, boolean isOther);
}
