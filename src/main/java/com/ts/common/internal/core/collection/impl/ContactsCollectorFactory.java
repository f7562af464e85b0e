/*
 * Builds a new ContactsCollector on each get(), taking the ContentResolver from the provider at
 * that moment. create only wraps the constructor, and collectors are not cached, so two get()
 * calls yield two collectors.
 */
package com.ts.common.internal.core.collection.impl;

import android.content.ContentResolver;

import javax.inject.Provider;

public final class ContactsCollectorFactory implements dagger.internal.Factory<ContactsCollector> {
    private final Provider<ContentResolver> contentResolverProvider;

    public ContactsCollectorFactory(Provider<ContentResolver> contentResolverProvider) {
        this.contentResolverProvider = contentResolverProvider;
    }

    public static ContactsCollectorFactory create(Provider<ContentResolver> contentResolverProvider) {
        return new ContactsCollectorFactory(contentResolverProvider);
    }

    @Override
    public ContactsCollector get() {
        return new ContactsCollector(contentResolverProvider.get());
    }
}
