/*
 * Gathers the types of the accounts AccountManager reports, turns each into an MD5 digest and
 * files the distinct digests under "accounts". The work ends before collect returns, so it returns
 * true and uses neither the callback nor the parameters.
 */
package com.ts.common.internal.core.collection.impl;

import android.accounts.Account;
import android.accounts.AccountManager;

import collection.DataSink;
import transmit.log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Collects the hashed types of the accounts on the device (which services the user holds accounts with).
 */
public class AccountsCollector extends HashingCollector {
    private static final String TAG = Logger.tagFor(AccountsCollector.class);
    private final AccountManager accountManager;

    @Inject
    public AccountsCollector(AccountManager accountManager) {
        this.accountManager = accountManager;
    }

    @Override
    public boolean collect(DataSink sink, CollectionCallback callback, Map<String, Object> parameters) {
        List<String> types = new ArrayList<>();
        try {
            for (Account account : accountManager.getAccounts()) {
                String type = md5Hex(account.type);
                // Several accounts can share a type, so a digest already in the list is skipped;
                // the list keeps the order in which each digest was first seen.
                if (!types.contains(type)) {
                    types.add(type);
                }
            }
        } catch (SecurityException e) {
            // Digests gathered before the exception are kept; if none were gathered, nothing is
            // filed.
            Logger.error(TAG, "no access to the accounts: " + e.getMessage());
        }
        if (types.size() > 0) {
            sink.addValues(getSourceName(), types);
        }
        return true;
    }

    @Override
    public String toString() {
        return AccountsCollector.class.getSimpleName();
    }

    @Override
    public String getSourceName() {
        return "accounts";
    }
}
