/*
 * Builds a new AccountsCollector on each get(), taking the AccountManager from the provider at
 * that moment. create only wraps the constructor, and collectors are not cached, so two get()
 * calls yield two collectors.
 */
package com.ts.common.internal.core.collection.impl;

import android.accounts.AccountManager;

import javax.inject.Provider;

public final class AccountsCollectorFactory implements dagger.internal.Factory<AccountsCollector> {
    private final Provider<AccountManager> accountManagerProvider;

    public AccountsCollectorFactory(Provider<AccountManager> accountManagerProvider) {
        this.accountManagerProvider = accountManagerProvider;
    }

    public static AccountsCollectorFactory create(Provider<AccountManager> accountManagerProvider) {
        return new AccountsCollectorFactory(accountManagerProvider);
    }

    @Override
    public AccountsCollector get() {
        return new AccountsCollector(accountManagerProvider.get());
    }
}
