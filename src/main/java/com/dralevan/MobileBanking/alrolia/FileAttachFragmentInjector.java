/*
 * Assigns FileAttachFragment's contentResolver field directly, so a resolver can be supplied from
 * outside.
 */
package com.dralevan.MobileBanking.alrolia;

import android.content.ContentResolver;

public final class FileAttachFragmentInjector {
    public static void injectContentResolver(FileAttachFragment fragment, ContentResolver contentResolver) {
        fragment.contentResolver = contentResolver;
    }
}
