/*
 * Gives Java callers generic static helpers for natural ordering, the larger of two values,
 * null-aware comparison of two values and comparators built from several keys. Each helper returns
 * the Kotlin result unchanged.
 */
package util.comparison;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;

/**
 * Static entry points that only forward to the Kotlin comparison functions (ComparisonsKt).
 */
public final class ComparatorUtils extends ComparatorUtilsBase {
   public static <T extends Comparable<? super T>> Comparator<T> naturalOrder() {
      return ComparisonsKt.naturalOrder();
   }

   public static <T extends Comparable<? super T>> T maxOf(T a, T b) {
      return ComparisonsKt.maxOf(a, b);
   }

   public static <T extends Comparable<?>> int compareValues(T a, T b) {
      return ComparisonsKt.compareValues(a, b);
   }

   /**
    * Uses raw Comparator and Function1 types. Selectors are applied in order, and a later one is
    * consulted only when the earlier ones compare equal.
    */
   public static Comparator comparatorOf(Function1... selectors) {
      return ComparisonsKt.compareBy(selectors);
   }
}
