/*
 * Keeps accounts for transfers in eight lists: internal and external accounts split into from and
 * to directions, combined internal and external lists, and overall to and from lists, plus a
 * new-customer flag. The lists are created once and returned directly by the getters. Callers
 * therefore fill and read the same instances that clearAll later empties. Counts and checks only
 * read these lists, and nothing here moves an account between them.
 */
package com.dralevan.MobileBanking.transfers.model;

import com.dralevan.lib.bank.accounts.domain.model.Account2;

import java.util.ArrayList;

/**
 * Transfer Accounts Data Structure
 */

public class TransferAccounts {
    private ArrayList<Account2> internalFromAccountList;
    private ArrayList<Account2> internalToAccountList;
    private ArrayList<Account2> externalFromAccountList;
    private ArrayList<Account2> externalToAccountList;
    private ArrayList<Account2> internalAccounts;
    private ArrayList<Account2> externalAccounts;
    private ArrayList<Account2> toAccountsList;
    private ArrayList<Account2> fromAccountsList;
    private boolean isNewCustomer;

    /**
     * Every list starts empty and no method reassigns one, so the getters never return null.
     */
    public TransferAccounts() {
        isNewCustomer = false;
        internalFromAccountList = new ArrayList<>();
        internalToAccountList = new ArrayList<>();
        externalFromAccountList = new ArrayList<>();
        externalToAccountList = new ArrayList<>();
        internalAccounts = new ArrayList<>();
        externalAccounts = new ArrayList<>();
        toAccountsList = new ArrayList<>();
        fromAccountsList = new ArrayList<>();
    }

    /**
     * Empties all eight lists in place and leaves the new-customer flag as it was; callers holding
     * a list see it empty.
     */
    public void clearAll() {
        internalFromAccountList.clear();
        internalToAccountList.clear();
        externalFromAccountList.clear();
        externalToAccountList.clear();
        internalAccounts.clear();
        externalAccounts.clear();
        fromAccountsList.clear();
        toAccountsList.clear();
    }

    public ArrayList<Account2> getExternalAccounts() {
        return externalAccounts;
    }

    public ArrayList<Account2> getExternalFromAccountList() {
        return externalFromAccountList;
    }

    public ArrayList<Account2> getExternalToAccountList() {
        return externalToAccountList;
    }

    public ArrayList<Account2> getFromAccountsList() {
        return fromAccountsList;
    }

    public ArrayList<Account2> getInternalAccounts() {
        return internalAccounts;
    }

    public ArrayList<Account2> getInternalFromAccountList() {
        return internalFromAccountList;
    }

    public ArrayList<Account2> getInternalToAccountList() {
        return internalToAccountList;
    }

    public ArrayList<Account2> getToAccountsList() {
        return toAccountsList;
    }

    /** The accounts money comes in from: the external from-accounts (another bank's). */
    public ArrayList<Account2> getSourceAccounts() {
        // Same instance as getExternalFromAccountList, so changes made through either getter are
        // shared.
        return externalFromAccountList;
    }

    /** The bank's own accounts, both directions, that saved transfers are matched against. */
    public ArrayList<Account2> getSecondaryAccounts() {
        // Same instance as getInternalAccounts, so changes made through either getter are shared.
        return internalAccounts;
    }

    public int getInternalAccountCount() {
        return internalAccounts.size();
    }

    public int getInternalFromCount() {
        return internalFromAccountList.size();
    }

    public int getInternalToCount() {
        return internalToAccountList.size();
    }

    public int getExternalAccountCount() {
        return externalAccounts.size();
    }

    public int getExternalFromCount() {
        return externalFromAccountList.size();
    }

    public int getExternalToCount() {
        return externalToAccountList.size();
    }

    public boolean isNewCustomer() {
        return isNewCustomer;
    }

    /**
     * Checks only the four directional lists; accounts held only in the combined or overall to and
     * from lists do not count.
     */
    public boolean hasNoTransferAccounts() {
        return internalFromAccountList.isEmpty() && internalToAccountList.isEmpty() && externalFromAccountList.isEmpty() && externalToAccountList.isEmpty();
    }

    public void setNewCustomer(boolean newCustomer) {
        isNewCustomer = newCustomer;
    }

    /**
     * Counts statuses equal to "Active", ignoring case, across the combined internal and external
     * lists. For example, internal Active and Closed plus external ACTIVE give 2. Every status
     * must be non-null.
     */
    public int countActiveAccounts() {
        int activeAccountCount = 0;

        for (Account2 account : internalAccounts) {
            if (account.getAccountStatus().equalsIgnoreCase("Active")) {
                activeAccountCount++;
            }
        }

        for (Account2 account : externalAccounts) {
            if (account.getAccountStatus().equalsIgnoreCase("Active")) {
                activeAccountCount++;
            }
        }

        return activeAccountCount;
    }

    /**
     * Adds only the combined internal and external lists, so 3 internal plus 2 external give 5
     * whatever the directional lists hold.
     */
    public int getTotalAccountCount() {
        int totalAccountCount;
        totalAccountCount = externalAccounts.size() + internalAccounts.size();
        return totalAccountCount;
    }
}
