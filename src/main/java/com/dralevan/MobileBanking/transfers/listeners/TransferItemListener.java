/*
 * Callback for a chosen frequency, a chosen end item or entered input, each passed as a string.
 */
package com.dralevan.MobileBanking.transfers.listeners;

public interface TransferItemListener {
    void onFrequencySelected(String frequencyName);

    void onEndItemSelected(String endItem);

    void onInputEntered(String endEntered);
}
