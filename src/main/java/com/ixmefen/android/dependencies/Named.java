/*
 * Gives a constant a name, which EnumLookup uses for lookups.
 */
package com.ixmefen.android.dependencies;

public interface Named {
    String getName();
}
