/*
 * Checks strings for blank content.
 */
package com.ixmefen.android.dependencies;

public class TextUtils2 {
    /**
     * True for null, empty or whitespace-only strings, such as "  ", since trim removes characters
     * up to and including the space.
     */
    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
