/*
 * Accepts items one at a time or as a whole list.
 */
package app.store2;

import java.util.List;

public interface ItemWriter<T> {

    void add(T t);

    void addAll(List<? extends T> list);
}
