// Stand-in for the Dyadic (Unbound) key-protection SDK, which no registry serves: helpers.
package com.dyadicsec.mobile;

import java.util.Base64;

public final class DYMobileUtils {
    private DYMobileUtils() {
    }

    public static String BytesToBase64(byte[] bytes) { return Base64.getEncoder().encodeToString(bytes); }
}
