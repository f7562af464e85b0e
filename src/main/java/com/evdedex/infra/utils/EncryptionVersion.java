package com.evdedex.infra.utils;

/**
 * How stored values are encrypted. Kept in the database and in R.integer.encryptionVersion by ordinal.
 */
public enum EncryptionVersion {
    NONE,
    VERSION_1;

    public static EncryptionVersion fromInt(int value) {
        return values()[value];
    }
}
