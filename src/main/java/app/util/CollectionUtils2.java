/*
 * Filters a collection into a new ArrayList holding, in iteration order, each element for which a
 * caller-supplied predicate returns true.
 */
package app.util;

import java.util.ArrayList;
import java.util.Collection;

public class CollectionUtils2 {

    public interface Predicate<T> {
        boolean test(T t);
    }

    public static <T> ArrayList<T> filter(Collection<T> col, Predicate<T> predicate) {
        ArrayList<T> result = new ArrayList<T>();
        for (T element: col) {
            if (predicate.test(element)) {
                result.add(element);
            }
        }
        return result;
    }
}
