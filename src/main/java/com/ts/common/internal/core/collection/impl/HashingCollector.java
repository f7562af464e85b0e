package com.ts.common.internal.core.collection.impl;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import collection.DataSink;

/**
 * Base of the device-data collectors. Each files what it gathers in a {@link DataSink} under its source name;
 * values that would name the user's apps or accounts go in as MD5 digests ({@link #md5Hex}), not in the clear.
 */
public abstract class HashingCollector {

    /**
     * Gathers this collector's values into sink. Returns true when it finished before returning; false when the
     * work goes on in the background and ends with callback.onCollectionComplete(this).
     */
    public abstract boolean collect(DataSink sink, CollectionCallback callback, Map<String, Object> parameters);

    /** The key under which the sink files this collector's values. */
    public abstract String getSourceName();

    /** The MD5 digest of value's UTF-8 bytes, as 32 lowercase hex digits. */
    protected static String md5Hex(String value) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(value.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException("MD5 is not available", e);
        }
    }
}
