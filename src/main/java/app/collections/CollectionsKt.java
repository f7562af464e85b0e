/*
 * Exposes static collection helpers under one public class. Each method passes its arguments
 * unchanged to a static method on ImageUtils, AssetClass, AppConfig, Conversation, SingletonLists,
 * DeliveryOptionsBinding, MessageStoreListener or JsonCallback, and returns any result unchanged.
 * Behaviour, null handling and exceptions therefore come from the target. No state is kept and no
 * call order is needed. Many names are overloaded, so the compiler picks the target from the
 * argument's static type, not its runtime type.
 */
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
    /**
     * addAll, addAllIterable and addAllSequence all go to AssetClass rather than ImageUtils, and
     * the boolean comes straight back from there.
     */
    public static <T> boolean addAll(Collection<? super T> collection, T[] elements) {
        return AssetClass.addAll(collection, elements);
    }

    public static <T> boolean addAllIterable(Collection<? super T> collection, Iterable<? extends T> iterable) {
        return AssetClass.addAllIterable(collection, iterable);
    }

    public static <T> boolean addAllSequence(Collection<? super T> collection, Sequence<? extends T> sequence) {
        return AssetClass.addAllSequence(collection, sequence);
    }

    /**
     * The explicit ImageUtils qualifier matters here and in the other wrappers. Since this class
     * extends ImageUtils, a static method here with the same signature as one in ImageUtils hides
     * it. An unqualified call of that name would then bind to the wrapper itself and recurse until
     * the stack overflows.
     */
    public static <T> Sequence<T> asSequence(Iterable<? extends T> iterable) {
        return ImageUtils.asSequence(iterable);
    }

    /**
     * The overload is chosen at compile time. A list held in a List variable reaches single(List),
     * while the same list held in an Iterable variable reaches single(Iterable). Both delegate to
     * ImageUtils, but to different overloads.
     */
    public static <T> T single(Iterable<? extends T> iterable) {
        return ImageUtils.single(iterable);
    }

    public static <T> T single(List<? extends T> list) {
        return ImageUtils.single(list);
    }

    public static <T> T firstOrNull(Iterable<? extends T> iterable) {
        return ImageUtils.firstOrNull(iterable);
    }

    public static <T> List<List<T>> chunked(Iterable<? extends T> iterable, int size) {
        return ImageUtils.chunked(iterable, size);
    }

    public static <T> boolean contains(Iterable<? extends T> iterable, T element) {
        return ImageUtils.contains(iterable, element);
    }

    /**
     * The int argument goes unchanged to Conversation.count, which alone gives it a meaning; no
     * range check is done here.
     */
    public static <T> int count(Iterable<? extends T> iterable, int i) {
        return Conversation.count(iterable, i);
    }

    public static <T> List<T> distinct(Iterable<? extends T> iterable) {
        return ImageUtils.distinct(iterable);
    }

    /**
     * The same split as single applies: the static type List selects drop(List, int), while any
     * other Iterable selects drop(Iterable, int).
     */
    public static <T> List<T> drop(Iterable<? extends T> iterable, int n) {
        return ImageUtils.drop(iterable, n);
    }

    public static <T> List<T> drop(List<? extends T> list, int n) {
        return ImageUtils.drop(list, n);
    }

    /**
     * T is inferred from the call site. For example, List<String> x = emptyList() asks AppConfig
     * for a List<String>.
     */
    public static <T> List<T> emptyList() {
        return AppConfig.emptyList();
    }

    public static <T> T elementAt(Iterable<? extends T> iterable, int index) {
        return ImageUtils.elementAt(iterable, index);
    }

    public static <T> T elementAtOrNull(Iterable<? extends T> iterable, int index) {
        return ImageUtils.elementAtOrNull(iterable, index);
    }

    public static <T> List<T> filter(Iterable<? extends T> iterable, Function1<? super T, Boolean> predicate) {
        return ImageUtils.filter(iterable, predicate);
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

    /**
     * flatten goes to Conversation, unlike most of the iterable helpers, which go to ImageUtils.
     */
    public static <T> List<T> flatten(Iterable<? extends Iterable<? extends T>> iterable) {
        return Conversation.flatten(iterable);
    }

    public static <T> int getLastIndex(List<? extends T> list) {
        return AppConfig.getLastIndex(list);
    }

    public static <T> int indexOf(List<? extends T> list, T element) {
        return ImageUtils.indexOf(list, element);
    }

    public static <T> Set<T> intersect(Iterable<? extends T> iterable, Iterable<? extends T> other) {
        return ImageUtils.intersect(iterable, other);
    }

    public static <T> Set<T> union(Iterable<? extends T> iterable, Iterable<? extends T> other) {
        return ImageUtils.union(iterable, other);
    }

    /**
     * For varargs, the compiler packs loose arguments into a new array, and that array is what
     * AppConfig receives. A caller that passes an existing T[] hands over that same array object.
     */
    public static <T> ArrayList<T> arrayListOf(T... elements) {
        return AppConfig.arrayListOf(elements);
    }

    public static <T> List<T> asReversed(List<? extends T> list) {
        return AppConfig.asReversed(list);
    }

    /**
     * For an argument typed List<T>, Java prefers this overload over distinct(Iterable) because
     * List is more specific. So distinct(new ArrayList<String>()) reaches
     * DeliveryOptionsBinding.distinct, while the same list passed through an Iterable variable
     * reaches ImageUtils.distinct.
     */
    public static <T> List<T> distinct(List<T> list) {
        return DeliveryOptionsBinding.distinct(list);
    }

    public static <T> boolean hasAny(Iterable<? extends T> iterable) {
        return ImageUtils.hasAny(iterable);
    }

    public static <T> boolean anyMatching(Iterable<? extends T> iterable, Function1<? super T, Boolean> predicate) {
        return ImageUtils.anyMatching(iterable, predicate);
    }

    /**
     * With the raw List and Comparable types, the compiler checks neither element types nor
     * comparability. mask and handler are passed through untouched; their meaning lives in
     * AppConfig.binarySearch.
     */
    public static int binarySearch(List list, Comparable element, int fromIndex, int toIndex, int mask, Object handler) {
        return AppConfig.binarySearch(list, element, fromIndex, toIndex, mask, handler);
    }

    public static <T> boolean removeAllWhere(List<T> list, Function1<? super T, Boolean> predicate) {
        return AssetClass.removeAllWhere(list, predicate);
    }

    /**
     * All ten arguments go to ImageUtils.joinTo in the same order, and mask and handler are not
     * read here. The raw Iterable and Function1 mean a transform is not checked against the
     * element type at compile time.
     */
    public static Appendable joinTo(Iterable iterable, Appendable buffer, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function1 transform, int mask, Object handler) {
        return ImageUtils.joinTo(iterable, buffer, separator, prefix, postfix, limit, truncated, transform, mask, handler);
    }

    /**
     * Java tries non-varargs overloads first, so a one-argument call such as listOf(x) lands here
     * and goes to SingletonLists. listOf() and listOf(a, b) take the varargs listOf at the end,
     * which goes to AppConfig.
     */
    public static <T> List<T> listOf(T element) {
        return SingletonLists.listOf(element);
    }

    public static <T> T firstOrNull(List<? extends T> list) {
        return ImageUtils.firstOrNull(list);
    }

    public static <T> T getOrNull(List<? extends T> list, int index) {
        return ImageUtils.getOrNull(list, index);
    }

    public static <T> Iterable<IndexedValue<T>> withIndex(Iterable<? extends T> iterable) {
        return ImageUtils.withIndex(iterable);
    }

    /**
     * Like joinTo, this takes raw types and forwards all nine arguments in order. The typed
     * joinToString below checks the transform against the element type.
     */
    public static String joinToString$default(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function1 transform, int mask, Object handler) {
        return ImageUtils.joinToString$default(iterable, separator, prefix, postfix, limit, truncated, transform, mask, handler);
    }

    /**
     * listOfNotNull(x) with one argument binds to this single-element overload. Two or more
     * arguments bind to the varargs overload further down; both reach AppConfig.
     */
    public static <T> List<T> listOfNotNull(T element) {
        return AppConfig.listOfNotNull(element);
    }

    public static <T, R> List<Pair<T, R>> zip(Iterable<? extends T> iterable, Iterable<? extends R> other) {
        return ImageUtils.zip(iterable, other);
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

    public static <T, R> List<R> map(Iterable<? extends T> iterable, Function1<? super T, ? extends R> transform) {
        return ImageUtils.map(iterable, transform);
    }

    /**
     * The same varargs packing as arrayListOf applies, but the declared return type here is List
     * rather than ArrayList.
     */
    public static <T> List<T> mutableListOf(T... elements) {
        return AppConfig.mutableListOf(elements);
    }

    public static <T> List<T> toList(Iterable<? extends T> iterable) {
        return ImageUtils.toList(iterable);
    }

    public static <T> T lastOrNull(List<? extends T> list) {
        return ImageUtils.lastOrNull(list);
    }

    public static <T> List<T> listOfNotNull(T... elements) {
        return AppConfig.listOfNotNull(elements);
    }

    /**
     * Nothing here catches anything, so whatever AppConfig raises propagates unchanged to the
     * caller.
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

    /**
     * plus and minus are overloaded on both parameters. With a Collection first argument and an
     * Iterable second, plus(Collection, Iterable) is the most specific match. A single element as
     * the second argument selects the plus(Iterable, T) form. Every form reaches ImageUtils.
     */
    public static <T> List<T> plus(Iterable<? extends T> iterable, T element) {
        return ImageUtils.plus(iterable, element);
    }

    /**
     * The bound T extends Comparable<? super T> makes a list whose elements cannot compare with
     * each other, such as List<Object>, fail to compile. The result is void, so the passed list is
     * all the caller keeps.
     */
    public static <T extends Comparable<? super T>> void sort(List<T> list) {
        MessageStoreListener.sort(list);
    }

    public static <T> List<T> minus(Iterable<? extends T> iterable, T element) {
        return ImageUtils.minus(iterable, element);
    }

    public static <T> List<T> plus(Iterable<? extends T> iterable, Iterable<? extends T> elements) {
        return ImageUtils.plus(iterable, elements);
    }

    public static <T> String joinToString(Iterable<? extends T> iterable, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function1<? super T, ? extends CharSequence> transform) {
        return ImageUtils.joinToString(iterable, separator, prefix, postfix, limit, truncated, transform);
    }

    public static <T> List<T> minus(Collection<? extends T> collection, T element) {
        return ImageUtils.minus(collection, element);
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

    /**
     * The element type is fixed to Character here (and to Integer for toIntArray), so a
     * Collection<Object> argument does not compile.
     */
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

    /**
     * The Collection<?> parameter accepts any element type, since the result depends only on the
     * collection, which AppConfig receives whole.
     */
    public static IntRange indices(Collection<?> collection) {
        return AppConfig.indices(collection);
    }

    public static <T> List<T> slice(List<? extends T> list, IntRange range) {
        return ImageUtils.slice(list, range);
    }

    public static <T extends Comparable<? super T>> List<T> sorted(Iterable<? extends T> iterable) {
        return ImageUtils.sorted(iterable);
    }

    /**
     * The comparator form drops the Comparable bound, so any element type compiles as long as the
     * comparator accepts it; it also goes to MessageStoreListener.
     */
    public static <T> void sort(List<T> list, Comparator<? super T> comparator) {
        MessageStoreListener.sort(list, comparator);
    }

    public static <T> List<T> sortedWith(Iterable<? extends T> iterable, Comparator<? super T> comparator) {
        return ImageUtils.sortedWith(iterable, comparator);
    }

    public static <T extends Comparable<? super T>> T max(Iterable<? extends T> iterable) {
        return ImageUtils.max(iterable);
    }

    /**
     * shuffle is forwarded to JsonCallback, the only method here that uses that class.
     */
    public static <T> void shuffle(List<T> list) {
        JsonCallback.shuffle(list);
    }

    public static <T> List<T> take(Iterable<? extends T> iterable, int n) {
        return ImageUtils.take(iterable, n);
    }

    /**
     * takeLast exists only for List, so an argument typed as a plain Iterable does not compile.
     */
    public static <T> List<T> takeLast(List<? extends T> list, int n) {
        return ImageUtils.takeLast(list, n);
    }

    public static <T> List<T> listOf(T... elements) {
        return AppConfig.listOf(elements);
    }
}
