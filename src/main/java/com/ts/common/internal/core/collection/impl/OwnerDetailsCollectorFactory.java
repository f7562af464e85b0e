/*
 * Dagger factory that returns a new OwnerDetailsCollector on every get() call. It fetches an
 * AccountManager and a ContentResolver from their providers at that moment rather than caching
 * them. The providers are fixed at construction, and create() is a static shortcut for the
 * constructor.
 */
package com.ts.common.internal.core.collection.impl;

import android.accounts.AccountManager;
import android.content.ContentResolver;

import javax.inject.Provider;

public final class OwnerDetailsCollectorFactory implements dagger.internal.Factory<OwnerDetailsCollector> {
    private final Provider<AccountManager> accountManagerProvider;

    private final Provider<ContentResolver> contentResolverProvider;

    public OwnerDetailsCollectorFactory(Provider<AccountManager> accountManagerProvider,
                                        Provider<ContentResolver> contentResolverProvider) {
        this.accountManagerProvider = accountManagerProvider;
        this.contentResolverProvider = contentResolverProvider;
    }

    public static OwnerDetailsCollectorFactory create(
            Provider<AccountManager> accountManagerProvider,
            Provider<ContentResolver> contentResolverProvider) {
        return new OwnerDetailsCollectorFactory(accountManagerProvider, contentResolverProvider);
    }

    @Override
    public OwnerDetailsCollector get() {
        // Arguments are passed in constructor order: the AccountManager first, then the
        // ContentResolver.
        return new OwnerDetailsCollector(accountManagerProvider.get(),
                contentResolverProvider.get());
    }
}
