/*
 * Null-tolerant helpers for equality and hashing.
 */
package com.ixmefen.android.dependencies;

public class ObjectUtils {
    /**
     * Starts at 7 and, for each object, multiplies by 31 and adds its hash, where null counts as
     * 0. So hashAll("a") is 7*31+97 = 314. Overflow wraps silently.
     */
    public static int hashAll(Object... objects) {
        int index = 7;
        for (Object hashOf : objects) {
            index = (index * 31) + hashOf(hashOf);
        }
        return index;
    }

    /**
     * Two nulls are the same object and give true. A single null gives false.
     */
    public static boolean sameClass(Object o1, Object o2) {
        if (o1 == o2) {
            return true;
        }
        if (o1 == null || o2 == null) {
            return false;
        }
        if (o1.getClass() != o2.getClass()) {
            return false;
        }
        return true;
    }

    public static boolean equal(Object o1, Object o2) {
        if (o1 == o2) {
            return true;
        }
        if (o1 == null || o2 == null) {
            return false;
        }
        return o1.equals(o2);
    }

    public static int hashOf(Object object) {
        return object != null ? object.hashCode() : 0;
    }
}
