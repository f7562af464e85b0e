package app.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;
import kotlin.sequences.Sequence;

// Facade that forwards each call to the helper class holding the implementation.
public final class CollectionsKt extends ImageUtils {
    public static <T> boolean addAll(Collection<? super T> collection, T[] objArr) {
        return AssetClass.addAll(collection, objArr);
    }

    public static <T> boolean addAllIterable(Collection<? super T> collection, Iterable<? extends T> iterable) {
        return AssetClass.addAllIterable(collection, iterable);
    }

    public static <T> boolean addAllSequence(Collection<? super T> collection, Sequence<? extends T> sequence) {
        return AssetClass.addAllSequence(collection, sequence);
    }

    public static <T> Sequence<T> asSequence(Iterable<? extends T> iterable) {
        // Calls stay qualified with the helper class on purpose. CollectionsKt extends ImageUtils,
        // so an unqualified call with the same signature would bind to this class's own static
        // method and recurse until the stack overflows.
        return ImageUtils.asSequence(iterable);
    }

    public static <T> T single(Iterable<? extends T> iterable) {
        return ImageUtils.single(iterable);
    }

    /**
     * Java picks this List overload over the Iterable one when the argument's static type is List.
     * The same list typed as Iterable goes to the other method.
     */
    public static <T> T single(List<? extends T> list) {
        return ImageUtils.single(list);
    }

    public static <T> T firstOrNull(Iterable<? extends T> iterable) {
        return ImageUtils.firstOrNull(iterable);
    }

    public static <T> List<List<T>> chunked(Iterable<? extends T> iterable, int i) {
        return ImageUtils.chunked(iterable, i);
    }

    public static <T> boolean contains(Iterable<? extends T> iterable, T obj) {
        return ImageUtils.contains(iterable, obj);
    }

    public static <T> int count(Iterable<? extends T> iterable, int i) {
        return Conversation.count(iterable, i);
    }

    public static <T> List<T> distinct(Iterable<? extends T> iterable) {
        return ImageUtils.distinct(iterable);
    }

    public static <T> List<T> drop(Iterable<? extends T> iterable, int i) {
        return ImageUtils.drop(iterable, i);
    }

    /**
     * The declared argument type, not the runtime class, decides which of the two drop methods
     * runs.
     */
    public static <T> List<T> drop(List<? extends T> list, int i) {
        return ImageUtils.drop(list, i);
    }

    public static <T> List<T> emptyList() {
        return AppConfig.emptyList();
    }

    public static <T> T elementAt(Iterable<? extends T> iterable, int i) {
        return ImageUtils.elementAt(iterable, i);
    }

    public static <T> T elementAtOrNull(Iterable<? extends T> iterable, int i) {
        return ImageUtils.elementAtOrNull(iterable, i);
    }

    public static <T> List<T> filter(Iterable<? extends T> iterable, Function1<? super T, Boolean> function1) {
        return ImageUtils.filter(iterable, function1);
    }

    public static <T> List<T> filterNotNull(Iterable<? extends T> iterable) {
        return ImageUtils.filterNotNull(iterable);
    }

    public static <T> T first(Iterable<? extends T> iterable) {
        return ImageUtils.first(iterable);
    }

    public static <T> T first(List<? extends T> list) {
        return ImageUtils.first(list);
    }

    public static <T> T singleOrNull(Iterable<? extends T> iterable) {
        return ImageUtils.singleOrNull(iterable);
    }

    public static <T> T singleOrNull(List<? extends T> list) {
        return ImageUtils.singleOrNull(list);
    }

    public static <T> List<T> flatten(Iterable<? extends Iterable<? extends T>> iterable) {
        return Conversation.flatten(iterable);
    }

    public static <T> int getLastIndex(List<? extends T> list) {
        return AppConfig.getLastIndex(list);
    }

    public static <T> int indexOf(List<? extends T> list, T obj) {
        return ImageUtils.indexOf(list, obj);
    }

    public static <T> Set<T> intersect(Iterable<? extends T> iterable, Iterable<? extends T> iterable2) {
        return ImageUtils.intersect(iterable, iterable2);
    }

    public static <T> Set<T> union(Iterable<? extends T> iterable, Iterable<? extends T> iterable2) {
        return ImageUtils.union(iterable, iterable2);
    }

    public static <T> ArrayList<T> arrayListOf(T... objArr) {
        return AppConfig.arrayListOf(objArr);
    }

