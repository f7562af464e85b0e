/*
 * Files up to two values under "owner_details": the MD5 digests of all account names as
 * "accounts", and the digest of the owner profile's display name as "name". The two reads are
 * independent, so a SecurityException in the first is logged and the profile is still read. The
 * work ends before collect returns, so it returns true.
 */
package com.ts.common.internal.core.collection.impl;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.ContactsContract;

import collection.DataSink;
import transmit.log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Collects the device owner's details: the names of the accounts on the device and the owner's profile name,
 * each as an MD5 digest.
 */
public class OwnerDetailsCollector extends HashingCollector {
    private static final String TAG = Logger.tagFor(OwnerDetailsCollector.class);
    private final AccountManager accountManager;
    private final ContentResolver contentResolver;

    @Inject
    public OwnerDetailsCollector(AccountManager accountManager, ContentResolver contentResolver) {
        this.accountManager = accountManager;
        this.contentResolver = contentResolver;
    }

    @Override
    public boolean collect(DataSink sink, CollectionCallback callback, Map<String, Object> parameters) {
        List<String> names = new ArrayList<>();
        try {
            for (Account account : accountManager.getAccounts()) {
                // Names are not deduplicated, so a name shared by two accounts gives the same
                // digest twice.
                names.add(md5Hex(account.name));
            }
        } catch (SecurityException e) {
            Logger.error(TAG, "no access to the accounts: " + e.getMessage());
        }
        if (names.size() > 0) {
            sink.addValue(getSourceName(), "accounts", names);
        }
        try (Cursor cursor = contentResolver.query(ContactsContract.Profile.CONTENT_URI,
                new String[]{ContactsContract.Profile.DISPLAY_NAME}, null, null, null)) {
            // Only the first profile row is read. A null cursor, an empty profile or a null
            // display name files no "name", and the null check keeps null from reaching md5Hex.
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                sink.addValue(getSourceName(), "name", md5Hex(cursor.getString(0)));
            }
        } catch (SecurityException e) {
            Logger.error(TAG, "no access to the owner profile: " + e.getMessage());
        }
        Logger.debug(TAG, "owner details collection done");
        return true;
    }

    @Override
    public String toString() {
        return OwnerDetailsCollector.class.getSimpleName();
    }

    @Override
    public String getSourceName() {
        return "owner_details";
    }
}
