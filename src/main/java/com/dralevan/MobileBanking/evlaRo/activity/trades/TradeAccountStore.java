package com.dralevan.MobileBanking.evlaRo.activity.trades;

/**
 * Keeps the number of the account last selected on the trade screen (saved when the screen pauses).
 */
public final class TradeAccountStore {

    private static String accountNumber;

    private TradeAccountStore() {
    }

    public static void saveAccountNumber(String number) {
        accountNumber = number;
    }

    public static String getAccountNumber() {
        return accountNumber;
    }
}