    public static <T> List<T> asReversed(List<? extends T> list) {
        return AppConfig.asReversed(list);
    }

    /**
     * Unlike the Iterable overload, this one is routed to DeliveryOptionsBinding. A List argument
     * and the same list typed as Iterable therefore reach different implementations.
     */
    public static <T> List<T> distinct(List<T> list) {
        return DeliveryOptionsBinding.distinct(list);
    }

    public static <T> boolean hasAny(Iterable<? extends T> iterable) {
        return ImageUtils.hasAny(iterable);
    }

    public static <T> boolean anyMatching(Iterable<? extends T> iterable, Function1<? super T, Boolean> function1) {
        return ImageUtils.anyMatching(iterable, function1);
    }

    /**
     * Raw List and Comparable: the compiler cannot check that the key matches the element type, so
     * a mismatch can only show up at run time.
     */
    public static int binarySearch(List list, Comparable obj, int i, int i2, int i3, Object obj2) {
        return AppConfig.binarySearch(list, obj, i, i2, i3, obj2);
    }

    public static <T> boolean removeAllWhere(List<T> list, Function1<? super T, Boolean> function1) {
        return AssetClass.removeAllWhere(list, function1);
    }

    /**
     * Raw Iterable and Function1: nothing checks at compile time that the transform accepts the
     * element type. Every argument is passed through unchanged in the same order.
     */
    public static Appendable joinTo(Iterable iterable, Appendable appendable, CharSequence charSequence, CharSequence charSequence2, CharSequence charSequence3, int i, CharSequence charSequence4, Function1 function1, int i2, Object obj) {
        return ImageUtils.joinTo(iterable, appendable, charSequence, charSequence2, charSequence3, i, charSequence4, function1, i2, obj);
    }

    /**
     * One argument selects this overload over listOf(T...), because Java tries fixed-arity methods
     * before varargs. listOf(a, b) goes to AppConfig instead.
     */
    public static <T> List<T> listOf(T obj) {
        return SingletonLists.listOf(obj);
    }

    public static <T> T firstOrNull(List<? extends T> list) {
        return ImageUtils.firstOrNull(list);
    }

    public static <T> T getOrNull(List<? extends T> list, int i) {
        return ImageUtils.getOrNull(list, i);
    }

    public static <T> Iterable<IndexedValue<T>> withIndex(Iterable<? extends T> iterable) {
        return ImageUtils.withIndex(iterable);
    }

    public static String joinToString$default(Iterable iterable, CharSequence charSequence, CharSequence charSequence2, CharSequence charSequence3, int i, CharSequence charSequence4, Function1 function1, int i2, Object obj) {
        return ImageUtils.joinToString$default(iterable, charSequence, charSequence2, charSequence3, i, charSequence4, function1, i2, obj);
    }

    /**
     * The same fixed-arity-first rule applies: a single argument lands here, and two or more use
     * the varargs form.
     */
    public static <T> List<T> listOfNotNull(T obj) {
        return AppConfig.listOfNotNull(obj);
    }

    public static <T, R> List<Pair<T, R>> zip(Iterable<? extends T> iterable, Iterable<? extends R> iterable2) {
        return ImageUtils.zip(iterable, iterable2);
    }

    public static <T> T last(Iterable<? extends T> iterable) {
        return ImageUtils.last(iterable);
    }

    public static <T> T last(List<? extends T> list) {
        return ImageUtils.last(list);
    }

    public static <T> T lastOrNull(Iterable<? extends T> iterable) {
        return ImageUtils.lastOrNull(iterable);
    }

    public static <T> T maxWith(Iterable<? extends T> iterable, Comparator<? super T> comparator) {
        return ImageUtils.maxWith(iterable, comparator);
    }

    public static <T, R> List<R> map(Iterable<? extends T> iterable, Function1<? super T, ? extends R> function1) {
        return ImageUtils.map(iterable, function1);
    }

    /**
     * Declared to return List rather than ArrayList, so callers get no ArrayList-specific methods,
     * unlike with arrayListOf.
     */
    public static <T> List<T> mutableListOf(T... objArr) {
        return AppConfig.mutableListOf(objArr);
    }

    public static <T> List<T> toList(Iterable<? extends T> iterable) {
        return ImageUtils.toList(iterable);
    }

    public static <T> T lastOrNull(List<? extends T> list) {
        return ImageUtils.lastOrNull(list);
    }

