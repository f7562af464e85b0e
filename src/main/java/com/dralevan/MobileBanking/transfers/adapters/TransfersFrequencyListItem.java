/*
 * One frequency choice: its name, which toString returns, and whether it is selected, false at
 * first.
 */
package com.dralevan.MobileBanking.transfers.adapters;

public class TransfersFrequencyListItem {
    public String mName;
    public boolean mIsSelected = false;

    public TransfersFrequencyListItem(String value) {
        mName = value;
    }

    @Override
    public String toString() {
        return mName;
    }
}
