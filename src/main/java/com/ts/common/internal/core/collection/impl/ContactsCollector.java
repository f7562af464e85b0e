/*
 * Counts the rows of the contacts provider, querying only the _ID column, and files that number as
 * the "count" value under "contacts". No contact data is read, and the work ends before collect
 * returns, so it returns true.
 */
package com.ts.common.internal.core.collection.impl;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.ContactsContract;

import collection.DataSink;
import transmit.log.Logger;

import java.util.Map;

import javax.inject.Inject;

/**
 * Collects how many contacts the device holds (no contact data).
 */
public class ContactsCollector extends HashingCollector {
    private static final String TAG = Logger.tagFor(ContactsCollector.class);
    private final ContentResolver contentResolver;

    @Inject
    public ContactsCollector(ContentResolver contentResolver) {
        this.contentResolver = contentResolver;
    }

    @Override
    public boolean collect(DataSink sink, CollectionCallback callback, Map<String, Object> parameters) {
        // try-with-resources closes the cursor on every path, including when a SecurityException
        // is thrown while reading.
        try (Cursor cursor = contentResolver.query(ContactsContract.Contacts.CONTENT_URI,
                new String[]{ContactsContract.Contacts._ID}, null, null, null)) {
            // When query gives a null cursor, nothing is filed. That matches the case where access
            // is denied.
            if (cursor != null) {
                sink.addValue(getSourceName(), "count", cursor.getCount());
            }
        } catch (SecurityException e) {
            Logger.error(TAG, "no access to the contacts: " + e.getMessage());
        }
        return true;
    }

    @Override
    public String toString() {
        return ContactsCollector.class.getSimpleName();
    }

    @Override
    public String getSourceName() {
        return "contacts";
    }
}
