/*
 * Looks up an enum-like constant by its Named name.
 */
package com.ixmefen.android.dependencies;

import java.util.List;

public final class EnumLookup {
    /**
     * Returns the first element whose name equals the given one, or null. A null name matches
     * nothing.
     */
    public static <T extends Named> T findByName(List<T> list, String name) {
        for (T named : list) {
            if (named.getName().equals(name)) {
                return named;
            }
        }
        return null;
    }
}
