/*
 * Public set helpers that forward each call unchanged to SetFactory, SessionInfo or the parent
 * class CdGracePeriodCardBinding, returning the result as is. setOf is overloaded. setOf(x) with
 * one argument binds to the single-element form handled by SessionInfo, while setOf() and setOf(a,
 * b) bind to the varargs form handled by SetFactory.
 */
package app.collections;

import java.util.LinkedHashSet;
import java.util.Set;

public final class SetsKt extends CdGracePeriodCardBinding {
    public static <T> Set<T> emptySet() {
        return SetFactory.emptySet();
    }

    public static <T> LinkedHashSet<T> linkedSetOf(T... elements) {
        return SetFactory.linkedSetOf(elements);
    }

    public static <T> Set<T> setOf(T... elements) {
        return SetFactory.setOf(elements);
    }

    public static <T> Set<T> subtract(Set<? extends T> set, Iterable<? extends T> iterable) {
        return CdGracePeriodCardBinding.subtract(set, iterable);
    }

    public static <T> Set<T> minusElement(Set<? extends T> set, T element) {
        return CdGracePeriodCardBinding.minusElement(set, element);
    }

    public static <T> Set<T> setOf(T element) {
        return SessionInfo.setOf(element);
    }

    public static <T> Set<T> union(Set<? extends T> set, Iterable<? extends T> iterable) {
        return CdGracePeriodCardBinding.union(set, iterable);
    }
}