    public static <T> List<T> listOfNotNull(T... objArr) {
        return AppConfig.listOfNotNull(objArr);
    }

    /**
     * Declared void, so Java flow analysis assumes the call can complete. A caller that must
     * return a value still needs its own return or throw after it.
     */
    public static void throwCountOverflow() {
        AppConfig.throwCountOverflow();
    }

    public static void throwIndexOverflow() {
        AppConfig.throwIndexOverflow();
    }

    public static <T extends Comparable<? super T>> T min(Iterable<? extends T> iterable) {
        return ImageUtils.min(iterable);
    }

    public static <T> List<T> plus(Iterable<? extends T> iterable, T obj) {
        return ImageUtils.plus(iterable, obj);
    }

    /**
     * Returns nothing, so any effect is visible only through the list argument.
     */
    public static <T extends Comparable<? super T>> void sort(List<T> list) {
        MessageStoreListener.sort(list);
    }

    public static <T> List<T> minus(Iterable<? extends T> iterable, T obj) {
        return ImageUtils.minus(iterable, obj);
    }

    public static <T> List<T> plus(Iterable<? extends T> iterable, Iterable<? extends T> iterable2) {
        return ImageUtils.plus(iterable, iterable2);
    }

    public static <T> String joinToString(Iterable<? extends T> iterable, CharSequence charSequence, CharSequence charSequence2, CharSequence charSequence3, int i, CharSequence charSequence4, Function1<? super T, ? extends CharSequence> function1) {
        return ImageUtils.joinToString(iterable, charSequence, charSequence2, charSequence3, i, charSequence4, function1);
    }

    /**
     * For a Collection argument Java picks this overload over minus(Iterable, T). The declared
     * type decides which ImageUtils.minus overload runs.
     */
    public static <T> List<T> minus(Collection<? extends T> collection, T obj) {
        return ImageUtils.minus(collection, obj);
    }

    public static <T> List<T> plus(Collection<? extends T> collection, Iterable<? extends T> iterable) {
        return ImageUtils.plus(collection, iterable);
    }

    public static <T> Set<T> subtract(Iterable<? extends T> iterable, Iterable<? extends T> other) {
        return ImageUtils.subtract(iterable, other);
    }

    public static <T> HashSet<T> toHashSet(Iterable<? extends T> iterable) {
        return ImageUtils.toHashSet(iterable);
    }

    public static char[] toCharArray(Collection<Character> collection) {
        return ImageUtils.toCharArray(collection);
    }

    public static int[] toIntArray(Collection<Integer> collection) {
        return ImageUtils.toIntArray(collection);
    }

    public static <T> List<T> toList(Collection<? extends T> collection) {
        return ImageUtils.toList(collection);
    }

    public static <T> List<T> toMutableList(Iterable<? extends T> iterable) {
        return ImageUtils.toMutableList(iterable);
    }

    public static <T> Set<T> toSet(Iterable<? extends T> iterable) {
        return ImageUtils.toSet(iterable);
    }

    public static <T> Set<T> toSet2(Iterable<? extends T> iterable) {
        return ImageUtils.toSet2(iterable);
    }

    public static IntRange indices(Collection<?> collection) {
        return AppConfig.indices(collection);
    }

    public static <T> List<T> slice(List<? extends T> list, IntRange range) {
        return ImageUtils.slice(list, range);
    }

    public static <T extends Comparable<? super T>> List<T> sorted(Iterable<? extends T> iterable) {
        return ImageUtils.sorted(iterable);
    }

    public static <T> void sort(List<T> list, Comparator<? super T> comparator) {
        MessageStoreListener.sort(list, comparator);
    }

    public static <T> List<T> sortedWith(Iterable<? extends T> iterable, Comparator<? super T> comparator) {
        return ImageUtils.sortedWith(iterable, comparator);
    }

    public static <T extends Comparable<? super T>> T max(Iterable<? extends T> iterable) {
        return ImageUtils.max(iterable);
    }

    public static <T> void shuffle(List<T> list) {
        JsonCallback.shuffle(list);
    }

    public static <T> List<T> take(Iterable<? extends T> iterable, int i) {
        return ImageUtils.take(iterable, i);
    }

    public static <T> List<T> takeLast(List<? extends T> list, int i) {
        return ImageUtils.takeLast(list, i);
    }

    public static <T> List<T> listOf(T... objArr) {
        return AppConfig.listOf(objArr);
    }
}
