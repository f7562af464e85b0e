/*
 * Predicate that decides, one object at a time, whether a caller keeps it.
 */
package com.ixmefen.android.automatic;

public interface ObjectFilter {
    boolean accept(Object obj);
}
